/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): loads succeed at once with a blank ad
 * whose texts name the ad unit id it was made for. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** The ad's state: unit id, loaded flag and listener. */
    public static class Internal {
        public String adUnitId;
        public boolean loaded;
        public AdListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Loads for the given request; the listener hears of it on the next looper pass. */
        public void zza(AdRequest.Internal request) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            });
        }

        public boolean isLoaded() {
            return loaded;
        }

        /** A loaded ad is shown once: opened, impression, then closed. */
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdOpened();
                        listener.onAdImpression();
                        listener.onAdClosed();
                    }
                }
            });
        }
    }

    public final Internal a = new Internal();

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        a.listener = listener;
    }
}
