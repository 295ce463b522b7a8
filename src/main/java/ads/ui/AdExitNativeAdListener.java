/*
 * Fills the exit screen's Facebook native ad view once that ad finishes loading; the other
 * callbacks are left empty, so errors, clicks and impressions get no handling here.
 */
package ads.ui;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.AdViewExitActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class AdExitNativeAdListener implements NativeAdListener {

    public final AdViewExitActivity activity;

    public AdExitNativeAdListener(AdViewExitActivity activity) {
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

        // The identity check ignores a load callback for any ad other than the one the activity
        // currently holds, and also the case where that field is null.
        if (activity.facebookNativeAd != null && activity.facebookNativeAd == ad)
            activity.populateFacebookAd(activity.facebookNativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
