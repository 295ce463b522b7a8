/*
 * Receives Facebook native ad callbacks for FolderlistActivity and, when the ad loads, hands it to
 * the activity's bindFacebookAd. Error, click, impression and media callbacks do nothing.
 */
package app.listeners;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.FolderlistActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class FolderNativeAdListener implements NativeAdListener {

    public final FolderlistActivity activity;

    public FolderNativeAdListener(FolderlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores a callback for any ad other than the one the activity
        // currently holds, such as an earlier request that was replaced.
        if (activity.facebookNativeAd != null && activity.facebookNativeAd == ad) {
            activity.bindFacebookAd(activity.facebookNativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
