package ads.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Small helpers shared by the ad-funded screens.
 */
public class AdHelper {
    /**
     * Resolves a color resource through the compat layer, so one call serves every API level.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Called before a screen leaves on back; no ad is shown on the way out.
     */
    public static void handleBackPressed() {
    }
}
