/*
 * When a unified native ad loads, finds the template view my_template in FolderlistActivity, makes
 * it visible and fills it with the ad.
 */
package app.listeners;

import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.FolderlistActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class FolderTemplateAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final FolderlistActivity activity;

    public FolderTemplateAdListener(FolderlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Looked up on each load; if the activity's layout has no my_template, this returns null
        // and the next line throws.
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setVisibility(View.VISIBLE);
        template.setNativeAd(unifiedNativeAd);
    }
}
