/*
 * When the start screen's Facebook interstitial is dismissed, opens the tap-to-start screen and
 * reloads the same interstitial object. The load, error and click callbacks do nothing, so showing
 * the ad is left to the activity.
 */
package ads.ui;

import android.content.Intent;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.StartActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class StartInterstitialAdListener implements InterstitialAdListener {

    public final StartActivity activity;

    public StartInterstitialAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        Intent intent = new Intent(activity, TapToStartActivity.class);
        // CLEAR_TOP brings back a tap-to-start screen already in the task and removes those above
        // it, instead of adding a duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The start activity is not finished here, so it stays beneath the new screen.
        activity.fbInterstitial.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
