/*
 * Shows an exit screen with a three-column grid of promoted apps from the static
 * Application.adItems list and one native ad slot. The ad network for that slot comes from the
 * first entry of Splace_Activity.adConfigs. onCreate builds the grid only when the list already
 * has items, then branches on the exit-native setting. AdMob loads through an AdLoader, Facebook
 * through a NativeAd that populateFacebookAd can lay out, and StartApp through startAppNativeAd,
 * whose adEventListener fills the free-app card. Closing the app takes two back presses, tracked
 * by backPressedOnce. openPlayStore opens an app's store page.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.localad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ui.AdExitItemClickListener;
import ads.ui.AdExitNativeAdListener;
import ads.ui.AdExitTemplateListener;
import ads.ui.AppViewHolder;
import ads.ui.ItemClickSupport;


import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class AdViewExitActivity  extends Activity
{
    public RecyclerView adRecyclerView;
    public Context context;
    {
        // Instance initializer that runs during construction, in source order with the field
        // initializers, so it runs before startAppNativeAd is built. The created object is not
        // stored.
        new StartAppAd(this);
    }
    /**
     * Built at construction time with the activity. loadAd is called on it only in the StartApp
     * branch of onCreate.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first ad from a successful StartApp load. It stays null until onReceiveAd finds
     * one.
     */
    public NativeAdDetails nativeAdDetails = null;
    /**
     * The free-app views are looked up only in the StartApp branch and stay null otherwise, which
     * adEventListener checks before touching them.
     */
    public ImageView freeAppImage = null;
    public TextView freeAppTitle = null;

    @Override
    public void onBackPressed()
    {
        // a second press within two seconds closes the app
        if (backPressedOnce)
        {
            // finishAffinity closes this activity and the activities below it in the task that
            // share its affinity.
            finishAffinity();
            return;
        }
        // The flag is set before the toast. onBackPressed runs on the main thread, so the Handler
        // posts its reset to the same thread and the flag needs no locking.
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Example: presses at 0 s and 1.5 s exit the app, while presses at 0 s and 2.5 s only show
        // the toast a second time.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                backPressedOnce = false;
            }
        }, 2000);
    }

    public NativeAd facebookNativeAd;
    public LinearLayout nativeAdContainer;
    public LinearLayout fbAdView;
    public CardView topAdCard;

    {
        // Another initializer that creates an object during construction without storing it.
        new AsyncHttpClient();
    }

    /**
     * Relies on the context field, which is set in onCreate, so it must not be called earlier. The
     * market: URI needs an installed store app. Without one, ActivityNotFoundException switches to
     * the web URL, and a failure there is not caught.
     */
    public final void openPlayStore(String packageName)
    {
        try
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe)
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    /**
     * True from the first back press until the delayed reset in onBackPressed runs.
     */
    public boolean backPressedOnce = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);
        context = this;

        topAdCard = findViewById(R.id.top_ad);

        // adItems is filled asynchronously by Application.loadAds. If the list is still empty
        // here, the grid is never set up on this screen.
        if(Application.adItems != null && Application.adItems.size() > 0)
        {
            adRecyclerView = findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            adRecyclerView.setLayoutFrozen(true);
            // GridLayoutManager extends LinearLayoutManager, so the cast-free assignment works.
            // With 3 spans and vertical orientation, 7 items fill rows of 3, 3 and 1.
            LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(layoutManager);

            AdAppAdapter adapter = new AdAppAdapter(context);
            adRecyclerView.setAdapter(adapter);

            // Item taps reach AdExitItemClickListener through ItemClickSupport, and the listener
            // is given this activity.
            ItemClickSupport.from(adRecyclerView).itemClickListener = new AdExitItemClickListener(this);
        }

        // Only entry 0 of the config list is consulted. The comparison is exact and
        // case-sensitive, so any other value, or an empty list, leaves the ad slot untouched.
        if (Splace_Activity.adConfigs != null && Splace_Activity.adConfigs.size() > 0){
            if (Splace_Activity.adConfigs.get(0).checkAdExitNative.equals("admob")) {
                // Any exception from building or starting the AdMob loader is swallowed, which
                // leaves the slot empty.
                try {
                    String admobNativeId = Splace_Activity.adConfigs.get(0).admobNativeId;
                    AdExitTemplateListener templateListener = new AdExitTemplateListener(this);
                    AdLoader adLoader = new AdLoader.Builder(this, admobNativeId).forUnifiedNativeAd(templateListener).build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {}
            } else if (Splace_Activity.adConfigs.get(0).checkAdExitNative.equals("fb"))
            {
                // The fbNative5 placement id from the config is the one used on this screen.
                facebookNativeAd = new NativeAd(this, Splace_Activity.adConfigs.get(0).fbNative5);
                facebookNativeAd.setAdListener(new AdExitNativeAdListener(this));
                facebookNativeAd.loadAd();
            }
            else if (Splace_Activity.adConfigs.get(0).checkAdExitNative.equals("startapp"))
            {
                // The top card is made visible only when StartApp is chosen.
                topAdCard.setVisibility(View.VISIBLE);

                freeAppImage = findViewById(R.id.imgFreeApp);
                freeAppTitle = findViewById(R.id.txtFreeApp);
                // findViewById returns null when the id is absent from the layout. This check and
                // the ones in adEventListener keep that case from throwing.
                if (freeAppTitle != null) {
                    freeAppTitle.setText("Loading Native Ad...");
                }
                // Requests a single ad with its bitmap auto-downloaded, so onReceiveAd can use
                // getImageBitmap directly.
                startAppNativeAd.loadAd(
                        new NativeAdPreferences()
                                .setAdsNumber(1)
                                .setAutoBitmapDownload(true)
                                .setPrimaryImageSize(4), adEventListener);

            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Expects an ad that has already loaded. unregisterView first drops any earlier view binding
     * so the ad can be registered again. Each call inflates another fb_ad_unit into
     * native_ad_container. The ad's texts are then filled in, and the ad is bound to the unit, its
     * media view and its icon view.
     */
    public final void populateFacebookAd(NativeAd ad)
    {
        ad.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // attachToRoot is false so the container supplies the layout params, and the explicit
        // addView does the attaching.
        fbAdView = (LinearLayout) layoutInflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(fbAdView);

        // This lookup uses the same id as nativeAdContainer, so the AdChoices view is inserted at
        // index 0 of that container, ahead of fbAdView.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
        adChoicesContainer.addView(adChoicesView, 0);


        // These views are found through the activity's whole view tree, which is why fbAdView has
        // to be added before the lookups.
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
        // INVISIBLE keeps the button's space in the layout, which GONE would not.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable. The media and icon
        // views go in as separate arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(
                fbAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Static forwarder to openPlayStore on the given activity. Only packageName reaches the URI.
     */
    public static void openPlayStoreFor(AdViewExitActivity adViewExitActivity, String appName, String packageName)
    {
        adViewExitActivity.openPlayStore(packageName);
    }

    /**
     * Created as a field initializer, so it exists before onCreate passes it to loadAd. StartApp
     * calls back into it with the load result.
     */
    public AdEventListener adEventListener = new AdEventListener()
    {
        @Override
        public void onReceiveAd(Ad ad)
        {
            // When the list is empty, nativeAdDetails keeps its earlier value, which is null on
            // the first load.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list
            if (ads.size() > 0)
            {
                nativeAdDetails = ads.get(0);
            }

            if(nativeAdDetails != null)
            {
                if (freeAppImage != null && freeAppTitle != null) {
                    // Both views are enabled before the ad's image and title are written into
                    // them.
                    freeAppImage.setEnabled(true);
                    freeAppTitle.setEnabled(true);

                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    freeAppTitle.setText(nativeAdDetails.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure only the title changes. The image view keeps whatever it showed before.
            if (freeAppTitle != null) {
                freeAppTitle.setText("Error while loading Native Ad");
            }
        }
    };


    /**
     * Reads Application.adItems directly on every bind and count, without keeping its own copy.
     * The constructor's context argument is not stored, and binding uses the outer activity
     * instead.
     */
    public class AdAppAdapter extends RecyclerView.Adapter
    {
        public AdAppAdapter(Context context)
        {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflates without attaching, because the RecyclerView adds the row itself, and wraps
            // the row in AppViewHolder.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false);
            AppViewHolder vh = new AppViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // The cast holds because onCreateViewHolder only ever creates AppViewHolder instances.
            final AppViewHolder itemHolder = (AppViewHolder) holder;
            try
            {
                // Picasso loads the icon asynchronously into appIcon, with no completion callback.
                Picasso.with(AdViewExitActivity.this)
                        .load(Application.adItems.get(position).iconUrl)
                        .into(itemHolder.appIcon, null);
                itemHolder.appName.setText(Application.adItems.get(position).appName);
                // Text size is 11 sp. setSelected(true) is what a TextView set to marquee
                // ellipsizing needs before it scrolls.
                itemHolder.appName.setTextSize(11);
                itemHolder.appName.setSelected(true);
            }
            catch (Exception ee)
            {
                // The fallback clears the icon and still shows the app name.
                itemHolder.appIcon.setImageDrawable(null);
                itemHolder.appName.setText(Application.adItems.get(position).appName);
            }
        }

        @Override
        public int getItemCount()
        {
            // The count follows the live size of the static list.
            return Application.adItems.size();
        }
    }
}
