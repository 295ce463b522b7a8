/*
 * Base class for Robolectric tests of the app. Before each test it resets the static state the app
 * keeps between screens, starts the ad-server stub, installs a media-store provider that records
 * every cursor it returns, and grants storage permissions. After each test it stops the server and
 * fails the test if any recorded cursor is still open. Its helpers let a subclass fill the media
 * store, load the config through the real splash screen, run the main looper until asynchronous
 * replies land, and read the next activity started.
 */
package com.telranix.tikmyvideoplayar.morehdplayar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.Application;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.Splace_Activity;

import app.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServer;
import stubs.MediaStoreProvider;

/** The app as a device runs it: storage granted, the media store and the ad server stand-ins up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String PKG = "com.telranix.tikmyvideoplayar.morehdplayar";
    public Application app;
    public AdServer server;

    @Before
    public void startDevice() throws Exception {
        app = (Application) RuntimeEnvironment.getApplication();
        // These lists are static, so they outlive a test unless cleared here.
        Splace_Activity.adConfigs.clear();
        Application.adItems.clear();
        // Drops the shared settings instance so a test does not reuse the one from the test
        // before.
        SettingsStore.instance = null;
        server = AdServer.start();
        // The list is static, so it is emptied before each test and checked after it.
        cursors.clear();
        // Registered under the "media" authority used by MediaStore URIs, so the app's resolver
        // queries reach this provider.
        Robolectric.setupContentProvider(TrackedMediaStore.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        for (Cursor cursor : cursors) {
            // Every cursor handed out during the test must have been closed by the code under
            // test.
            assertTrue("media-store cursor left open", cursor.isClosed());
        }
    }

    /**
     * Static because Robolectric creates the provider itself, and the test needs to read what the
     * provider kept.
     */
    public static final List<Cursor> cursors = new ArrayList<>();

    /** The media-store stand-in, keeping each cursor it hands out so a test can see it closed. */
    public static class TrackedMediaStore extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    /** Runs the main looper until the condition holds, as replies come in on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds. Each pass runs pending main-thread work, checks the condition and
        // sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails only once the deadline has passed and the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public JSONObject config() throws Exception {
        // The first config entry the stub serves for this app's package.
        return server.data.getJSONObject(PKG).getJSONObject("config").getJSONArray("data").getJSONObject(0);
    }

    /** Fetches the ad config the way the splash screen does. */
    public void loadConfig() {
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        // Waits until the splash screen finishes itself, then discards the activities it started,
        // so nextStarted sees only what the test triggers.
        waitFor(splash::isFinishing);
        shadowOf(app).clearNextStartedActivities();
    }

    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    public static void layOut(View view) {
        // A fixed 1080 by 1920 measure and layout gives views real sizes without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public void addVideo(String bucket, String name, long size, long modifiedSeconds, long durationMs) {
        ContentValues values = new ContentValues();
        // Videos given the same bucket name share bucket_id "id-" plus that name, so they group
        // into one folder. date_modified is in seconds and duration in milliseconds.
        values.put("_data", "/sdcard/" + bucket + "/" + name);
        values.put("_display_name", name);
        values.put("_size", size);
        values.put("date_modified", modifiedSeconds);
        values.put("duration", durationMs);
        values.put("bucket_id", "id-" + bucket);
        values.put("bucket_display_name", bucket);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
}
