/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** What a request carries to the loaders. */
    public static class Internal {
        public final List<String> testDevices = new ArrayList<>();

        public void zzcg(String testDevice) {
            testDevices.add(testDevice);
        }
    }

    public final Internal a;

    private AdRequest(Internal internal) {
        this.a = internal;
    }

    public static class Builder {
        public final Internal a = new Internal();

        public AdRequest build() {
            return new AdRequest(a);
        }
    }
}
