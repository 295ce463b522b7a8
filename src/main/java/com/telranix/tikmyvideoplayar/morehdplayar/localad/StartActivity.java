/*
 * Builds the start screen from two shared sources: the promo list held in Application and the
 * first of Splace_Activity's ad configs. The promo list is shown in a horizontal list once
 * Application reports it loaded. In the config, checkAdStartInter picks AdMob or Facebook for the
 * interstitial, and checkAdStartNative picks AdMob, Facebook or StartApp for the native slot. All
 * loading starts in onCreate. The start button shows whichever interstitial has loaded and
 * otherwise opens TapToStartActivity directly. The listener objects it creates are handed this
 * activity, and its public fields and methods are what they can reach. Back always goes to
 * AdViewExitActivity.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.localad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import cz.msebera.android.httpclient.Header;

import ads.ui.AdConfig;
import ads.ui.AppViewHolder;
import ads.ui.ItemClickSupport;
import ads.ui.StartAdListener;
import ads.ui.StartInterstitialAdListener;
import ads.ui.StartItemClickListener;
import ads.ui.StartNativeAdListener;
import ads.ui.StartTemplateListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start screen: the promo app list from the ad server, a native ad and the start button, which
 * shows the configured interstitial before the tap-to-start screen. Back leads to the exit screen.
 */
public class StartActivity extends AppCompatActivity {
    /** The promo items: the same list that Application fills. */
    public static ArrayList<Application.AdItem> adItems = Application.adItems;

    /**
     * Set in onCreate; sendImpression reads the package name through it.
     */
    public Context context;
    /**
     * Stays null unless the config picks "fb" for the start interstitial; the start button checks
     * for null before use.
     */
    public InterstitialAd fbInterstitial;
    /**
     * Stays null unless the config picks "admob"; triggerAdmobRequest needs it set.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public NativeAd fbNativeAd;
    public RecyclerView recyclerView;
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Holds the "success" value of the last impression reply, and 0 until one arrives.
     */
    public int impressionSuccess;
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    public ImageView freeAppImage;
    public TextView freeAppText;

