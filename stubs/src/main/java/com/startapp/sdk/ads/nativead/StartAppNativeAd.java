/* Stand-in for the StartApp SDK (an ad service, not rebuilt): a native load succeeds at once with
 * blank ads titled by their number. */
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    /** Fills the list with as many ads as asked for, then tells the listener. */
    public boolean loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        // The load never fails here, so onFailedToReceiveAd is never called, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                for (int i = 1; i <= preferences.adsNumber; i++) {
                    nativeAds.add(new NativeAdDetails("StartApp ad " + i,
                            preferences.autoBitmapDownload ? NativeAdDetails.placeholder(preferences.primaryImageSize) : null));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
