/*
 * Dialog button handler for VideoplayerActivity: it cancels the dialog, then passes the activity
 * to the static handleOverlayClick.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideoplayerActivity;

public class VideoCancelListener implements DialogInterface.OnClickListener {

    public final VideoplayerActivity activity;

    public VideoCancelListener(VideoplayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // cancel(), unlike dismiss(), also notifies any OnCancelListener set on the dialog before
        // the overlay handler runs.
        dialogInterface.cancel();
        VideoplayerActivity.handleOverlayClick(activity);
    }
}
