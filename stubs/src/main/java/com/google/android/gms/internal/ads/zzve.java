/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Makes native ad loader builders. */
public class zzve {
    private static final zzve INSTANCE = new zzve();

    public static zzve zzov() {
        return INSTANCE;
    }

    public zzvn zzb(Context context, String adUnitId, zzakz adapter) {
        return new zzvn(adUnitId);
    }
}
