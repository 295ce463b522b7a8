/* Stand-in for the StartApp SDK (an ad service, not rebuilt): a native load succeeds at once with
 * blank ads titled by their number. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /**
     * Shows nothing, though it reports success.
     */
    public boolean showAd(Context context) {
        return true;
    }
}