    /**
     * Used only in the StartApp branch of onCreate, which assigns freeAppImage and freeAppText
     * before loading, so these callbacks find both views set.
     */
    public AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Only the first ad is shown; an empty result leaves the loading text in place.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                freeAppImage.setEnabled(true);
                freeAppText.setEnabled(true);
                freeAppImage.setImageBitmap(ads.get(0).getImageBitmap());
                freeAppText.setText(ads.get(0).getTitle());
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            freeAppText.setText("Error while loading Native Ad");
        }
    };

    /** Shows the promo list once Application has loaded it. */
    public static class StartActivityAdLoader implements Application.AdLoadListener {
        /**
         * The activity whose list is filled once Application's load completes.
         */
        public final StartActivity startActivity;

        public StartActivityAdLoader(StartActivity startActivity) {
            this.startActivity = startActivity;
        }

        public void onAdsLoaded() {
            // Reads recyclerView, so onCreate must set it before registering this loader.
            RecyclerView list = startActivity.recyclerView;
            list.setLayoutManager(new LinearLayoutManager(startActivity, LinearLayoutManager.HORIZONTAL, false));
            // PromoAdapter is an inner class, so it is built from the activity instance.
            list.setAdapter(startActivity.new PromoAdapter());
            // Clicks on promo rows are routed to a StartItemClickListener built with this
            // activity.
            ItemClickSupport.from(list).itemClickListener = new StartItemClickListener(startActivity);
        }
    }

    /**
     * Reads the static adItems at each call, so the count and the rows follow whatever list
     * Application holds when the list binds.
     */
    public class PromoAdapter extends RecyclerView.Adapter<AppViewHolder> {
        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false));
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            try {
                // If loading the icon throws, the icon is left blank rather than breaking the
                // bind.
                Picasso.with(StartActivity.this).load(adItems.get(position).iconUrl).into(holder.appIcon, null);
            } catch (IllegalArgumentException e) {
                holder.appIcon.setImageDrawable(null);
            }
            holder.appName.setText(adItems.get(position).appName);
            holder.appName.setTextSize(11);
            // Selected, so a marquee-ellipsized name can scroll.
            holder.appName.setSelected(true);
        }

        @Override
        public int getItemCount() {
            return adItems.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = this;
        recyclerView = findViewById(R.id.ad_recycle_view);
        ((Application) getApplication()).loadAdsWithListener(new StartActivityAdLoader(this));
        // With no config loaded, no ad is requested and the start button goes straight on.
        if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
            AdConfig config = Splace_Activity.adConfigs.get(0);
            // Only "admob" and "fb" create an interstitial; any other value leaves both fields
            // null.
            if (config.checkAdStartInter.equals("admob")) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                admobInterstitial.setAdUnitId(config.admobInterId);
                admobInterstitial.setAdListener(new StartAdListener(this));
                // First request; triggerAdmobRequest is public so one can be asked for again
                // later.
                triggerAdmobRequest(this);
            } else if (config.checkAdStartInter.equals("fb")) {
                fbInterstitial = new InterstitialAd(this, config.fbInter2);
                fbInterstitial.setAdListener(new StartInterstitialAdListener(this));
                fbInterstitial.loadAd();
            }
            // Chooses the native network separately from the interstitial, so the two may differ.
            if (config.checkAdStartNative.equals("admob")) {
                loadAdmobNative(config.admobNativeId);
            } else if (config.checkAdStartNative.equals("fb")) {
                fbNativeAd = new NativeAd(this, config.fbNative1);
                fbNativeAd.setAdListener(new StartNativeAdListener(this));
                fbNativeAd.loadAd();
            } else if (config.checkAdStartNative.equals("startapp")) {
                // The top ad area is made visible only for StartApp, and the views its listener
                // fills are looked up only here.
                findViewById(R.id.top_ad).setVisibility(View.VISIBLE);
                freeAppImage = findViewById(R.id.imgFreeApp);
                freeAppText = findViewById(R.id.txtFreeApp);
                freeAppText.setText("Loading Native Ad...");
                // Asks for one ad whose bitmap is downloaded automatically, so onReceiveAd can
                // show the image directly.
                startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1)
                        .setAutoBitmapDownload(true).setPrimaryImageSize(4), adEventListener);
            }
        }
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded interstitial the next screen opens at once; after one, its
                // listener opens it when the ad closes.
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                } else {
                    Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                    // With CLEAR_TOP, an existing TapToStartActivity further up the back stack is
                    // reused and the screens above it are cleared.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerPrivacyPolicy(StartActivity.this);
            }
        });
    }

    private void loadAdmobNative(String adUnitId) {
        // Hands the loaded unified native ad to a StartTemplateListener built with this activity.
        new AdLoader.Builder(this, adUnitId).forUnifiedNativeAd(new StartTemplateListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this screen; it only opens the exit screen
        // on top.
        startActivity(new Intent(this, AdViewExitActivity.class));
    }

    /** Loads the next AdMob interstitial, so one is ready for the next start. */
    public static void triggerAdmobRequest(StartActivity activity) {
        // Needs admobInterstitial set, which happens only when the config picks "admob".
        activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /** Opens the first promo item's privacy policy; with no list, asks for a connection. */
    public static void triggerPrivacyPolicy(StartActivity activity) {
        try {
            // Any failure lands in the catch: an empty promo list, a missing or unparsable link,
            // or no app able to open it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adItems.get(0).privacyPolicy));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public final void openMarketListing(String packageName) {
        try {
            // Tries the store app's scheme first; if no app handles it, falls back to the web
            // listing with the same package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Reports an ad impression for this app; the reply's "success" is kept. */
    public void sendImpression() {
        RequestParams params = new RequestParams();
        // Identifies this app to the server by its own package name.
        params.put("packagename", context.getPackageName());
        httpClient.post("http://adserver.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A reply without "success" is logged and the old value is kept.
                    impressionSuccess = response.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Fills native_ad_container with the Facebook ad unit, AdChoices above it. */
    public final void populateFbNativeAd(NativeAd nativeAd) {
        // Clears any earlier registration of this ad before binding it to new views.
        nativeAd.unregisterView();
        LinearLayout container = findViewById(R.id.native_ad_container);
        LinearLayout adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_ad_unit, container, false);
        container.addView(adView);
        // Inserted at index 0, so AdChoices sits above the ad unit in the container.
        container.addView(new AdChoicesView(this, nativeAd, true), 0);
        TextView title = adView.findViewById(R.id.native_ad_title);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        title.setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
        ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(nativeAd.getAdSocialContext());
        ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(nativeAd.getSponsoredTranslation());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(nativeAd.getAdCallToAction());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        // Only the title and the button react to clicks; the media and icon views are passed as
        // the ad's media and icon.
        nativeAd.registerViewForInteraction(adView, (MediaView) adView.findViewById(R.id.native_ad_media),
                (AdIconView) adView.findViewById(R.id.native_ad_icon), clickableViews);
    }
}
