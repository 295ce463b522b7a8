/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's logger. */
public class zzayu {
    public static void zzc(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void zzd(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
