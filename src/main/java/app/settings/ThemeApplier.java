/*
 * Sets a context's theme from the saved theme index, mapping index n (0–14) to style t(n+1). Call
 * it before the context inflates views, because setTheme does not restyle views that already
 * exist.
 */
package app.settings;

import android.content.Context;

import com.telranix.tikmyvideoplayar.morehdplayar.R;

/**
 * Small helper translating saved indexes into actual Android theme resources.
 */
public class ThemeApplier {
    public void applyTheme(Context context) {
        // The index is read from preferences on each call, so a new setTheme value applies the
        // next time a context calls this. An index outside 0–14 matches no case and leaves the
        // current theme in place.
        switch (SettingsStore.getInstance(context).getTheme()) {
            case 0:
                context.setTheme(R.style.t1);
                break;
            case 1:
                context.setTheme(R.style.t2);
                break;
            case 2:
                context.setTheme(R.style.t3);
                break;
            case 3:
                context.setTheme(R.style.t4);
                break;
            case 4:
                context.setTheme(R.style.t5);
                break;
            case 5:
                context.setTheme(R.style.t6);
                break;
            case 6:
                context.setTheme(R.style.t7);
                break;
            case 7:
                context.setTheme(R.style.t8);
                break;
            case 8:
                context.setTheme(R.style.t9);
                break;
            case 9:
                context.setTheme(R.style.t10);
                break;
            case 10:
                context.setTheme(R.style.t11);
                break;
            case 11:
                context.setTheme(R.style.t12);
                break;
            case 12:
                context.setTheme(R.style.t13);
                break;
            case 13:
                context.setTheme(R.style.t14);
                break;
            case 14:
                context.setTheme(R.style.t15);
                break;
        }
    }
}
