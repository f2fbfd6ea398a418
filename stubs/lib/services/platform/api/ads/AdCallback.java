// Stand-in for the ad service's callback; the screens override what they need.
package lib.services.platform.api.ads;

public abstract class AdCallback {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
