/* Stand-in for the Facebook Audience Network SDK (not served by any registry): loads succeed at once
 * with a blank ad whose texts name the placement id it was made for. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#3B5998"));
    }
}
