/*
 * Checks the full-screen video player and the floating player service. Each is built with
 * Robolectric from an intent that carries a start index, a serialized list of three VideoItems and
 * a start offset in milliseconds, or else a single view URI. The tests click buttons and feed
 * touch events to the listeners on the player view. They then read back ExoPlayer state, window
 * attributes, the music stream volume, stored preferences and started intents or services. Release
 * is confirmed by the playback thread ending.
 */
package com.telranix.tikmyvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideoplayerActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.service.floating;

import app.media.video.VideoItem;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The player and the floating player, through ExoPlayer (the files do not exist, so nothing
 * decodes).
 */
public class PlayerTest extends AppTest {
    /**
     * The four control containers that locking hides and unlocking shows again.
     */
    public static final int[] GROUPS = {R.id.top_control, R.id.center_left_control, R.id.center_right_control, R.id.bottom_control};

    /**
     * Only title and path are set; every other VideoItem field keeps its default.
     */
    public static ArrayList<VideoItem> videos() {
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (String name : new String[]{"one", "two", "three"}) {
            VideoItem video = new VideoItem();
            video.title = name + ".mp4";
            video.path = "/sdcard/Movies/" + name + ".mp4";
            videos.add(video);
        }
        return videos;
    }

    /**
     * position is the list index to start at and current the offset in milliseconds; the list
     * travels as a serializable extra.
     */
    public ActivityController<VideoplayerActivity> playing(int position, long current) {
        Intent intent = new Intent(app, VideoplayerActivity.class).putExtra("position", position)
                .putExtra("list", videos()).putExtra("current", current);
        return Robolectric.buildActivity(VideoplayerActivity.class, intent).setup();
    }

    public VideoplayerActivity player(int position, long current) {
        return playing(position, current).get();
    }

