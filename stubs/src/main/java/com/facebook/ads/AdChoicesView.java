/* Stand-in for the Facebook Audience Network SDK (not served by any registry): loads succeed at once
 * with a blank ad whose texts name the placement id it was made for. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
