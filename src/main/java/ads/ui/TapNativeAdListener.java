/*
 * Binds the tap-to-start screen's Facebook native ad into its layout once loading finishes; the
 * remaining callbacks are left empty, so failures get no handling here.
 */
package ads.ui;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class TapNativeAdListener implements NativeAdListener {

    public final TapToStartActivity activity;

    public TapNativeAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The identity test limits binding to the ad currently held in fbNativeAd, ignoring
        // callbacks from any other ad object and the case where the field is null.
        if (activity.fbNativeAd != null && activity.fbNativeAd == ad)
            activity.bindFbNativeAd(activity.fbNativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
