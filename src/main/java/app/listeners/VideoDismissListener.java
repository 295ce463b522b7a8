/*
 * Dialog button handler that just dismisses the dialog, with no other action.
 */
package app.listeners;

import android.content.DialogInterface;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideoplayerActivity;

public class VideoDismissListener implements DialogInterface.OnClickListener {

    public VideoDismissListener(VideoplayerActivity videoplayerActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // dismiss() closes the dialog without the cancel callback that VideoCancelListener
        // triggers.
        dialogInterface.dismiss();
    }
}
