package app.floating;

import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.service.floating;

/**
 * Handles closing the floating overlay when the close control is pressed.
 */
public class FloatingCloseListener implements View.OnClickListener {
    public final floating service;

    public FloatingCloseListener(floating service) {
        this.service = service;
    }

    /**
     * A press on the close control only delegates to the service's close().
     */
    @Override
    public final void onClick(View view) {
        service.close();
    }
}
