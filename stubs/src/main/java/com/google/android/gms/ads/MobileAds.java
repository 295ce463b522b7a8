/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's start-up; the stand-in needs none. */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
