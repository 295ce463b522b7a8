/*
 * Lets the user drag the floating overlay window and toggles the player controller on each
 * touch-down. ACTION_DOWN records the window's position and the finger's raw screen coordinates.
 * Each ACTION_MOVE adds the finger's displacement to that start and pushes the layout to the
 * window manager. The layout params object is shared with the service and changed in place.
 */
package app.floating;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.telranix.tikmyvideoplayar.morehdplayar.service.floating;

/**
 * Handles drag and toggle interactions for the floating video overlay.
 */
public class FloatingTouchListener implements View.OnTouchListener {
    public final WindowManager.LayoutParams layoutParams;
    public final floating service;
    public int startX;
    public int startY;
    public float downRawX;
    public float downRawY;

    public FloatingTouchListener(floating service, WindowManager.LayoutParams layoutParams) {
        this.service = service;
        this.layoutParams = layoutParams;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (service.playerView.isControllerVisible()) {
                    service.playerView.hideController();
                } else {
                    service.playerView.showController();
                }

                startX = layoutParams.x;
                startY = layoutParams.y;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view itself moves under the finger.
                // Example: window x=100 and finger down at rawX=300, then moved to rawX=340, gives
                // x=140.
                layoutParams.x = startX + (int)(event.getRawX() - downRawX);
                layoutParams.y = startY + (int)(event.getRawY() - downRawY);
                service.windowManager.updateViewLayout(service.floatingView, layoutParams);
                return true;
            // Returning false for ACTION_UP and other actions leaves them unconsumed.
            default:
                return false;
        }
    }
}
