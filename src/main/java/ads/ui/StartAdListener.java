/*
 * Handles AdMob ad events on the start screen. An impression is reported through sendImpression at
 * most once, gated by a stored boolean. Closing the ad opens the tap-to-start screen and then asks
 * the start activity for a new AdMob request.
 */
package ads.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.StartActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;
import com.google.android.gms.ads.AdListener;

public class StartAdListener extends AdListener {

    public final StartActivity activity;

    public StartAdListener(StartActivity activity) {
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
        // The adImpression key is the same one TapAdListener uses, so once either screen has
        // reported an impression, neither reports again.
        boolean alreadyImpressionTracked = prefs.getBoolean("adImpression", false);
        if (!alreadyImpressionTracked) {
            activity.sendImpression();
            SharedPreferences.Editor editor = prefs.edit();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so an impression that follows straight away already reads true.
            editor.putBoolean("adImpression", true);
            editor.apply();
        }
    }

    @Override
    public void onAdClosed() {

        Intent intent = new Intent(activity, TapToStartActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a TapToStartActivity already in the task and closes the
        // activities above it, rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        // A new request is issued only after a close; a failed load just defers to the base class.
        StartActivity.triggerAdmobRequest(activity);
    }
}
