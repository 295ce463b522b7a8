/*
 * Shows a theme picker: it applies the stored theme, tints the toolbar with the current entry of
 * R.array.colors, and fills a three-column grid with a ColorAdapter over that same array. Before
 * building the grid, onCreate reads the first entry of Splace_Activity.adConfigs and loads at most
 * one native ad from the network it names ("admob", "fb" or "startapp"). A null or empty config
 * list, or any other value, loads no ad. The StartApp path reports back through
 * NativeAdLoadListener, which fills the freeAppImage and freeAppText views looked up in onCreate.
 * showNativeAd lays a Facebook NativeAd out in the fb_ad_unit layout.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.localad.Splace_Activity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.listeners.ThemeNativeAdListener;
import app.listeners.ThemeTemplateAdListener;
import app.settings.ThemeApplier;
import app.settings.SettingsStore;
import app.adapters.ColorAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends AppCompatActivity {
    /**
     * Made visible only on the StartApp path of onCreate.
     */
    public CardView topAdCard;
    public NativeAd nativeAd;
    public LinearLayout nativeAdContainer;
    public LinearLayout nativeAdView;

    {
        // An instance initializer, so a StartAppAd is built with this activity before onCreate
        // runs; the instance is not kept in any field.
        new StartAppAd(this);
    }

    /**
     * Created at field initialization; onReceiveAd reads the loaded ads back from this same
     * object.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    public NativeAdDetails nativeAdDetails = null;
    /**
     * These two views stay null unless the StartApp branch of onCreate looks them up, and both
     * callbacks below check for null before touching them.
     */
    public ImageView freeAppImage = null;
    public TextView freeAppText = null;
    public AdEventListener adEventListener = new NativeAdLoadListener();

    /**
     * Receives the result of the single StartApp load started in onCreate.
     */
    private class NativeAdLoadListener implements AdEventListener {
        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (freeAppText != null) {
                freeAppText.setText("Error while loading Native Ad");
            }
        }

        @Override
        public void onReceiveAd(Ad ad) {
            // onCreate asks for one ad, so only the first result is used. An empty list leaves
            // nativeAdDetails as it was (null at first), and then the views are not changed.
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();
            if (nativeAds.size() > 0) {
                nativeAdDetails = nativeAds.get(0);
            }
            if (nativeAdDetails != null && freeAppImage != null && freeAppText != null) {
                // Enables both views before filling them with the ad's downloaded bitmap and its
                // title.
                freeAppImage.setEnabled(true);
                freeAppText.setEnabled(true);
                freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                freeAppText.setText(nativeAdDetails.getTitle());
            }
        }
    }

    /**
     * Unregisters the ad from any earlier views so it can be bound again. It then inflates
     * fb_ad_unit against the container without attaching it and adds it explicitly. Next it puts
     * an AdChoicesView at index 0, so that view sits before the unit. The findViewById lookups
     * that follow search the whole activity, which now includes the inflated unit.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdContainer = findViewById(R.id.native_ad_container);
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_ad_unit, this.nativeAdContainer, false);
        this.nativeAdContainer.addView(this.nativeAdView);
        ((LinearLayout) findViewById(R.id.native_ad_container)).addView(new AdChoicesView(this, nativeAd, true), 0);
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button are passed as clickable views; the media and icon views go
        // in as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContentView, so any theme it sets applies to the layout inflated next.
        new ThemeApplier().applyTheme(this);
        setContentView(R.layout.theme_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        this.topAdCard = findViewById(R.id.top_ad);
        // Only the first config entry decides which ad network, if any, is used.
        if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
            if (Splace_Activity.adConfigs.get(0).checkAdThemeNative.equals("admob")) {
                try {
                    String adUnitId = Splace_Activity.adConfigs.get(0).admobNativeId;
                    ThemeTemplateAdListener templateAdListener = new ThemeTemplateAdListener(this);
                    // The ad unit id comes from the config, and the loaded unified native ad is
                    // handed to the template listener built with this activity.
                    AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forUnifiedNativeAd(templateAdListener).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {
                }
            } else if (Splace_Activity.adConfigs.get(0).checkAdThemeNative.equals("fb")) {
                this.nativeAd = new NativeAd(this, Splace_Activity.adConfigs.get(0).fbNative4);
                this.nativeAd.setAdListener(new ThemeNativeAdListener(this));
                this.nativeAd.loadAd();
            } else if (Splace_Activity.adConfigs.get(0).checkAdThemeNative.equals("startapp")) {
                this.topAdCard.setVisibility(View.VISIBLE);
                this.freeAppImage = findViewById(R.id.imgFreeApp);
                this.freeAppText = findViewById(R.id.txtFreeApp);
                if (this.freeAppText != null) {
                    this.freeAppText.setText("Loading Native Ad...");
                }
                // Asks for one ad with its bitmap downloaded automatically, so getImageBitmap has
                // data by the time onReceiveAd runs.
                this.startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(2), this.adEventListener);
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The stored theme index selects a string in R.array.colors, which Color.parseColor turns
        // into the toolbar color. Each entry must therefore be a format it accepts, such as
        // "#RRGGBB". An index past the array's end throws.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getStringArray(R.array.colors)[SettingsStore.getInstance(this).getTheme()])));
        ColorAdapter colorAdapter = new ColorAdapter(this, getResources().getStringArray(R.array.colors));
        RecyclerView recyclerView = findViewById(R.id.rec);
        recyclerView.setHasFixedSize(true);
        // Three color swatches per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(colorAdapter);
    }
}
