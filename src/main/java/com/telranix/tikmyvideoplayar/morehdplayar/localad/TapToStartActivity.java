/*
 * Runs the screen that sits between app start and the folder list, loading ads and wiring the
 * screen's buttons. onCreate reads the first entry of Splace_Activity.adConfigs to choose an
 * interstitial provider (admob or fb) and a native provider (admob, fb or startapp), and fills a
 * horizontal list from the static StartActivity.adItems. The start button shows the loaded
 * interstitial, if there is one, or else opens FolderlistActivity directly. The other buttons open
 * the store, a share chooser, a more-apps link and a Chrome custom tab. Fields set in onCreate are
 * read later by the click handlers and by listener objects that receive this activity.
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
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.telranix.tikmyvideoplayar.morehdplayar.activity.FolderlistActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import cz.msebera.android.httpclient.Header;

import ads.ui.AppViewHolder;
import ads.ui.AdHelper;
import ads.ui.ItemClickSupport;
import ads.ui.TapAdListener;
import ads.ui.TapInterstitialAdListener;
import ads.ui.TapItemClickListener;
import ads.ui.TapNativeAdListener;
import ads.ui.TapTemplateListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TapToStartActivity extends AppCompatActivity {
    public ImageView startButton, shareButton, gamezopButton;
    public ImageView rateButton, moreAppButton;
    public CardView topAdCard;

    public RecyclerView recyclerView;
    public AppListAdapter adapter;
    public Context context;
    public RelativeLayout localAdLayout;

    public InterstitialAd interstitialAd;

    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    public AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Holds the "success" integer from the last impression post; stays 0 until a post succeeds.
     */
    public int impressionSuccess;

    /**
     * Both StartApp objects are built during field initialisation, with this activity as their
     * context.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * These three stay null unless the startapp native branch in onCreate runs, which lets
     * adEventListener skip the view updates.
     */
    public NativeAdDetails nativeAdDetails = null;
    public ImageView freeAppImage = null;
    public TextView freeAppText = null;
    /**
     * Callback for the StartApp native request made in onCreate, which asks for a single ad.
     */
    public AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // Only the first ad is used, and nativeAdDetails keeps its previous value when the
            // list is empty.
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            // The views exist only on the startapp path, so this guard is what keeps a late or
            // unexpected callback from touching null views.
            if (nativeAdDetails != null && freeAppImage != null && freeAppText != null) {
                freeAppImage.setEnabled(true);
                freeAppText.setEnabled(true);
                freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                freeAppText.setText(nativeAdDetails.getTitle());
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // A failure only changes the text; the image view is left as the layout defines it.
            if (freeAppText != null) {
                freeAppText.setText("Error while loading " + "Native Ad");
            }
        }
    };

    public void freeAppClick(View view) {
    }

    /**
     * Tries the market scheme first and falls back to the web store page when no app handles it.
     * It uses the context field, so it works only after onCreate has set that field.
     */
    public final void openPlayStore(String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Requires admobInterstitial to exist already; onCreate calls this only on the admob
     * interstitial path, right after creating it.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        admobInterstitial.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Closes this screen outright instead of running the default back handling.
        finish();
    }

    /**
     * Set in bindFbNativeAd; the container is looked up again on each bind.
     */
    public LinearLayout nativeAdContainer, nativeAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);
        startButton = findViewById(R.id.btn_taptostart);
        shareButton = findViewById(R.id.btn_shareapp);
        moreAppButton = findViewById(R.id.btn_moreapp);
        rateButton = findViewById(R.id.rate);
        gamezopButton = findViewById(R.id.gamezop);
        topAdCard = findViewById(R.id.top_ad);
        context = this;
        localAdLayout = findViewById(R.id.localad);
        // Hiding and then showing leaves the local ad layout visible.
        localAdLayout.setVisibility(View.GONE);
        localAdLayout.setVisibility(View.VISIBLE);
        // The list is wired only when StartActivity.adItems has entries; otherwise recyclerView
        // and adapter stay null.
        if (StartActivity.adItems != null && StartActivity.adItems.size() > 0) {
            recyclerView = findViewById(R.id.ad_recycle_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutFrozen(true);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the apps scroll sideways.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 0, false);
            recyclerView.setLayoutManager(mLayoutManager);
            adapter = new AppListAdapter(context);
            recyclerView.setAdapter(adapter);
            // Item taps go to a TapItemClickListener that receives this activity.
            ItemClickSupport.from(recyclerView).itemClickListener = new TapItemClickListener(this);
        }
        // Every ad decision reads only the first config entry; with no configs, no ads load and
        // the start button goes straight to the folder list.
        if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
            // The gamezop check ignores case, but the type checks below use exact equals, so
            // "AdMob" would match neither provider.
            if (Splace_Activity.adConfigs.get(0).gamezopStatus.equalsIgnoreCase("on"))
                gamezopButton.setVisibility(View.VISIBLE);
            else if (Splace_Activity.adConfigs.get(0).gamezopStatus.equalsIgnoreCase("off"))
                gamezopButton.setVisibility(View.INVISIBLE);
            // For a value other than "admob" or "fb", no interstitial object is created here.
            if (Splace_Activity.adConfigs.get(0).interstitialType.equals("admob")) {
                try {
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
                    admobInterstitial.setAdUnitId(Splace_Activity.adConfigs.get(0).admobInterId);
                    admobInterstitial.setAdListener(new TapAdListener(this));
                    // Exceptions from creating or loading the interstitial are swallowed, so the
                    // screen still opens without an ad.
                    loadInterstitialAd();
                } catch (Exception e) {

                }
            } else if (Splace_Activity.adConfigs.get(0).interstitialType.equals("fb")) {
                // The fb interstitial is built before the try, so only the listener and load calls
                // are guarded.
                interstitialAd = new InterstitialAd(this, Splace_Activity.adConfigs.get(0).fbInter3);
                try {
                    interstitialAd.setAdListener(new TapInterstitialAdListener(this));
                    interstitialAd.loadAd();
                } catch (Exception e) {

                }
            }

            // The loader is local, so nothing keeps it after onCreate returns.
            AdLoader adLoader = null;
            if (Splace_Activity.adConfigs.get(0).nativeType.equals("admob")) {
                try {
                    String adUnitId = Splace_Activity.adConfigs.get(0).admobNativeId;
                    adLoader = new AdLoader.Builder(this, adUnitId).forUnifiedNativeAd(new TapTemplateListener(this)).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {

                }
            } else if (Splace_Activity.adConfigs.get(0).nativeType.equals("fb")) {
                // Kept in a field so the native ad outlives onCreate, unlike the local AdLoader
                // above.
                fbNativeAd = new NativeAd(this, Splace_Activity.adConfigs.get(0).fbNative2);
                fbNativeAd.setAdListener(new TapNativeAdListener(this));
                fbNativeAd.loadAd();
            } else if (Splace_Activity.adConfigs.get(0).nativeType.equals("startapp")) {
                // The top card is made visible only for StartApp, which fills the free-app image
                // and text views inside it.
                topAdCard.setVisibility(View.VISIBLE);
                freeAppImage = findViewById(R.id.imgFreeApp);
                freeAppText = findViewById(R.id.txtFreeApp);
                if (freeAppText != null) {
                    freeAppText.setText("Loading Native Ad...");
                }
                // Requests one ad and has bitmaps downloaded automatically, so onReceiveAd can
                // call getImageBitmap directly.
                startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(4), adEventListener);
            }
        }
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler rechecks the configs at click time, because they are static and may
                // differ from what onCreate saw.
                if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0) {
                    if (Splace_Activity.adConfigs.get(0).interstitialType.equals("admob")) {
                        // When the ad is loaded it is shown instead of navigating; moving on after
                        // the ad closes is left to the listener that received this activity.
                        if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        } else {
                            Intent i = new Intent(TapToStartActivity.this, FolderlistActivity.class);
                            // CLEAR_TOP brings back an existing FolderlistActivity in the task,
                            // clearing activities above it, rather than stacking a second copy.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            TapToStartActivity.this.startActivity(i);
                        }
                    } else if (Splace_Activity.adConfigs.get(0).interstitialType.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded())
                            interstitialAd.show();
                        else {
                            Intent i = new Intent(TapToStartActivity.this, FolderlistActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            TapToStartActivity.this.startActivity(i);
                        }
                    } else if (Splace_Activity.adConfigs.get(0).interstitialType.equals("startapp")) {
                        // For startapp the folder list is opened first and the ad is then shown on
                        // top of it.
                        Intent i = new Intent(TapToStartActivity.this, FolderlistActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        TapToStartActivity.this.startActivity(i);
                        startAppAd.showAd(TapToStartActivity.this);
                    }
                } else {
                    Intent i = new Intent(TapToStartActivity.this, FolderlistActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TapToStartActivity.this.startActivity(i);
                }
            }
        });
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Takes the link from the first ad item; an empty list, a missing or bad link,
                    // or no app to open it all fall into the catch and show the toast.
                    intent.setData(Uri.parse(StartActivity.adItems.get(0).moreApps));
                    // NEW_TASK is needed because the intent is started from the application
                    // context rather than from this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Uri uri = Uri.parse("market://details?id=com.telranix.tikmyvideoplayar.morehdplayar");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // NO_HISTORY, NEW_DOCUMENT and MULTIPLE_TASK open the store page as a separate
                // task that is not kept in the back stack.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    TapToStartActivity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Web fallback for devices with no app that handles the market scheme.
                    TapToStartActivity.this.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=com.telranix.tikmyvideoplayar.morehdplayar")));
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // labelRes is the resource ID of the app's label, so the share subject is the
                // app's name.
                final int stringId = TapToStartActivity.this.getApplicationInfo().labelRes;
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(stringId));
                intent.putExtra(Intent.EXTRA_TEXT, "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=com.telranix.tikmyvideoplayar.morehdplayar");
                startActivity(Intent.createChooser(intent, "Share link:"));
            }
        });
        gamezopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the game page as a Chrome custom tab
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                final Bundle extras = new Bundle();
                // A session binder extra, even a null one, is what marks the intent as a custom
                // tab request.
                extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                intent.putExtras(extras);
                intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, AdHelper.getColor(TapToStartActivity.this, R.color.colorPrimary));
                intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                // The package is fixed to Chrome, so the intent resolves only where that browser
                // is installed.
                intent.setPackage("com.android.chrome");
                // The URL is read from the first config when tapped, not stored in onCreate.
                intent.setData(Uri.parse(Splace_Activity.adConfigs.get(0).gamezopUrl));
                context.startActivity(intent, null);
            }
        });
    }

    /**
     * Posts this app's package name and stores the server's "success" value; on failure nothing
     * changes.
     */
    public void reportImpression() {
        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        httpClient.post("http://ads.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                response.toString();
                try {
                    // Rebuilds the response from its string form before reading "success"; a
                    // missing or non-integer key lands in the catch.
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    impressionSuccess = obj.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Reads StartActivity.adItems live on each call, so the list must not shrink while the view is
     * attached; the constructor ignores its argument.
     */
    public class AppListAdapter extends RecyclerView.Adapter {

        public AppListAdapter(Context context) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from adview_listitem without attaching it, as RecyclerView
            // requires.
            final View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            final AppViewHolder viewHolder = new AppViewHolder(myView);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AppViewHolder vHolder = (AppViewHolder) holder;
            // A failure loading the icon clears it and still shows the item's name, so a recycled
            // row keeps nothing of another app.
            try {
                // Picasso loads the icon asynchronously; passing a null callback means load
                // results are not reported here.
                Picasso.with(TapToStartActivity.this)
                        .load(StartActivity.adItems.get(position).iconUrl)
                        .into(vHolder.appIcon, null);
                vHolder.appName.setText(StartActivity.adItems.get(position).appName);
                vHolder.appName.setTextSize(11);
                // Selecting the text view lets a marquee-style name scroll, if the row layout
                // enables it.
                vHolder.appName.setSelected(true);
            } catch (Exception e) {
                vHolder.appIcon.setImageDrawable(null);
                vHolder.appName.setText(StartActivity.adItems.get(position).appName);
            }
        }

        @Override
        public int getItemCount() {
            // The adapter is created only when this list is non-empty, so the first layout always
            // has at least one row.
            return StartActivity.adItems.size();
        }
    }

    /**
     * Inflates a fresh fb_ad_unit into native_ad_container, puts an AdChoices view at index 0,
     * fills the unit from the ad and registers it for clicks. Each call adds another unit rather
     * than replacing the previous one.
     */
    public final void bindFbNativeAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        ((LinearLayout) findViewById(R.id.native_ad_container)).addView(new AdChoicesView(this, nativeAd, true), 0);
        // These lookups search from the activity's root view, so they find views inside the unit
        // that was just added.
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
        // A hidden call-to-action still keeps its space, because INVISIBLE is used rather than
        // GONE.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button respond to clicks; the media view and icon are
        // passed separately as the ad's media and icon views.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Set in onCreate on the fb native path only, and null otherwise.
     */
    public NativeAd fbNativeAd;
}
