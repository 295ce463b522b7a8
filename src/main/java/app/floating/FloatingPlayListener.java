/*
 * Reopens the full-screen VideoplayerActivity from the overlay, passing the video list, the
 * current window index and the playback position so it resumes where the overlay was, then stops
 * the floating service.
 */
package app.floating;

import android.content.Intent;
import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideoplayerActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.service.floating;

import java.io.Serializable;
import java.util.List;

/**
 * Redirects playback back into the main player when the floating overlay is expanded.
 */
public class FloatingPlayListener implements View.OnClickListener {
    public final List videoList;
    public final floating service;

    public FloatingPlayListener(floating service, List videoList) {
        this.service = service;
        this.videoList = videoList;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(service.getApplicationContext(),
                VideoplayerActivity.class);
        intent.putExtra("position", service.player.getCurrentWindowIndex());
        intent.putExtra("list", (Serializable) videoList);
        intent.putExtra("current", service.player.getCurrentPosition());
        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.stopSelf();
    }
}
