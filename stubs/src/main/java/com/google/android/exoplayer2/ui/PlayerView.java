/* Stand-in for ExoPlayer (not served by any registry), under the names the player code uses: it
 * keeps the sources, index, position, play flag, repeat mode and speed; it decodes nothing. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import d.d.b.b.h0;

/** The video view: it holds the player and the resize mode; its children are the controller. */
public class PlayerView extends FrameLayout {
    public h0 player;
    public int resizeMode;
    public boolean controllerVisible = true;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(h0 player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    /** Whether the controller shows. */
    public boolean d() {
        return controllerVisible;
    }

    /** Hides the controller. */
    public void c() {
        setControllerVisible(false);
    }

    /** Shows the controller. */
    public void g() {
        setControllerVisible(true);
    }

    private void setControllerVisible(boolean visible) {
        controllerVisible = visible;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
