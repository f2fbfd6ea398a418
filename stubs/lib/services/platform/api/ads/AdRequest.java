// Stand-in for the ad service's request, built empty.
package lib.services.platform.api.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle data = new Bundle();

    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
