/*
 * Splash screen that fades in the title. After four seconds it shows a notice that only its button
 * can close, and that button opens Setting1Activity. The delayed task runs on a Handler bound to
 * the main thread, and onDestroy removes it.
 */
package com.cylavan.gfxtoolforscarfall;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title bar, fullscreen, secure window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_main);

        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        TextView title = findViewById(R.id.title);
        Animation fade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade);
        title.startAnimation(fade);

        // Created on the UI thread, so the Handler posts to the main looper and the dialog is
        // built there.
        handler = new Handler();
        // Runs once, 4000 ms after onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                builder.setTitle("NOTE");
                builder.setMessage("If your Internet is not connected, then settings might not get applied");
                // Not cancelable, so back or an outside tap won't dismiss it; the button is the
                // only way on.
                builder.setCancelable(false);
                builder.setPositiveButton("GOT IT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        startActivity(new Intent(MainActivity.this,Setting1Activity.class));
                    }
                });
                builder.create();
                builder.show();
            }
        },4000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending notice, so it is never shown on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
