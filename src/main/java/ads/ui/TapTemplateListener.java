/*
 * Reveals the tap-to-start screen's my_template view and gives it the unified native ad once that
 * ad loads.
 */
package ads.ui;

import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TapTemplateListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final TapToStartActivity activity;

    public TapTemplateListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        // The view is looked up on each load, so the layout must include my_template; it is made
        // visible before the ad is set, so it appears as it receives content.
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setVisibility(View.VISIBLE);
        template.setNativeAd(nativeAd);
    }
}
