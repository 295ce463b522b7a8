/*
 * Custom Application that sets up app-wide services at start and owns the promoted-app list that
 * the exit screen reads statically. attachBaseContext installs MultiDex. onCreate creates a
 * notification channel on Android O and later and initializes Facebook Audience Network. loadAds
 * posts the package name to the ad service and refills adItems from the returned data array.
 * loadAdsWithListener stores a listener first, so the response handler can report success or
 * failure to the start screen through StartActivity.StartActivityAdLoader casts.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.localad;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Application extends android.app.Application
{
    /**
     * One promoted app parsed from the service. appName, packageName and iconUrl default to empty
     * strings, while privacyPolicy and moreApps default to null.
     */
    public static class AdItem
    {
        public String appName = "";
        public String packageName = "";
        public String iconUrl = "";
        public String privacyPolicy;
        public String moreApps;
    }

    /**
     * Static, so AdViewExitActivity's adapter reads it without a reference to this object. It is
     * cleared at the start of every loadAds, so it stays empty while a request is in flight.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<AdItem>();

    public AsyncHttpClient httpClient = new AsyncHttpClient();

    /**
     * The last "success" value returned by the service. Only 1 leads to items being parsed.
     */
    public int serverSuccess;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must follow super.attachBaseContext so the base context exists.
        MultiDex.install(this);
    }

    public void loadAds()
    {
        // The list is cleared before the request is sent. If the request fails, it stays empty.
        adItems.clear();
        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());
        httpClient.post("http://adserver.example/localadservice/getalladsnew.php", params, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                response.toString();
                try {
                    // The response is turned back into a string and parsed again into a fresh
                    // JSONObject.
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    serverSuccess = obj.getInt("success");
                    // Any value other than 1 adds no items and tells the listener nothing.
                    if (serverSuccess == 1){
                        JSONArray jsonArray = obj.getJSONArray("data");

                        // getString throws JSONException when a key is missing, which ends the
                        // loop. For example, if entry 3 lacks "moreapps", entries 1 and 2 stay in
                        // the list and the catch calls triggerPrivacyPolicy instead of
                        // onAdsLoaded.
                        for (int i=0; i<jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String appName =  jsonObject.getString("app_name");
                            String packageName =  jsonObject.getString("package_name");
                            String iconUrl =  jsonObject.getString("app_icon");
                            String privacyPolicy =  jsonObject.getString("privacypolicy");
                            String moreApps =  jsonObject.getString("moreapps");

                            AdItem adItem = new AdItem();
                            adItem.appName = appName;
                            adItem.packageName = packageName;
                            adItem.iconUrl = iconUrl;
                            adItem.privacyPolicy = privacyPolicy;
                            adItem.moreApps = moreApps;

                            adItems.add(adItem);
                        }

                        // loadListener must be a StartActivity.StartActivityAdLoader, because it
                        // is cast to that type here and in each failure path.
                        if (loadListener != null){
                            ((StartActivity.StartActivityAdLoader) loadListener).onAdsLoaded();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadListener != null){
                        StartActivity.triggerPrivacyPolicy(((StartActivity.StartActivityAdLoader) loadListener).startActivity);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject t) {
                // Both failure overloads, whether the error body is JSON or text, send the start
                // activity to triggerPrivacyPolicy. With no listener set, nothing happens.
                super.onFailure(statusCode, headers, e, t);
                if (loadListener != null){
                    StartActivity.triggerPrivacyPolicy(((StartActivity.StartActivityAdLoader) loadListener).startActivity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String t, Throwable e) {
                if (loadListener != null){
                    StartActivity.triggerPrivacyPolicy(((StartActivity.StartActivityAdLoader) loadListener).startActivity);
                }
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }

    /**
     * Marker interface with no methods. Callers are reached only through the casts in loadAds.
     */
    public interface AdLoadListener
    {
    }

    public AdLoadListener loadListener;

    /**
     * The listener stays set, so later loadAds calls report to it as well.
     */
    public void loadAdsWithListener(AdLoadListener aLoadListener)
    {
        loadListener = aLoadListener;
        loadAds();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The channel id and name are the same string. Creating a channel whose id already
            // exists does not reset it, so this is harmless on every start.
            NotificationChannel channel = new NotificationChannel("WhatsDeleted", "WhatsDeleted", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Whats deleted messages");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Initializes Audience Network once at app start, before any activity builds Facebook ad
        // objects.
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }
}
