/*
 * Drives the library screens against video rows that the base class's addVideo writes into the
 * media store, then reads adapters, stored preferences and started intents to check the results.
 * Rows are written before the activity is built, because a screen shows only what it queried
 * during setup or on a later refresh. Sorting, view-type and theme choices are checked in the
 * default shared preferences, which prefs() reads. The helpers videoList, titles and colorPrimary
 * are shared by several tests.
 */
package com.telranix.tikmyvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.FolderlistActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.ThemeActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideolistActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.VideoplayerActivity;

import app.adapters.ColorAdapter;
import app.adapters.FolderAdapter;
import app.adapters.VideoListAdapter;
import app.media.video.VideoItem;
import app.media.video.VideoLoader;
import app.settings.ThemeApplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Folder list, video list and theme picker over rows in the media-store stand-in. */
public class LibraryTest extends AppTest {

    /**
     * Reads the same default preferences the activities write, so a test can check a stored choice
     * straight after the click that made it.
     */
    public SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void folderListShowsEachBucketWithItsNewestVideoAndCount() {
        // loadConfig runs before building the activity here and in the theme picker test, the two
        // tests that expect a native ad to appear.
        loadConfig();
        // Two Movies videos and one Camera video give two folders. Movies' thumbnail must be c.mp4
        // because its date value, 200, beats a.mp4's 100.
        addVideo("Movies", "a.mp4", 1000, 100, 1000);
        addVideo("Camera", "b.mp4", 1000, 300, 1000);
        addVideo("Movies", "c.mp4", 1000, 200, 1000);
        FolderlistActivity folders = Robolectric.buildActivity(FolderlistActivity.class).setup().get();
        FolderAdapter adapter = (FolderAdapter) folders.recyclerView.getAdapter();
        assertEquals(2, adapter.folders.size());
        assertEquals("Movies", adapter.folders.get(0).name);
        assertEquals("/sdcard/Movies/c.mp4", adapter.folders.get(0).thumbnail);
        // The folder's duration field holds the number of videos in the bucket, not a time: two
        // for Movies, one for Camera.
        assertEquals("2", adapter.folders.get(0).duration);
        assertEquals("Camera", adapter.folders.get(1).name);
        assertEquals("1", adapter.folders.get(1).duration);
        // The ad title view is inserted after setup has returned, so the test polls until it
        // exists before reading its text.
        waitFor(() -> folders.findViewById(R.id.native_ad_title) != null);
        assertEquals("Facebook ad fb-native-folderlist", ((TextView) folders.findViewById(R.id.native_ad_title)).getText().toString());

        // The folder list opens as a grid. The grid menu item stores false under main_view_type
        // and switches to a non-grid layout.
        assertTrue(folders.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        shadowOf(folders).clickMenuItem(R.id.grid);
        assertFalse(prefs().getBoolean("main_view_type", true));
        assertFalse(folders.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        // A row added after setup stays hidden until the refresh item queries again, which then
        // finds a third bucket.
        addVideo("Music", "d.mp4", 1000, 400, 1000);
        shadowOf(folders).clickMenuItem(R.id.refresh);
        assertEquals(3, ((FolderAdapter) folders.recyclerView.getAdapter()).folders.size());

        // View holders exist only after layout. Position 1 is still Camera after the refresh, and
        // its click passes the bucket id and name on to the video list.
        layOut(folders.recyclerView);
        ((FolderAdapter.FolderViewHolder) folders.recyclerView.findViewHolderForAdapterPosition(1)).videoCard.performClick();
        Intent open = nextStarted();
        assertEquals(VideolistActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("id-Camera", open.getStringExtra("id"));
        assertEquals("Camera", open.getStringExtra("name"));
    }

    @Test
    public void drawerOpensThemesAndItsNightSwitchStoresTheTheme() {
        // The theme drawer item starts ThemeActivity. The night switch writes to prefs as soon as
        // it changes: 13 when checked, 4 when cleared.
        FolderlistActivity folders = Robolectric.buildActivity(FolderlistActivity.class).setup().get();
        folders.onNavigationItemSelected(folders.navigationView.getMenu().findItem(R.id.nav_theme));
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
        Switch night = (Switch) folders.navigationView.getMenu().findItem(R.id.night).getActionView();
        night.setChecked(true);
        assertEquals(13, prefs().getInt("theme", -1));
        night.setChecked(false);
        assertEquals(4, prefs().getInt("theme", -1));
    }

    @Test
    public void folderListWithStorageDeniedExplainsAndLeadsToSettings() {
        // With both storage permissions denied and the rationale allowed, setup shows an
        // explaining dialog. Its positive button opens this package's details page in system
        // settings, built from PKG, once the start has been posted.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Robolectric.buildActivity(FolderlistActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent settings = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + PKG, settings.getDataString());
    }

    /**
     * Collects titles from adapter.shown, the list left after search filtering, in display order.
     */
    public List<String> titles(VideolistActivity list) {
        List<String> titles = new ArrayList<>();
        for (VideoItem video : list.adapter.shown) {
            titles.add(video.title);
        }
        return titles;
    }

    /**
     * Opens the Movies bucket only, so Camera's x.mp4 never appears. Each sort key gives a
     * definite order over the three rows: dates Dog 1700000000 > Beach 1600000000 > cat
     * 1500000000; sizes Dog 3 GB > Beach 1572864 bytes > cat 1023 bytes; durations cat 3725000 ms
     * > Beach 65000 > Dog 5000.
     */
    public VideolistActivity videoList() {
        addVideo("Movies", "Beach.mp4", 1572864, 1600000000, 65000);
        addVideo("Movies", "cat.mp4", 1023, 1500000000, 3725000);
        addVideo("Movies", "Dog.mp4", 3L << 30, 1700000000, 5000);
        addVideo("Camera", "x.mp4", 1, 1, 1);
        Intent intent = new Intent(app, VideolistActivity.class).putExtra("id", "id-Movies").putExtra("name", "Movies");
        return Robolectric.buildActivity(VideolistActivity.class, intent).setup().get();
    }

    @Test
    public void videoLoaderFormatsSizesDatesAndDurations() {
        VideolistActivity list = videoList();
        // The default order is newest date first. 3L << 30 bytes is exactly 3 GB, and 1572864 is
        // 1.5 × 1048576, so 1.5 MB. 1023 / 1024 ≈ 0.999 shows as 0.99 KB, so the size is cut to
        // two decimals rather than rounded up to 1.00.
        assertEquals(Arrays.asList("Dog.mp4", "Beach.mp4", "cat.mp4"), titles(list));
        VideoItem dog = list.videos.get(0), beach = list.videos.get(1), cat = list.videos.get(2);
        assertEquals(Arrays.asList("3 GB", "1.5 MB", "0.99 KB"), Arrays.asList(dog.size, beach.size, cat.size));
        assertEquals("2020-09-13", beach.date);
        // 5000 ms is 00:05 and 65000 ms is 01:05. 3725000 ms is 3725 s = 1 h 2 min 5 s, which
        // gains an hour field: 01:02:05.
        assertEquals(Arrays.asList("00:05", "01:05", "01:02:05"), Arrays.asList(dog.duration, beach.duration, cat.duration));
        assertEquals("/sdcard/Movies/Beach.mp4", beach.path);

        // A row whose duration column is null must still load through VideoLoader for its bucket
        // id and show 00:00.
        addVideo("Scanning", "new.mp4", 1, 1, 1);
        ContentValues noDuration = new ContentValues();
        noDuration.putNull("duration");
        app.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, noDuration, "bucket_id = ?", new String[]{"id-Scanning"});
        assertEquals("00:00", new VideoLoader(app).queryVideos("id-Scanning", 0).get(0).duration);
    }

    @Test
    public void eachSortItemRequeriesInItsOrderAndIsStored() {
        VideolistActivity list = videoList();
        // items[i] is stored as sort code i, and orders[i] is the expected title order. With
        // videoList's rows: 0 newest date first, 1 oldest first, 2 longest duration first, 3
        // shortest first. 4 is names in plain character order, where upper case sorts before lower
        // (Beach, Dog, cat), and 5 is its reverse. 6 is largest size first, 7 smallest first.
        int[] items = {R.id.dnf, R.id.dof, R.id.dulf, R.id.dusf, R.id.faz, R.id.fza, R.id.slf, R.id.ssf};
        String[][] orders = {
                {"Dog", "Beach", "cat"}, {"cat", "Beach", "Dog"}, {"cat", "Beach", "Dog"}, {"Dog", "Beach", "cat"},
                {"Beach", "Dog", "cat"}, {"cat", "Dog", "Beach"}, {"Dog", "Beach", "cat"}, {"cat", "Beach", "Dog"}};
        // Every click must both store its index under sort_order and requery the list into the new
        // order.
        for (int code = 0; code < items.length; code++) {
            shadowOf(list).clickMenuItem(items[code]);
            assertEquals(code, prefs().getInt("sort_order", -1));
            List<String> expected = new ArrayList<>();
            for (String name : orders[code]) {
                expected.add(name + ".mp4");
            }
            assertEquals("sort " + code, expected, titles(list));
        }
    }

    @Test
    public void videoListSearchesTogglesAndOpensThePlayer() {
        VideolistActivity list = videoList();
        waitFor(() -> list.searchView != null);
        // Matching ignores case: "A" keeps Beach and cat, which contain a lowercase a, and drops
        // Dog. Filtering finishes after setQuery returns, hence polling on the count. An empty
        // query restores all three.
        list.searchView.setQuery("A", false);
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("Beach.mp4", "cat.mp4"), titles(list));
        list.searchView.setQuery("", false);
        waitFor(() -> list.adapter.getItemCount() == 3);

        // The video list starts with view_type true. The first toggle stores false and sets a
        // grid; the second stores true and puts the adapter back in list mode.
        shadowOf(list).clickMenuItem(R.id.toggle);
        assertFalse(prefs().getBoolean("view_type", true));
        assertTrue(list.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        shadowOf(list).clickMenuItem(R.id.toggle);
        assertTrue(prefs().getBoolean("view_type", false));
        assertTrue(list.adapter.list);

        layOut(list.recyclerView);
        // Clicking row 1 starts the player with that index, the whole list of three and a start
        // offset of 0 ms.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = nextStarted();
        assertEquals(VideoplayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(3, ((List<?>) play.getSerializableExtra("list")).size());
        assertEquals(0L, play.getLongExtra("current", -1));
    }

    /**
     * Resolves colorPrimary through the context's theme, following references, so value.data is
     * the colour int itself.
     */
    public static int colorPrimary(android.content.Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void themePickerStoresTheSwatchAndRecreatesInItsColours() {
        loadConfig();
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        // The native ad template becomes visible only after setup, so the test waits before
        // reading its headline.
        waitFor(() -> controller.get().findViewById(R.id.my_template).getVisibility() == View.VISIBLE);
        assertEquals("AdMob ad admob-native-1",
                ((com.google.android.ads.nativetemplates.TemplateView) controller.get().findViewById(R.id.my_template)).headline.getText().toString());
        RecyclerView swatches = controller.get().findViewById(R.id.rec);
        layOut(swatches);
        // Clicking swatch 2 stores 2 under theme and recreates the activity. The swatches' context
        // is the old instance, so the wait ends once the controller holds an activity whose
        // primary colour differs from it.
        swatches.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, prefs().getInt("theme", -1));
        waitFor(() -> colorPrimary(controller.get()) != colorPrimary(swatches.getContext()));

        // After recreation the primary colour and the toolbar background both equal entry 2 of the
        // colors array. Only the chosen swatch shows its check mark; position 4 hides it.
        ThemeActivity recreated = controller.get();
        String[] colors = app.getResources().getStringArray(R.array.colors);
        assertEquals(Color.parseColor(colors[2]), colorPrimary(recreated));
        Toolbar toolbar = recreated.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor(colors[2]), ((ColorDrawable) toolbar.getBackground()).getColor());
        RecyclerView again = recreated.findViewById(R.id.rec);
        layOut(again);
        assertEquals(View.VISIBLE, ((ColorAdapter.ColorViewHolder) again.findViewHolderForAdapterPosition(2)).checked.getVisibility());
        assertEquals(View.INVISIBLE, ((ColorAdapter.ColorViewHolder) again.findViewHolderForAdapterPosition(4)).checked.getVisibility());
    }

    @Test
    public void themeIndexNMapsToStyleTNPlusOne() {
        // Indexes 0 to 14 give colors[n] as primary colour, and 15 falls back to colors[0]. commit
        // writes synchronously, so applyTheme reads the new value.
        String[] colors = app.getResources().getStringArray(R.array.colors);
        for (int n = 0; n <= 15; n++) {
            prefs().edit().putInt("theme", n).commit();
            ContextThemeWrapper context = new ContextThemeWrapper(app, R.style.t1);
            new ThemeApplier().applyTheme(context);
            assertEquals("theme " + n, Color.parseColor(colors[n < 15 ? n : 0]), colorPrimary(context));
        }
    }
}
