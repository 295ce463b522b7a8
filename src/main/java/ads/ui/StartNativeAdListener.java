/*
 * Shows the start screen's Facebook native ad once it loads, by passing it to the activity's
 * populate method; the error, click and impression callbacks are left empty.
 */
package ads.ui;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.StartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class StartNativeAdListener implements NativeAdListener {

    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity) {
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

        // The identity comparison means only the ad the activity currently holds is populated; a
        // callback for any other ad object, or while the field is null, is ignored.
        if (activity.fbNativeAd != null && activity.fbNativeAd == ad)
            activity.populateFbNativeAd(activity.fbNativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
