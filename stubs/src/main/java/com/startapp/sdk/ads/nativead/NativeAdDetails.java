/* Stand-in for the StartApp SDK (an ad service, not rebuilt): a native load succeeds at once with
 * blank ads titled by their number. */
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;

public class NativeAdDetails {
    public final String title;
    public final Bitmap image;

    public NativeAdDetails(String title, Bitmap image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    /** A plain square in StartApp's blue, as big as the image size code asks (0 smallest). */
    static Bitmap placeholder(int sizeCode) {
        int side = 48 * (sizeCode + 1);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#1E88E5"));
        return bitmap;
    }
}
