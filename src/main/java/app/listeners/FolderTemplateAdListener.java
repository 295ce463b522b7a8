package app.listeners;

import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.FolderlistActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import d.d.b.d.a.r.l;

/**
 * Receives a loaded custom-template ad and shows it in the folder list screen's template view,
 * which is made visible only once an ad arrives.
 */
public class FolderTemplateAdListener implements l.b_2 {

    public final FolderlistActivity activity;

    public FolderTemplateAdListener(FolderlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l nativeCustomTemplateAd) {
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setVisibility(View.VISIBLE);
        template.setNativeAd(nativeCustomTemplateAd);
    }
}
