/*
 * Drives the app's launch screens under Robolectric: each test builds an activity with setup(),
 * works it through clicks, back presses or permission results, then checks the next started
 * intent, toasts, finishing state or the server's impression count. Tests change server.data
 * before building an activity so the config and ads answers differ. Splace_Activity.adConfigs and
 * Application.adItems are static lists that later screens read, and tests edit them directly. Ad
 * loads and shows finish on later main-looper passes, so most checks wait behind waitFor.
 */
package com.telranix.tikmyvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telranix.tikmyvideoplayar.morehdplayar.activity.FolderlistActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.AdViewExitActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.Application;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.Splace_Activity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.StartActivity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Splash, start screen, tap-to-start and exit screen against the stand-ins. */
public class StartFlowTest extends AppTest {

    @Test
    public void splashWithFbConfigShowsItsInterstitialThenTheStartScreen() {
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        // The splash finishes only after its interstitial has run, so the checks below come after
        // that wait.
        waitFor(splash::isFinishing);
        // Under the default config the splash uses the Facebook placement even though the first
        // config names "admob" as its interstitial type, so that field does not pick the splash
        // network.
        assertEquals("fb-inter-splash", splash.fbInterstitial.getPlacementId());
        assertEquals("admob", Splace_Activity.adConfigs.get(0).interstitialType);
        assertEquals("fb", Splace_Activity.adConfigs.get(0).adNetwork);
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashWithAdmobConfigShowsItsInterstitialAndReportsTheImpression() throws Exception {
        config().put("check_ad_splash", "admob");
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        // The impression report is a separate request that can arrive after the splash finishes,
        // so both conditions are awaited together.
        waitFor(() -> splash.isFinishing() && server.impressions(PKG) == 1);
        assertEquals("admob-inter-1", splash.adMobInterstitial.getAdUnitId());
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashWithoutStorageAsksFinishesOnDenialAndGoesOnWithReadAlone() {
        // Both storage permissions start denied, so the splash has to ask for them, with request
        // code 1.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Refusing both permissions ends the splash before any config is loaded, which leaves
        // adConfigs empty.
        splash.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertTrue(Splace_Activity.adConfigs.isEmpty());

        Splace_Activity readOnly = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        // Results follow the storage array order, so this denies WRITE and grants READ, and READ
        // alone is enough to continue.
        readOnly.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertFalse(readOnly.isFinishing());
        waitFor(readOnly::isFinishing);
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashOpensTheStartScreenOnceOnAFailedConfigAndNotAfterItWasLeft() throws Exception {
        // The server returns the "unavailable" text as the config body, which is not JSON, so this
        // models a failed config load.
        server.data.getJSONObject(PKG).put("config", "unavailable");
        Splace_Activity failed = Robolectric.buildActivity(Splace_Activity.class).setup().get();
        waitFor(failed::isFinishing);
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A config with success 0 is answered, but the splash is left and destroyed before
        // anything is started.
        server.data.getJSONObject(PKG).put("config", new JSONObject().put("success", 0));
        ActivityController<Splace_Activity> left = Robolectric.buildActivity(Splace_Activity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // The sleep lets off-thread work finish in real time. idle() then runs whatever was posted
        // to the main looper, so a late start from the destroyed splash would appear before the
        // null check.
        Thread.sleep(6500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }

    @Test
    public void startScreenListsThePromoAppsAndLeadsOn() throws Exception {
        // Blanking the second entry's icon checks that an entry without an icon is still listed:
        // the count stays 3 and child 1 is still "Music Player".
        server.data.getJSONObject(PKG).getJSONObject("ads").getJSONArray("data").getJSONObject(1).put("app_icon", "");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> start.recyclerView.getAdapter() != null);
        assertEquals(3, start.recyclerView.getAdapter().getItemCount());
        // A RecyclerView has child views only after it has been measured and laid out, and
        // getChildAt needs them.
        layOut(start.recyclerView);
        assertEquals("Music Player", ((TextView) start.recyclerView.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        start.recyclerView.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.music", nextStarted().getDataString());

        start.findViewById(R.id.btn_start).performClick();
        assertEquals(TapToStartActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Back on the start screen opens the exit screen instead of simply closing.
        start.onBackPressed();
        assertEquals(AdViewExitActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void startScreenInterstitialRunsBeforeTapToStartAndReportsOneImpression() throws Exception {
        config().put("check_ad_start_inter", "admob");
        loadConfig();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The AdMob interstitial reports loaded only on a later looper pass after loadAd.
        waitFor(() -> start.admobInterstitial.isLoaded());
        assertEquals("admob-inter-1", start.admobInterstitial.getAdUnitId());
        // Each show clears the loaded flag, so the loop waits for a reload before checking the
        // next start. The first pass must reach one impression, and the assert after the loop
        // requires that the second show leaves the count at one.
        for (int show = 0; show < 2; show++) {
            start.findViewById(R.id.btn_start).performClick();
            waitFor(() -> start.admobInterstitial.isLoaded());
            assertEquals(TapToStartActivity.class.getName(), nextStarted().getComponent().getClassName());
            waitFor(() -> server.impressions(PKG) == 1);
        }
        assertEquals(1, server.impressions(PKG));
    }

    @Test
    public void privacyLinkOpensThePolicyOrAsksForAConnection() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The privacy target comes from the loaded ads data, so the click waits until adItems is
        // filled.
        waitFor(() -> !Application.adItems.isEmpty());
        start.findViewById(R.id.privacy).performClick();
        assertEquals("http://adserver.example/privacy.html", nextStarted().getDataString());

        // An ads answer with success 0 sets serverSuccess to 0, and the privacy click then shows
        // the no-connection toast instead of opening a link.
        server.data.getJSONObject(PKG).getJSONObject("ads").put("success", 0);
        StartActivity empty = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> app.serverSuccess == 0);
        empty.findViewById(R.id.privacy).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // An ads body that is not JSON brings up the same toast without any click, so the test
        // waits for a toast to appear.
        server.data.getJSONObject(PKG).put("ads", "unavailable");
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapToStartButtonsFollowTheConfig() throws Exception {
        // Config and ads are loaded first because the tap screen reads both when it is created.
        loadConfig();
        app.loadAds();
        waitFor(() -> Application.adItems.size() == 3);
        TapToStartActivity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        assertEquals(View.VISIBLE, tap.gamezopButton.getVisibility());
        waitFor(() -> tap.admobInterstitial.isLoaded());
        waitFor(() -> ((TextView) tap.findViewById(R.id.native_ad_title)) != null);
        // The title is the Facebook native ad's advertiser name, "Facebook ad " followed by the
        // placement id "fb-native-taptostart".
        assertEquals("Facebook ad fb-native-taptostart", ((TextView) tap.findViewById(R.id.native_ad_title)).getText().toString());

        tap.startButton.performClick();
        // The folder list is not started straight from the click, so the test waits until an
        // activity is started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(FolderlistActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap.moreAppButton.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example", nextStarted().getDataString());
        tap.rateButton.performClick();
        assertEquals("market://details?id=" + PKG, nextStarted().getDataString());
        tap.shareButton.performClick();
        // Sharing goes through a chooser, which carries the real share intent in EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));
        layOut(tap.recyclerView);
        // Child 2 is the third promo entry, whose store link names com.example.files.
        tap.recyclerView.getChildAt(2).performClick();
        assertEquals("market://details?id=com.example.files", nextStarted().getDataString());
        tap.gamezopButton.performClick();
        assertEquals("https://games.example/", nextStarted().getDataString());

        // adConfigs is static, so these edits reach the next activity built: the gamezop button is
        // hidden and a Facebook interstitial is created with the tap-to-start placement.
        Splace_Activity.adConfigs.get(0).gamezopStatus = "off";
        Splace_Activity.adConfigs.get(0).interstitialType = "fb";
        TapToStartActivity off = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        assertEquals(View.INVISIBLE, off.gamezopButton.getVisibility());
        assertEquals("fb-inter-taptostart", off.interstitialAd.getPlacementId());
    }

    @Test
    public void exitScreenClosesOnASecondBackWithinTwoSeconds() {
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        exit.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Moving the clock 2.1 s ahead takes the next back press outside the two-second window, so
        // that press only counts as a new first press. The press right after it falls inside the
        // window and closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }
}