    /** A released player has stopped its playback thread. */
    public static void assertReleased(SimpleExoPlayer player) throws InterruptedException {
        // The join caps the wait at five seconds, so a player that was never released fails the
        // test instead of hanging it.
        Thread playback = player.getPlaybackLooper().getThread();
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    /**
     * Builds one event with down and event times of 0 and hands it straight to the listener,
     * without going through view dispatch.
     */
    public static void touch(View.OnTouchListener listener, View view, int action, float x, float y) {
        listener.onTouch(view, MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void playsTheListFromTheGivenItemThePlaylistJumpsAndRotationKeepsIt() {
        // Starts item 1 at 5000 ms. The position check uses >= so that a clock which has moved on
        // still passes.
        ActivityController<VideoplayerActivity> controller = playing(1, 5000);
        VideoplayerActivity player = controller.get();
        assertEquals(1, player.player.getCurrentWindowIndex());
        assertTrue(player.player.getCurrentPosition() >= 5000);
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(3, player.player.getMediaItemCount());
        assertEquals("two.mp4", player.titleText.getText().toString());

        // Choosing row 2 in the playlist sheet jumps ExoPlayer to window 2, retitles the screen
        // and dismisses the sheet.
        player.playlistButton.performClick();
        RecyclerView rows = player.playlistSheet.findViewById(R.id.r1);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, player.player.getCurrentWindowIndex());
        assertEquals("three.mp4", player.titleText.getText().toString());
        assertFalse(player.playlistSheet.isShowing());

        // Rotate requests sensor landscape. After the configuration change the controller still
        // holds the same instance, so the activity handles the change itself; the title width then
        // equals screenWidth.
        player.rotateButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertSame(player, controller.get());
        assertEquals(2, player.player.getCurrentWindowIndex());
        assertEquals(player.screenWidth, player.titleText.getLayoutParams().width);
    }

    @Test
    public void playsOneViewUriTitledByItsFileOrDisplayName() throws InterruptedException {
        // A file URI is titled by its last path segment and is the only media item. Share starts a
        // wrapping intent whose inner intent carries the URI as stream and the title as text.
        Uri file = Uri.parse("file:///sdcard/Movies/clip.mp4");
        VideoplayerActivity byFile = Robolectric.buildActivity(VideoplayerActivity.class, new Intent(Intent.ACTION_VIEW, file)).setup().get();
        assertEquals("clip.mp4", byFile.titleText.getText().toString());
        assertEquals(file, byFile.player.getMediaItemAt(0).playbackProperties.uri);
        byFile.shareButton.performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(file, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("clip.mp4", share.getStringExtra(Intent.EXTRA_TEXT));
        // With one URI item, the playlist only has to lay out without throwing.
        byFile.playlistButton.performClick();
        layOut(byFile.playlistSheet.findViewById(R.id.r1));

        // A content URI is titled by the display name of its media store row, here the row just
        // added.
        addVideo("Movies", "holiday.mp4", 1, 1, 1);
        Uri content = Uri.parse("content://media/external/video/media/1");
        ActivityController<VideoplayerActivity> controller = Robolectric.buildActivity(VideoplayerActivity.class, new Intent(Intent.ACTION_VIEW, content)).setup();
        VideoplayerActivity byContent = controller.get();
        assertEquals("holiday.mp4", byContent.titleText.getText().toString());
        assertEquals(content, byContent.player.getMediaItemAt(0).playbackProperties.uri);
        // Pausing, stopping and destroying the activity must release its player.
        controller.pause().stop().destroy();
        assertReleased(byContent.player);
    }

    @Test
    public void lockResizeRepeatShareAndBack() throws InterruptedException {
        VideoplayerActivity player = player(0, 0);
        ArrayList<View> words = new ArrayList<>();
        // Before locking, no view with the text Unlock may be visible.
        player.getWindow().getDecorView().findViewsWithText(words, "Unlock", View.FIND_VIEWS_WITH_TEXT);
        for (View word : words) {
            assertFalse(word.isShown());
        }
        // Locking hides all four groups, shows the unlock button with an icon, stores true under
        // lock and makes back presses do nothing. Unlocking reverses each of these and stores
        // false.
        player.lockButton.performClick();
        assertTrue(player.unlockButton.isShown() && player.unlockButton.getDrawable() != null);
        for (int group : GROUPS) {
            assertEquals(View.INVISIBLE, player.findViewById(group).getVisibility());
        }
        assertEquals(View.VISIBLE, player.unlockButton.getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("lock", false));
        player.onBackPressed();
        assertFalse(player.isFinishing());
        player.unlockButton.performClick();
        for (int group : GROUPS) {
            assertEquals(View.VISIBLE, player.findViewById(group).getVisibility());
        }
        assertEquals(View.INVISIBLE, player.unlockButton.getVisibility());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("lock", true));

        // Each crop click steps ExoPlayer's resize mode through fill (3), zoom (4) and back to fit
        // (0).
        int[] modes = {3, 4, 0};
        for (int mode : modes) {
            player.cropButton.performClick();
            assertEquals(mode, player.playerView.getResizeMode());
        }
        // Repeat toggles between ExoPlayer's REPEAT_MODE_ONE (1) and REPEAT_MODE_OFF (0).
        player.repeatButton.performClick();
        assertEquals(1, player.player.getRepeatMode());
        player.repeatButton.performClick();
        assertEquals(0, player.player.getRepeatMode());

        // Sharing pauses playback first. For a list item the stream is Uri.parse of the plain
        // path, with no file scheme. Back while unlocked releases the player and finishes.
        player.shareButton.performClick();
        assertFalse(player.player.getPlayWhenReady());
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("/sdcard/Movies/one.mp4"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        player.onBackPressed();
        assertReleased(player.player);
        assertTrue(player.isFinishing());
    }

    @Test
    public void speedStepsByFiveUpToOneHundredThenByTenWithinBounds() {
        VideoplayerActivity player = player(0, 0);
        // The speed dialog starts at 100, meaning 1.00X.
        player.speedText.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ImageButton down = dialog.findViewById(R.id.sdown), up = dialog.findViewById(R.id.sup);
        // One down click gives 95, shown as 0.95X and applied to ExoPlayer as 0.95.
        down.performClick();
        assertEquals("95", player.dialogSpeedText.getText().toString());
        assertEquals("0.95X", player.speedText.getText().toString());
        assertEquals(0.95f, player.player.getPlaybackParameters().speed, 0.001);
        // From 95, fourteen downs reach 25 and the other sixteen change nothing, so 25 is the
        // floor.
        for (int i = 0; i < 30; i++) {
            down.performClick();
        }
        assertEquals("25", player.dialogSpeedText.getText().toString());
        // Fifteen ups of 5 return exactly to 100.
        for (int i = 0; i < 15; i++) {
            up.performClick();
        }
        assertEquals("100", player.dialogSpeedText.getText().toString());
        // Above 100 the step is 10: up gives 110, and down from 110 gives 100.
        up.performClick();
        assertEquals("110", player.dialogSpeedText.getText().toString());
        down.performClick();
        assertEquals("100", player.dialogSpeedText.getText().toString());
        // Thirty ups reach 400 and the last ten are ignored, so 400 is the ceiling, stored as
        // last_speed 4.0.
        for (int i = 0; i < 40; i++) {
            up.performClick();
        }
        assertEquals("400", player.dialogSpeedText.getText().toString());
        assertEquals(4f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("last_speed", 0), 0.001);
    }

    @Test
    public void brightnessAndVolumeDialogsSetTheWindowAndTheMusicStream() {
        VideoplayerActivity player = player(0, 0);
        // Brightness progress is divided by 100, so 75 becomes 0.75 on the window. It is shown as
        // 75 and stored under last_brightness.
        player.brightnessButton.performClick();
        AlertDialog brightness = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) brightness.findViewById(R.id.seekBar)).setProgress(75);
        assertEquals(0.75f, player.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals("75", ((TextView) brightness.findViewById(R.id.progress)).getText().toString());
        assertEquals(0.75f, PreferenceManager.getDefaultSharedPreferences(app).getFloat("last_brightness", 0), 0.001);

        // Volume progress is applied unchanged as the music stream volume: 5 gives 5.
        player.volumeButton.performClick();
        ((SeekBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar)).setProgress(5);
        assertEquals(5, player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void gesturesToggleControlsSetBrightnessVolumeAndSeekUnlessLocked() {
        // Playback is paused so the seek check can compare exact positions.
        VideoplayerActivity player = player(0, 0);
        player.player.setPlayWhenReady(false);
        layOut(player.playerView);
        View.OnTouchListener gestures = shadowOf(player.playerView).getOnTouchListener();
        // A tap in the middle leaves the controller hidden.
        touch(gestures, player.playerView, MotionEvent.ACTION_DOWN, 500, 500);
        touch(gestures, player.playerView, MotionEvent.ACTION_UP, 500, 500);
        assertFalse(player.playerView.isControllerVisible());

        // Volume starts at 0 so the left-side swipe can be shown not to change it. The down
        // event's x picks the target. An upward drag at x 100 from y 1000 to 520 sets brightness
        // 0.75. One at x 900 from 1000 to 40 sets the volume to half the stream maximum, rounded.
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        touch(gestures, player.playerView, MotionEvent.ACTION_DOWN, 100, 1000);
        touch(gestures, player.playerView, MotionEvent.ACTION_MOVE, 100, 520);
        assertEquals(0.75f, player.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals(0, player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(gestures, player.playerView, MotionEvent.ACTION_DOWN, 900, 1000);
        touch(gestures, player.playerView, MotionEvent.ACTION_MOVE, 900, 40);
        int max = player.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(Math.round(max / 2f), player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A horizontal drag of 540 px from the left edge, at constant y, seeks forward exactly
        // 30000 ms from the paused position.
        long paused = player.player.getCurrentPosition();
        touch(gestures, player.playerView, MotionEvent.ACTION_DOWN, 0, 500);
        touch(gestures, player.playerView, MotionEvent.ACTION_MOVE, 540, 500);
        assertEquals(paused + 30000, player.player.getCurrentPosition());

        // While locked, the same tap must still leave the controller hidden.
        player.lockButton.performClick();
        touch(gestures, player.playerView, MotionEvent.ACTION_DOWN, 500, 500);
        touch(gestures, player.playerView, MotionEvent.ACTION_UP, 500, 500);
        assertFalse(player.playerView.isControllerVisible());
    }

    @Test
    public void popupStartsTheFloatingPlayerOrAsksForTheOverlayPermission() {
        // With overlay permission, popup starts the floating service with the current index and an
        // offset of at least 4000 ms, then finishes the activity.
        ShadowSettings.setCanDrawOverlays(true);
        VideoplayerActivity player = player(1, 4000);
        player.popupButton.performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(floating.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("position", -1));
        assertTrue(service.getLongExtra("current", -1) >= 4000);
        assertTrue(player.isFinishing());

        // Without permission, popup asks through the overlay settings action with request code
        // 2084. A cancelled return while permission is still missing shows a dialog, starts no
        // service and keeps the activity open.
        ShadowSettings.setCanDrawOverlays(false);
        VideoplayerActivity refused = player(0, 0);
        refused.popupButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(refused).getNextStartedActivityForResult();
        assertEquals(2084, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        shadowOf(refused).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(refused.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());

        // The dialog's positive button asks again, but the request appears only after the main
        // looper runs. If permission is present on return, the service starts despite
        // RESULT_CANCELED, so the permission decides, not the result code.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(refused).getNextStartedActivityForResult();
        assertEquals(2084, request.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(refused).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(floating.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Creates the service and delivers one start command, with flags 0 and start id 1, carrying
     * the same extras the player sends.
     */
    public ServiceController<floating> floating(int position, long current) {
        Intent intent = new Intent(app, floating.class).putExtra("position", position)
                .putExtra("list", videos()).putExtra("current", current);
        return Robolectric.buildService(floating.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void floatingPlayerMovesClosesAndExpandsBackToThePlayer() throws InterruptedException {
        // The popup resumes item 2 from at least 7000 ms and attaches its view. Once the looper
        // has run, that view is 240 px wide and the player view 150 px high.
        floating popup = floating(2, 7000).get();
        assertEquals(2, popup.player.getCurrentWindowIndex());
        assertTrue(popup.player.getCurrentPosition() >= 7000);
        assertTrue(popup.floatingView.getParent() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(240, popup.floatingView.getWidth());
        assertEquals(150, popup.playerView.getHeight());

        // Dragging from (100, 100) to (160, 140) moves the window by the finger's offset, from 0
        // to x 60 and y 40, and the same gesture toggles the controller.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.floatingView.getLayoutParams();
        View.OnTouchListener drag = shadowOf(popup.playerView).getOnTouchListener();
        boolean controls = popup.playerView.isControllerVisible();
        touch(drag, popup.playerView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(drag, popup.playerView, MotionEvent.ACTION_MOVE, 160, 140);
        assertEquals(60, params.x);
        assertEquals(40, params.y);
        assertEquals(!controls, popup.playerView.isControllerVisible());

        // Expand starts the full player at the popup's item and position, then stops the service.
        popup.floatingView.findViewById(R.id.expand).performClick();
        Intent back = nextStarted();
        assertEquals(VideoplayerActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("position", -1));
        assertTrue(back.getLongExtra("current", -1) >= 7000);
        assertTrue(shadowOf(popup).isStoppedBySelf());

        // Close stops the service; destroying it releases the player and detaches its view.
        ServiceController<floating> closing = floating(0, 0);
        closing.get().floatingView.findViewById(R.id.close).performClick();
        assertTrue(shadowOf(closing.get()).isStoppedBySelf());
        closing.destroy();
        assertReleased(closing.get().player);
        assertNull(closing.get().floatingView.getParent());

        // A start intent without a list makes the service stop itself without creating a view.
        floating unlisted = Robolectric.buildService(floating.class, new Intent(app, floating.class)).create().startCommand(0, 1).get();
        assertTrue(shadowOf(unlisted).isStoppedBySelf());
        assertNull(unlisted.floatingView);
    }
}
