/*
 * Drives the splash screen's Facebook interstitial. The ad is shown as soon as it loads, and the
 * app moves on to the start screen either when the user dismisses the ad or when it fails, so the
 * splash is left in both outcomes.
 */
package ads.ui;

import android.content.Intent;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.Splace_Activity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.StartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class SplashInterstitialAdListener implements InterstitialAdListener {

    public final Splace_Activity activity;

    public SplashInterstitialAdListener(Splace_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        activity.startActivity(new Intent(activity, StartActivity.class));
        // Finishing the splash removes it from the back stack, so Back from the start screen does
        // not return here.
        activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The ad is shown as soon as loading completes; fbInterstitial must be the instance whose
        // load triggered this callback.
        activity.fbInterstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
