/*
 * Started with the position, list and current extras, it builds one ExoPlayer over the whole list
 * and shows it in an overlay window. Handling of the window's touches and of the close and expand
 * buttons is passed to listener objects built with this service. The player and the overlay live
 * from onStartCommand until onDestroy, which releases the player and removes the view. close only
 * stops the service, leaving that cleanup to onDestroy.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.telranix.tikmyvideoplayar.morehdplayar.R;

import app.floating.FloatingCloseListener;
import app.floating.FloatingPlayListener;
import app.floating.FloatingTouchListener;
import app.media.video.VideoItem;

import java.util.List;

/**
 * The floating popup player: an overlay window that goes on playing the list from the item and
 * time it was handed. A drag moves it, a touch shows or hides its controls, close stops it and
 * expand hands the playback back to the full player.
 */
public class floating extends Service {
    /**
     * Created fresh on each start command.
     */
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public WindowManager windowManager;
    public View floatingView;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        int position = intent.getIntExtra("position", 0);
        List<VideoItem> videoList = (List<VideoItem>) intent.getSerializableExtra("list");
        long current = intent.getLongExtra("current", 0);
        // Without a list nothing is built, and the service stops itself.
        if (videoList == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "telranix.tikmyvideoplayar.morehdplayar.player.videoplayer.music.free.online.hd"));
        ProgressiveMediaSource.Factory sourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        // One progressive source per path, in list order, so a list index is also the player's
        // window index.
        MediaSource[] videos = new MediaSource[videoList.size()];
        for (int i = 0; i < videos.length; i++) {
            videos[i] = sourceFactory.createMediaSource(Uri.parse(videoList.get(i).path));
        }
        player = new SimpleExoPlayer.Builder(this).build();
        // A single video is played directly; several are joined into one timeline that plays them
        // in turn.
        player.prepare(videos.length == 1 ? videos[0] : new ConcatenatingMediaSource(videos));
        player.setPlayWhenReady(true);
        // Position 2 with current 15000 starts the third video at 15 seconds.
        player.seekTo(position, current);

        // Inflated against a throwaway parent without attaching, so the root gets the layout
        // params its XML declares; the window's size is read from them below.
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_window, new FrameLayout(this), false);
        playerView = floatingView.findViewById(R.id.player_view);
        playerView.setPlayer(player);
        // TYPE_APPLICATION_OVERLAY is required from Android O and TYPE_PHONE is used before it.
        // Not being focusable lets key input reach the app behind the window.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                floatingView.getLayoutParams().width, floatingView.getLayoutParams().height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes the params' x and y count from the top-left corner.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);
        // The touch listener gets the same params object the window was added with.
        playerView.setOnTouchListener(new FloatingTouchListener(this, params));
        floatingView.findViewById(R.id.close).setOnClickListener(new FloatingCloseListener(this));
        floatingView.findViewById(R.id.expand).setOnClickListener(new FloatingPlayListener(this, videoList));
        return START_NOT_STICKY;
    }

    public void close() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // floatingView is null when the service stopped early for lack of a list, leaving nothing
        // to release or remove.
        if (floatingView != null) {
            player.release();
            windowManager.removeView(floatingView);
        }
        super.onDestroy();
    }
}
