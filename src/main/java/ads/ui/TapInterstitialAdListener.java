/*
 * When the tap-to-start screen's Facebook interstitial is dismissed, opens the folder list and
 * reloads the same interstitial. All other callbacks are empty, so showing the ad and handling
 * errors rest with the activity.
 */
package ads.ui;

import android.content.Intent;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.FolderlistActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class TapInterstitialAdListener implements InterstitialAdListener {

    public final TapToStartActivity activity;

    public TapInterstitialAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        Intent intent = new Intent(activity, FolderlistActivity.class);
        // CLEAR_TOP returns to a folder list already in the task and removes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The reload reuses the activity's interstitialAd instance rather than creating a new one.
        activity.interstitialAd.loadAd();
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
