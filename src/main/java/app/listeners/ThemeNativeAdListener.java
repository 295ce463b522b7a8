/*
 * Receives Facebook native ad callbacks for ThemeActivity and, when the ad loads, passes it to the
 * activity's showNativeAd. Error, impression, click and media callbacks do nothing.
 */
package app.listeners;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.ThemeActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class ThemeNativeAdListener implements NativeAdListener {

    public final ThemeActivity activity;

    public ThemeNativeAdListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Acts only if the loaded ad is the same object the activity holds, so a callback from a
        // replaced request is ignored.
        if (activity.nativeAd != null && activity.nativeAd == ad) {
            activity.showNativeAd(activity.nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
