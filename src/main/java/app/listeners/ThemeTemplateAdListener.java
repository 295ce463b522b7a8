/*
 * When a unified native ad loads, finds the template view my_template in ThemeActivity, makes it
 * visible and fills it with the ad.
 */
package app.listeners;

import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.ThemeActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ThemeTemplateAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ThemeActivity activity;

    public ThemeTemplateAdListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        TemplateView template = activity.findViewById(R.id.my_template);
        // Made visible only here, so a layout that starts it hidden shows it once an ad has
        // actually arrived.
        template.setVisibility(View.VISIBLE);
        template.setNativeAd(unifiedNativeAd);
    }
}
