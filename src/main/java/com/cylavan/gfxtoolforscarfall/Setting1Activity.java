/*
 * Screen with a share button and an advanced button. Share sends the app's store link as plain
 * text through a chooser. Advanced opens a cancelable loading dialog. Once the dialog is showing,
 * the ads SDK is initialized and an interstitial is loaded and shown. When the ad closes or fails
 * to load, the dialog is dismissed and Setting2Activity starts.
 */
package com.cylavan.gfxtoolforscarfall;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import lib.services.platform.api.ads.AdCallback;
import lib.services.platform.api.ads.AdRequest;
import lib.services.platform.api.ads.InterstitialAd;
import lib.services.platform.api.internal.ads.AdsInitializer;

public class Setting1Activity extends AppCompatActivity {
    /**
     * Replaced on every advanced click. The callbacks and the cancel listener read this field when
     * they run, not a captured copy.
     */
    public InterstitialAd interstitialAd;
    /**
     * Replaced on every advanced click, so ad callbacks dismiss whichever dialog the field holds
     * when they fire.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title bar, fullscreen, secure window
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_setting1);

        Button share1 = findViewById(R.id.share1);
        share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain lets any app that accepts shared text receive the
                // subject and store link. The chooser asks the user to pick one each time.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Gfx Tool for Scarfall");
                String msg = "https://play.google.com/store/apps/details?id=com.cylavan.gfxtoolforscarfall";
                i.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                startActivity(Intent.createChooser(i,"Share using"));
            }
        });

        Button advanced = findViewById(R.id.advanced);

        Animation fade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade);
        advanced.startAnimation(fade);

        advanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A theme of 0 makes the dialog take its alert dialog theme from the activity's
                // theme.
                progressDialog = new ProgressDialog(Setting1Activity.this,0);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Settings are getting loaded.\nPlease Wait.");
                progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // Ad work starts only once the dialog is on screen, so the loading message
                        // is visible before the request goes out.
                        String appId = getString(R.string.appId);
                        AdsInitializer.getInstance().initialize(Setting1Activity.this, appId, null);
                        interstitialAd = new InterstitialAd(Setting1Activity.this);
                        interstitialAd.setAdUnitId(getString(R.string.i1));
                        AdRequest request = new AdRequest.AdRequestBuilder().build();
                        // The request's data goes straight to the delegate's load, and the
                        // callback is attached only after this call.
                        interstitialAd.delegate.load(request.data);
                        interstitialAd.setAdCallback(new AdCallback() {
                            @Override
                            public void onAdClosed() {
                                // Closing the ad is the normal way forward: the dialog goes away
                                // and the next screen opens.
                                progressDialog.dismiss();
                                startActivity(new Intent(Setting1Activity.this,Setting2Activity.class));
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
                                // A failed load takes the same path as a closed ad, so the user
                                // reaches Setting2Activity either way. The error code is ignored.
                                progressDialog.dismiss();
                                startActivity(new Intent(Setting1Activity.this,Setting2Activity.class));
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
