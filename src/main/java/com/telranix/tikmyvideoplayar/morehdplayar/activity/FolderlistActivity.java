/*
 * Lists the device's video folders in a RecyclerView, either as a vertical list or a two-column
 * grid, and adds a navigation drawer, a toolbar menu, theme switching and one top native ad.
 * onCreate applies the stored theme and starts loading an ad for whichever network the first
 * remote ad config names. It then either builds the folder list or asks for storage permission,
 * and onRequestPermissionsResult builds the list once permission is granted. loadVideoFolders asks
 * MediaStore for the distinct bucket ids and, for each bucket, takes the newest video's name and
 * path plus the video count, then passes the result to FolderAdapter. Theme changes are caught in
 * onResume by comparing the stored theme with the currentTheme snapshot taken in onCreate.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.Splace_Activity;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.TapToStartActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import ads.ui.AdHelper;
import app.adapters.FolderAdapter;
import app.listeners.FolderNativeAdListener;
import app.listeners.FolderTemplateAdListener;
import app.media.video.VideoFolder;
import app.settings.SettingsStore;
import app.settings.ThemeApplier;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Acts as its own drawer listener: onNavigationItemSelected receives every drawer menu tap after
 * onCreate registers this activity on the NavigationView.
 */
public class FolderlistActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public NativeAd facebookNativeAd;
    public LinearLayout facebookAdView;
    public NavigationView navigationView;

    {
        // Runs during construction, before onCreate, and the created object is not kept in any
        // field.
        new StartAppAd(this);
    }

    public RecyclerView recyclerView;
    /**
     * Created with the activity at construction, but loadAd is called on it only when the first ad
     * config names "startapp".
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first ad from the latest successful StartApp load and stays null until one
     * arrives.
     */
    public NativeAdDetails nativeAdDetails = null;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout nativeAdContainer;
    public SettingsStore preferences;
    /**
     * These two views are looked up only in the "startapp" branch of onCreate, so they stay null
     * for every other network, and both callbacks below check for that.
     */
    public ImageView freeAppImage = null;
    public TextView freeAppText = null;
    /**
     * Receives the result of the StartApp load started in onCreate and copies the ad's image and
     * title into the two views.
     */
    public AdEventListener adListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Only the first ad is taken. If the list is empty, nativeAdDetails keeps its previous
            // value, which is null on a first load, so nothing is shown.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
            if (ads.size() > 0)
                nativeAdDetails = ads.get(0);

            if (nativeAdDetails != null) {
                if (freeAppImage != null && freeAppText != null) {
                    freeAppImage.setEnabled(true);
                    freeAppText.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());

                    freeAppText.setText(nativeAdDetails.getTitle());
                }

            }

        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure only the text changes, and only if the view was bound, so the image keeps
            // whatever it showed before.
            if (freeAppText != null)

                freeAppText.setText("Error while loading Native Ad");
        }
    };
    /**
     * Index into R.array.colors for the toolbar and drawer header colours. Value 13 is treated as
     * night mode by the switch and setNightMode.
     */
    public int currentTheme;

    /**
     * Static bridge used by the dialog's positive button to reach the instance method.
     */
    public static void openSettings(FolderlistActivity folderlistActivity) {
        folderlistActivity.openAppDetailsSettings();
    }

    /**
     * Opens the system details screen for this package, where the user can grant the storage
     * permission by hand after declining it.
     */
    public final void openAppDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Shown when a rationale is due or the permission request was denied. Neither button loads
     * folders, so the list stays empty until permission arrives.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is cancelled before the settings screen opens, so it does not stay
                // behind when the user returns.
                dialog.cancel();
                FolderlistActivity.openSettings(FolderlistActivity.this);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; the return keeps the activity from also
        // navigating away.
        if (((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return;
        }

        // With the drawer closed, AdHelper.handleBackPressed is called first, and then
        // TapToStartActivity is started. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
        // existing instance of it in the task.
        AdHelper.handleBackPressed();

            Intent homeIntent = new Intent(this, TapToStartActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any theme it sets applies to the inflated layout.
        new ThemeApplier().applyTheme(this);
        setContentView(R.layout.activity_main2);
        this.recyclerView = findViewById(R.id.rec);
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Video folders");
        // Example: a stored theme of 13 picks colors[13] as the action bar background, and the
        // same index colours the drawer header further down.
        this.currentTheme = SettingsStore.getInstance(this).getTheme();
        this.preferences = SettingsStore.getInstance(getApplicationContext());
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getStringArray(R.array.colors)[this.currentTheme])));

        CardView top_ad_layout = findViewById(R.id.top_ad);

        // Only entry 0 of the config list is read. Its adNetwork is compared case-sensitively
        // against "admob", "fb" and "startapp", and any other value loads no top ad.
        if (Splace_Activity.adConfigs != null) {
            if (Splace_Activity.adConfigs.size() > 0) {
                if (Splace_Activity.adConfigs.get(0).adNetwork.equals("admob")) {

                    // Any exception while building or loading the AdMob request is swallowed, so
                    // the screen still opens without the ad.
                    try {
                        String top_ad_id = Splace_Activity.adConfigs.get(0).admobNativeId;
                        FolderTemplateAdListener mTemplateListener = new FolderTemplateAdListener(FolderlistActivity.this);
                        AdLoader adLoader = new AdLoader.Builder(this, top_ad_id).forUnifiedNativeAd(mTemplateListener).build();
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                    catch (Exception e) {

                    }
                } else if (Splace_Activity.adConfigs.get(0).adNetwork.equals("fb")) {

                    // Uses the fbNative3 placement id. Rendering a loaded NativeAd into
                    // native_ad_container is done by bindFacebookAd below.
                    facebookNativeAd = new NativeAd(this, Splace_Activity.adConfigs.get(0).fbNative3);
                    com.facebook.ads.NativeAdListener nativeAdListener = new FolderNativeAdListener(this);
                    facebookNativeAd.setAdListener(nativeAdListener);
                    facebookNativeAd.loadAd();
                } else if (Splace_Activity.adConfigs.get(0).adNetwork.equals("startapp")) {

                    // The top_ad card is made visible only for StartApp; the placeholder text
                    // stays until adListener replaces it.
                    top_ad_layout.setVisibility(View.VISIBLE);

                    freeAppImage = findViewById(R.id.imgFreeApp);
                    freeAppText = findViewById(R.id.txtFreeApp);
                    if (freeAppText != null)
                        freeAppText.setText("Loading Native Ad...");
                    // One ad is requested, and its bitmap is downloaded automatically so
                    // onReceiveAd can call getImageBitmap without a separate fetch.
                    startAppNativeAd.loadAd(
                            new NativeAdPreferences().setAdsNumber(1)
                                    .setAutoBitmapDownload(true).setPrimaryImageSize(2)
                            , adListener);
                }
            }
        }

        this.swipeRefresh = findViewById(R.id.swipeToRefresh);
        // Pull-to-refresh rebuilds the list through refreshFolders, which also stops the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFolders();
            }
        });
        // Below Android M, storage permission is granted at install, so folders load at once. On M
        // and later, the list loads only if WRITE_EXTERNAL_STORAGE is already granted. Otherwise
        // the rationale dialog or a request with code 1 follows, and that code is matched in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadVideoFolders(this.preferences.isMainViewList());
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadVideoFolders(this.preferences.isMainViewList());
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionDialog();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.nav_view);
        // Links the toolbar's navigation button to the drawer. syncState sets the indicator to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_navigation_button_white);
        this.navigationView.setNavigationItemSelectedListener(this);
        this.navigationView.setCheckedItem(R.id.vfolder);
        // A Switch is attached as the night item's action view and read back on the next statement
        // so the listener can be added to it.
        this.navigationView.getMenu().findItem(R.id.night).setActionView(new Switch(this));
        this.navigationView.getHeaderView(0).findViewById(R.id.ll_header).setBackgroundColor(Color.parseColor(getResources().getStringArray(R.array.colors)[this.currentTheme]));
        Switch aSwitch = (Switch) this.navigationView.getMenu().findItem(R.id.night).getActionView();
        // The checked state is set before the listener is attached, so this initial setChecked
        // does not trigger setNightMode.
        if (this.currentTheme == 13) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                FolderlistActivity.this.setNightMode(isChecked);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_toolbar, menu);
        MenuItem item = menu.findItem(R.id.grid);
        // The icon is chosen from isMainViewList: true shows R.drawable.list, false shows
        // R.drawable.grid. onOptionsItemSelected keeps the same pairing when it toggles.
        if (this.preferences.isMainViewList()) {
            item.setIcon(R.drawable.list);
        } else {
            item.setIcon(R.drawable.grid);
        }

        MenuItem gamezop = menu.findItem(R.id.gamezope);

        if (Splace_Activity.adConfigs != null) {
            if (Splace_Activity.adConfigs.size() > 0) {
                // "on" or "off" is compared ignoring case. Any other value, or a missing config,
                // leaves the visibility set in the menu resource.
                if (Splace_Activity.adConfigs.get(0).gamezopStatus.equalsIgnoreCase("on")) {
                    gamezop.setVisible(true);
                }
                else if (Splace_Activity.adConfigs.get(0).gamezopStatus.equalsIgnoreCase("off"))
                {
                    gamezop.setVisible(false);
                }
            }
        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each item id is checked in its own if rather than an else-if chain, and every path ends
        // in the super call.
        if (item.getItemId() == R.id.refresh)
        {
            loadVideoFolders(this.preferences.isMainViewList());
        }

        if (item.getItemId() == R.id.share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this Video Player App on Play Store at: https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }
        // Flips the layout and stores the new value under "main_view_type" with a synchronous
        // commit. Example: if isMainViewList is true, the list is rebuilt with
        // loadVideoFolders(false), the icon becomes grid, and false is stored.
        if (item.getItemId() == R.id.grid) {
            if (this.preferences.isMainViewList()) {
                loadVideoFolders(false);
                item.setIcon(R.drawable.grid);
                this.preferences.prefs.edit().putBoolean("main_view_type", false).commit();
            } else {
                loadVideoFolders(true);
                item.setIcon(R.drawable.list);
                this.preferences.prefs.edit().putBoolean("main_view_type", true).commit();
            }

        }

        if (item.getItemId() == R.id.gamezope)
        {
            // Opens the configured link in a Chrome custom tab
            String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

            // The EXTRA_SESSION bundle entry, even with a null binder, is what marks this VIEW
            // intent as a Custom Tabs request. The other extras set the toolbar colour and allow
            // Instant Apps.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
            intent.putExtras(extras);

            intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, AdHelper.getColor(this, R.color.colorPrimary));
            intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
            intent.setPackage(CUSTOM_TAB_PACKAGE_NAME);
            // The URL comes from the first ad config's gamezopUrl. This item can only become
            // visible through onCreateOptionsMenu when that config exists.
            intent.setData(Uri.parse(Splace_Activity.adConfigs.get(0).gamezopUrl));
            startActivity(intent, null);


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 from onCreate is handled, and only the first result, the WRITE permission,
        // is checked. An empty result from a cancelled request shows the dialog.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadVideoFolders(this.preferences.isMainViewList());
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme can change elsewhere, for example in ThemeActivity or through setNightMode. A
        // mismatch with the snapshot recreates the activity so onCreate reapplies colours and
        // theme.
        if (this.currentTheme != SettingsStore.getInstance(this).getTheme()) {
            recreate();
        }
    }

    public void refreshFolders() {
        // The folder list is built synchronously on the calling thread, so the spinner is stopped
        // only after the adapter has been replaced.
        loadVideoFolders(this.preferences.isMainViewList());
        this.swipeRefresh.setRefreshing(false);
    }

    public final void loadVideoFolders(boolean isGrid) {
        // The real screen width in pixels, including areas taken by system bars, is passed to
        // FolderAdapter.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        Context context = getApplicationContext();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_id"}, null, null, null);
        // The LinkedHashSet drops repeated bucket ids but keeps first-seen order. Example: rows
        // with ids A, B, A give folders [A, B].
        Set<String> foldersID = new LinkedHashSet<>();
        while (cursor.moveToNext()) {
            foldersID.add(cursor.getString(0));
        }
        cursor.close();
        ArrayList<String> folderid = new ArrayList<>(foldersID);
        String[] projection = {"bucket_display_name", "_data", "bucket_id"};
        ArrayList<VideoFolder> videoFolders = new ArrayList<>();
        int i = 0;
        while (i < folderid.size()) {
            // One query per bucket, sorted by date_modified descending, so the first row is the
            // most recently modified video in that folder.
            Cursor cursorVideos = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id =?", new String[]{folderid.get(i)}, "date_modified DESC");
            // A bucket that returns no rows is skipped and gets no VideoFolder.
            if (cursorVideos.moveToNext()) {
                VideoFolder videoFolder = new VideoFolder();
                videoFolder.name = cursorVideos.getString(0);
                // The newest video's _data file path is stored as the folder's thumbnail.
                videoFolder.thumbnail = cursorVideos.getString(1);
                videoFolder.id = cursorVideos.getString(2);
                // The row count goes into the duration field as text. Example: a folder holding 5
                // videos stores "5".
                videoFolder.duration = String.valueOf(cursorVideos.getCount());
                videoFolders.add(videoFolder);
            }
            cursorVideos.close();
            i++;
        }
        FolderAdapter folderAdapter;
        // isGrid true gives a GridLayoutManager with 2 columns and passes false as the adapter's
        // last argument; false gives a vertical list and passes true.
        if (isGrid) {
            folderAdapter = new FolderAdapter(this, videoFolders, width, false);
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            folderAdapter = new FolderAdapter(this, videoFolders, width, true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(folderAdapter);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // nav_share and share build the same share intent. Unmatched ids do nothing, but the
        // drawer still closes and true is returned.
        switch (item.getItemId()) {
            case R.id.nav_share:
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_SEND);
                mIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this Video Player App on Play Store at: https://play.google.com/store/apps/details?id=" + getPackageName());
                mIntent.setType("text/plain");
                startActivity(mIntent);
                break;
            case R.id.nav_theme:
                startActivity(new Intent(this, ThemeActivity.class));
                break;
            case R.id.rateus:
                String packageName = getPackageName();
                try {
                    // Tries the market: scheme first. If no app handles it,
                    // ActivityNotFoundException triggers the web store URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    break;
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    break;
                }
            case R.id.share:
                Intent mIntent2 = new Intent();
                mIntent2.setAction(Intent.ACTION_SEND);
                mIntent2.putExtra(Intent.EXTRA_TEXT, "Hey check out this Video Player App on Play Store at: https://play.google.com/store/apps/details?id=" + getPackageName());
                mIntent2.setType("text/plain");
                startActivity(mIntent2);
                break;
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Stores theme 13 when enabled and theme 4 when disabled, then calls onResume directly.
     * Example: with currentTheme 4, turning the switch on stores 13, which differs from 4, so the
     * activity is recreated.
     */
    public void setNightMode(boolean enable) {
        if (enable) {
            SettingsStore.getInstance(getApplicationContext()).setTheme(13);
            onResume();
            return;
        }
        SettingsStore.getInstance(getApplicationContext()).setTheme(4);
        onResume();
    }

    public final void bindFacebookAd(NativeAd ad) {
        // Any earlier view registration on this ad is removed before new views are bound.
        ad.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // fb_ad_unit is inflated without attaching and then added by hand. Its children are found
        // through the activity's findViewById only after they join the hierarchy.
        facebookAdView =
                (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(facebookAdView);
        LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
        // Index 0 makes the AdChoices view the container's first child, ahead of the inflated ad
        // unit.
        nativeAdContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action views are registered as clickable; the media and icon
        // views are passed separately for the ad SDK to fill.
        ad.registerViewForInteraction(
                facebookAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


}
