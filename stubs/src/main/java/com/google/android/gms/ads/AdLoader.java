/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzvn;

public class AdLoader {
    public final zzvn builder;

    public AdLoader(Context context, zzvn builder) {
        this.builder = builder;
    }

    /** Hands the builder's listener a native ad made for its unit id. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.listener != null) {
                    builder.listener.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adUnitId));
                }
            }
        });
    }
}
