package app.listeners;

import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.ThemeActivity;
import com.google.android.ads.nativetemplates.TemplateView;

import d.d.b.d.a.r.l;

/**
 * Same as the folder listener but for the theme screen; the template view stays hidden until an ad
 * is delivered.
 */
public class ThemeTemplateAdListener implements l.b_2 {

    public final ThemeActivity activity;

    public ThemeTemplateAdListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l nativeCustomTemplateAd) {
        TemplateView template = activity.findViewById(R.id.my_template);
        template.setVisibility(View.VISIBLE);
        template.setNativeAd(nativeCustomTemplateAd);
    }
}
