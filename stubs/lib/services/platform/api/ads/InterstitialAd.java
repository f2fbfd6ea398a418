// Stand-in for the ad service's interstitial, with no network. A load answers later on the main
// looper: it serves a blank ad, or fails with the code a test set through failLoads. show()
// reports the ad closed.
package lib.services.platform.api.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static int loadError = -1;

    public final Delegate delegate = new Delegate();
    public String adUnitId;
    private AdCallback adCallback;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Makes later loads fail with errorCode; -1 serves ads again.
     */
    public static void failLoads(int errorCode) {
        loadError = errorCode;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public class Delegate {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void load(Bundle request) {
            final int error = loadError;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (error >= 0) {
                        adCallback.onAdFailedToLoad(error);
                    } else {
                        loaded = true;
                        adCallback.onAdLoaded();
                    }
                }
            });
        }

        public void show() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loaded = false;
                    adCallback.onAdClosed();
                }
            });
        }
    }
}
