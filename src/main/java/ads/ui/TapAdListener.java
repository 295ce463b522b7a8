/*
 * Handles AdMob ad events on the tap-to-start screen. The first impression is sent through
 * reportImpression, and closing the ad opens the folder list and then loads the next interstitial
 * on the activity.
 */
package ads.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.FolderlistActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;
import com.google.android.gms.ads.AdListener;

public class TapAdListener extends AdListener {

    public final TapToStartActivity activity;

    public TapAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        /**Report only the first impression; the flag is kept in shared prefs.*/
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.context);
        boolean alreadyImpressionTracked = prefs.getBoolean("adImpression", false);
        // The adImpression key is shared with StartAdListener, so once either screen has reported,
        // neither reports again until the app's data is cleared.
        if (!alreadyImpressionTracked) {
            activity.reportImpression();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("adImpression", true);
            // apply commits in the background but updates the in-memory preferences at once, so an
            // immediate second impression reads true.
            editor.apply();
        }
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, FolderlistActivity.class);
        // CLEAR_TOP reuses a folder list already in the task and closes whatever sits above it,
        // rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        // The next ad is loaded only after a close; a failed load just defers to the base class.
        activity.loadInterstitialAd();
    }
}
