/*
 * Turns each touch on the player view into exactly one outcome: a tap that toggles the controls,
 * or a drag that seeks, sets brightness or sets volume. ACTION_DOWN records the finger's start
 * point along with the starting brightness, volume and playback position. Each move then sets the
 * value from that start plus the total offset since the finger went down, so the value follows the
 * finger back and forth. The kind of drag is fixed on the first move past the touch slop and is
 * kept until the next down.
 */
package app.media.video.player.settings;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideoplayerActivity;

import app.settings.SettingsStore;

/**
 * Gestures on the video: a tap shows or hides the controls; a vertical drag on the left half sets
 * the window brightness, on the right half the music volume; a horizontal drag seeks, a full width
 * being a minute. Nothing reacts while the controls are locked.
 */
public class PlayerTouchListener implements View.OnTouchListener {
    /**
     * Dragging half the view width to the right adds 30000 ms to the starting position.
     */
    public static final long SEEK_PER_WIDTH_MS = 60000;
    private static final int NONE = 0, SEEK = 1, BRIGHTNESS = 2, VOLUME = 3;

    public final VideoplayerActivity activity;
    public final SimpleExoPlayer player;
    public final PlayerView playerView;
    public final AudioManager audioManager;
    /**
     * Captured on ACTION_DOWN and used as the base for every later move of the same touch.
     */
    private float downX, downY, startBrightness;
    private int startVolume, gesture;
    private long startPosition;

    public PlayerTouchListener(VideoplayerActivity activity, SimpleExoPlayer player, PlayerView playerView, AudioManager audioManager) {
        this.activity = activity;
        this.player = player;
        this.playerView = playerView;
        this.audioManager = audioManager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Locked controls consume every event, so no tap or drag reaches the player.
        if (activity.controlsLocked) {
            return true;
        }
        // Worked out before the switch; on ACTION_DOWN these hold stale values that go unused.
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A negative window brightness means the system setting applies, so a drag starts
                // from the midpoint, 0.5.
                startBrightness = activity.lp.screenBrightness < 0 ? 0.5f : activity.lp.screenBrightness;
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startPosition = player.getCurrentPosition();
                gesture = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Horizontal wins when the x offset is larger; otherwise the half where the finger
                // went down decides between brightness and volume.
                if (gesture == NONE && Math.max(Math.abs(dx), Math.abs(dy)) > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    gesture = Math.abs(dx) > Math.abs(dy) ? SEEK : downX < view.getWidth() / 2f ? BRIGHTNESS : VOLUME;
                }
                if (gesture == SEEK) {
                    // Kept at zero or above, so a long left drag stops at the start.
                    player.seekTo(player.getCurrentWindowIndex(), Math.max(0, startPosition + (long) (dx / view.getWidth() * SEEK_PER_WIDTH_MS)));
                } else if (gesture == BRIGHTNESS) {
                    // Dragging up makes dy negative and the screen brighter. Starting at 0.5, a
                    // drag up a quarter of the height gives 0.75; the result is held within 0.01
                    // to 1.
                    activity.lp.screenBrightness = Math.min(1f, Math.max(0.01f, startBrightness - dy / view.getHeight()));
                    activity.getWindow().setAttributes(activity.lp);
                    // Saved on every move, so the last value survives the screen.
                    SettingsStore.getInstance(activity).setLastBrightness(activity.lp.screenBrightness);
                } else if (gesture == VOLUME) {
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // With max 15 and a start of 5, a drag up a third of the height gives 5 + 5 =
                    // 10, which is then held between 0 and max.
                    int volume = Math.round(startVolume - dy / view.getHeight() * max);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.min(max, Math.max(0, volume)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a touch that never passed the slop counts as a tap.
                if (gesture == NONE) {
                    if (playerView.isControllerVisible()) {
                        playerView.hideController();
                    } else {
                        playerView.showController();
                    }
                }
                return true;
            default:
                // Other actions, such as cancel, are not consumed.
                return false;
        }
    }
}
