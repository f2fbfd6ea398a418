// Stand-in for the ad service's initializer. It only keeps the app id it was given.
package lib.services.platform.api.internal.ads;

import android.content.Context;
import android.os.Bundle;

public class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public String appId;

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appId, Bundle settings) {
        this.appId = appId;
    }
}
