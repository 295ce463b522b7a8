/*
 * When a unified native ad loads, reveals the exit screen's template view and hands it the ad to
 * render.
 */
package ads.ui;

import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.AdViewExitActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdExitTemplateListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AdViewExitActivity activity;

    public AdExitTemplateListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        // The view is looked up on each load, so the activity's layout must contain my_template by
        // then; if it does not, findViewById returns null and the next line throws.
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setVisibility(View.VISIBLE);
        template.setNativeAd(nativeAd);
    }
}
