/*
 * Screen with a share button and a run button. Run opens a cancelable loading dialog. Once the
 * dialog is showing, the ads SDK is initialized and an interstitial from ad unit i2 is loaded and
 * shown. Closing the ad dismisses the dialog and shows a Settings Loaded notice. A failed load
 * only dismisses the dialog, with no notice and no navigation, so the share chooser is the only
 * other screen this one opens.
 */
package com.cylavan.gfxtoolforscarfall;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import lib.services.platform.api.ads.AdCallback;
import lib.services.platform.api.ads.AdRequest;
import lib.services.platform.api.ads.InterstitialAd;
import lib.services.platform.api.internal.ads.AdsInitializer;

public class Setting2Activity extends AppCompatActivity {
    /**
     * Replaced on every run click. The callbacks and the cancel listener read this field when they
     * run.
     */
    public InterstitialAd interstitialAd;
    /**
     * Replaced on every run click, so ad callbacks dismiss whichever dialog the field holds when
     * they fire.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title bar, fullscreen, secure window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_setting2);

        // One builder, created here, is shared by every run click. Each ad close sets the same
        // title, message and button on it again before building a dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(Setting2Activity.this);

        Button share2 = findViewById(R.id.share2);
        share2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same share intent as the previous screen: plain text with a subject and the
                // store link, through a chooser.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Gfx Tool for Scarfall");
                String msg = "https://play.google.com/store/apps/details?id=com.cylavan.gfxtoolforscarfall";
                i.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(i,"Share using"));
            }
        });

        Button run = findViewById(R.id.run);

        Animation fade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade);
        run.startAnimation(fade);

        run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A theme of 0 makes the dialog take its alert dialog theme from the activity's
                // theme.
                progressDialog = new ProgressDialog(Setting2Activity.this,0);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Settings are getting loaded.\nPlease Wait.");
                progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // Initialization is requested again on every click, using the app id from
                        // resources and null as the third argument.
                        String appId = getString(R.string.appId);
                        AdsInitializer.getInstance().initialize(Setting2Activity.this, appId, null);
                        interstitialAd = new InterstitialAd(Setting2Activity.this);
                        interstitialAd.setAdUnitId(getString(R.string.i2));
                        AdRequest request = new AdRequest.AdRequestBuilder().build();
                        // The callback is attached only after load has been called.
                        interstitialAd.delegate.load(request.data);
                        interstitialAd.setAdCallback(new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                progressDialog.dismiss();
                                builder.setTitle("Settings Loaded");
                                builder.setMessage("You can now run game");
                                // Not cancelable, so only OKAY closes the notice.
                                builder.setCancelable(false);
                                builder.setPositiveButton("OKAY", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.create();
                                // The earlier create() result is discarded; the dialog shown is
                                // the one built on this line.
                                builder.create().show();
                            }

                            @Override
                            public void onAdLoaded() {
                                // The ad is shown from inside the loaded callback, and only if it
                                // still reports loaded.
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.delegate.show();
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Failure only removes the loading dialog. The user stays on this
                                // screen with no notice and can tap run again.
                                progressDialog.dismiss();
                            }
                        });
                    }
                });
                // Cancelable, so back closes the loading dialog. That detaches the ad callback, so
                // the abandoned ad neither shows nor acts on a later click's dialog.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        interstitialAd.setAdCallback(new AdCallback() {
                        });
                    }
                });
                progressDialog.setCancelable(true);
                // Showing fires the show listener above, which starts the ad request.
                progressDialog.show();

            }
        });
    }
}
