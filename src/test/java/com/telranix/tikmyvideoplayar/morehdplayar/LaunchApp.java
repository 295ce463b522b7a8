/*
 * Walks through the app on a script instead of checking it. It opens the splash screen, then
 * loops, each time waiting about two seconds of looper time for the app to start another activity.
 * An activity of this app is built from its intent and becomes the current screen. An intent
 * leaving the app is only printed. When nothing starts, the next id from the taps property is
 * clicked on the current screen, and the walk ends once no taps remain. Each screen first gets
 * about a second of looper time; its visible texts are then printed and, if it has a size, its
 * drawing is saved as a numbered PNG.
 */
package com.telranix.tikmyvideoplayar.morehdplayar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telranix.tikmyvideoplayar.morehdplayar.localad.Splace_Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.AdServer;
import stubs.MediaStoreProvider;

/**
 * Starts the app as a device would (see README): storage granted, the media store filled from
 * -Dvideos, the ad server up. Follows each screen the app opens, clicks the ids in -Dtaps in order,
 * prints each screen's texts and writes its PNG to target/screens. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * Created before the first screen; each PNG goes here.
     */
    private final File screens = new File("target/screens");
    /**
     * Numbers the files in the order the screens appeared, as in 01-Splace_Activity.png.
     */
    private int shown;

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Either one video file or a directory walked recursively; an empty value adds nothing.
        String videos = System.getProperty("videos", "");
        if (!videos.isEmpty()) {
            addVideos(app, new File(videos));
        }
        String taps = System.getProperty("taps", "");
        // Comma-separated id names, trimmed when used. The empty check matters because splitting
        // "" would give one empty id.
        Deque<String> pending = new ArrayDeque<>(taps.isEmpty() ? new ArrayList<>() : Arrays.asList(taps.split(",")));
        AdServer server = AdServer.start();
        try {
            screens.mkdirs();
            Activity screen = show(Robolectric.buildActivity(Splace_Activity.class).setup().get());
            while (true) {
                Intent next = waitForNextScreen(app);
                // Only activities of this app's own package are built, loading their class by the
                // name in the intent.
                if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = show(Robolectric.buildActivity(type, next).setup().get());
                } else if (next != null) {
                    System.out.println("-> leaves the app: " + next);
                } else if (!pending.isEmpty()) {
                    // Taps are used only once the app has stopped opening screens by itself.
                    String id = pending.poll().trim();
                    System.out.println("-> tap " + id);
                    // Id names resolve through the app's resources, so btn_start clicks
                    // StartActivity's start button.
                    screen.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
                } else {
                    break;
                }
            }
        } finally {
            // The server stops even when the walk throws.
            server.stop();
        }
    }

    private static void addVideos(android.app.Application app, File file) {
        // listFiles returns null for a plain file, which is added as one video; the children are
        // sorted so the media store fills in a stable order.
        File[] children = file.listFiles();
        if (children == null) {
            MediaStoreProvider.addVideo(app, file, 0);
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            addVideos(app, child);
        }
    }

    /** Runs the app for a while, as replies and ads come in; returns the screen it started, if any. */
    private static Intent waitForNextScreen(android.app.Application app) throws InterruptedException {
        // Forty rounds of 50 ms looper time plus a 50 ms sleep, so background replies have time to
        // post back.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private Activity show(Activity activity) throws Exception {
        // Twenty rounds give about a second of looper time, so late replies and ads can fill the
        // screen before it is captured.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // A decor view with zero size has not been laid out and gets no image.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing produces real pixels because the class runs in native graphics mode.
            decor.draw(new Canvas(bitmap));
            File png = new File(screens, String.format("%02d-%s.png", ++shown, name));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   " + png.getAbsolutePath());
        }
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view and everything under it are skipped, so only what is on screen is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
