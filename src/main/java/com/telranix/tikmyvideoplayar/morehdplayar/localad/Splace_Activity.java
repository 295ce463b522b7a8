/*
 * Splash screen that, once a storage permission is granted, fetches this package's ad
 * configuration into the static adConfigs list and starts a six-second timer. onCreate checks the
 * permissions and calls loadConfig then startTimer, and onRequestPermissionsResult does the same
 * after a grant. The first config entry's splash setting picks an AdMob or a Facebook
 * interstitial. Picking either cancels the timer, so moving on is left to the ad callbacks. Each
 * forward path starts StartActivity and finishes this screen, and timerExpired keeps a late config
 * response from loading an ad. updateImpression reports the first AdMob impression.
 */
package com.telranix.tikmyvideoplayar.morehdplayar.localad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.ui.AdConfig;
import ads.ui.SplashInterstitialAdListener;

import com.telranix.tikmyvideoplayar.morehdplayar.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splace_Activity extends Activity
{
    public Context context;
    public Activity activity;
    /**
     * The "success" value from the last impression report.
     */
    public int adServiceSuccess;
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Static and read by other screens, for example entry 0 in AdViewExitActivity. It is cleared
     * only after a response with success 1 and a data array, so earlier values survive failed
     * loads.
     */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();
    public AsyncHttpClient configHttpClient = new AsyncHttpClient();
    public int configSuccess;

    public final void loadConfig()
    {
        RequestParams params = new RequestParams();
        params.put("packagename", getApplicationContext().getPackageName());
        configHttpClient.post("http://adserver.example/adservice/get_app_config.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                response.toString();
                try {
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    configSuccess = obj.getInt("success");
                    // A non-1 response returns early and leaves the timer running, so the screen
                    // moves on at the timeout.
                    if (configSuccess != 1){
                        return;
                    }
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // Clearing comes after getJSONArray, so a response without "data" throws first
                    // and leaves the old configs in place.
                    adConfigs.clear();

                    for (int i=0; i<jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Every key is required: a missing one throws JSONException and aborts the
                        // loop with the list only partly filled. The timer has not been cancelled
                        // at that point, so the screen still moves on when it fires.
                        boolean checkNative =  jsonObject.getBoolean("check_native");
                        String packagename =  jsonObject.getString("packagename");
                        String nativeUrl =  jsonObject.getString("native_url");
                        String checkAdSplash =  jsonObject.getString("check_ad_splash");
                        String checkAdStartInter =  jsonObject.getString("check_ad_start_inter");
                        String checkAdStartNative =  jsonObject.getString("check_ad_start_native");
                        String checkAdTaptostartInter =  jsonObject.getString("check_ad_taptostart_inter");
                        String checkAdTaptostartNative =  jsonObject.getString("check_ad_taptostart_native");
                        String checkAdExitNative =  jsonObject.getString("check_ad_exit_native");
                        String checkAdFolderlistNative =  jsonObject.getString("check_ad_folderlist_native");
                        String checkAdThemeNative =  jsonObject.getString("check_ad_theme_native");
                        String admobAppId =  jsonObject.getString("admob_appid");
                        String admobInterId =  jsonObject.getString("admob_interid");
                        String admobNativeId =  jsonObject.getString("admob_nativeid");
                        // The banner id is read and discarded, but its key must still be present,
                        // or this call throws.
                        jsonObject.getString("admob_bannerid");
                        String startapp =  jsonObject.getString("startapp");
                        String gamezopUrl =  jsonObject.getString("gamezop_url");
                        String checkGamezopBtn =  jsonObject.getString("check_gamezop_btn");

                        String fbInter1 =  jsonObject.getString("fbinter1");
                        String fbInter2 =  jsonObject.getString("fbinter2");
                        String fbInter3 =  jsonObject.getString("fbinter3");
                        String fbNative1 =  jsonObject.getString("fbnative1");
                        String fbNative2 =  jsonObject.getString("fbnative2");
                        String fbNative3 =  jsonObject.getString("fbnative3");
                        String fbNative4 =  jsonObject.getString("fbnative4");
                        String fbNative5 =  jsonObject.getString("fbnative5");

                        AdConfig adConfig = new AdConfig();
                        adConfig.checkNative = checkNative;
                        adConfig.packageName = packagename;
                        adConfig.native_url = nativeUrl;
                        adConfig.checkAdSplash = checkAdSplash;
                        adConfig.checkAdStartInter = checkAdStartInter;
                        adConfig.checkAdStartNative = checkAdStartNative;
                        // Several keys land in differently named fields: check_ad_taptostart_inter
                        // goes to interstitialType, check_ad_taptostart_native to nativeType,
                        // check_ad_folderlist_native to adNetwork, and check_gamezop_btn to
                        // gamezopStatus.
                        adConfig.interstitialType = checkAdTaptostartInter;
                        adConfig.nativeType = checkAdTaptostartNative;
                        adConfig.checkAdExitNative = checkAdExitNative;
                        adConfig.adNetwork = checkAdFolderlistNative;
                        adConfig.checkAdThemeNative = checkAdThemeNative;
                        adConfig.admobAppId = admobAppId;
                        adConfig.admobInterId = admobInterId;
                        adConfig.admobNativeId = admobNativeId;
                        adConfig.startApp = startapp;
                        adConfig.gamezopUrl = gamezopUrl;
                        adConfig.gamezopStatus = checkGamezopBtn;

                        adConfig.fbInter1 = fbInter1;
                        adConfig.fbInter2 = fbInter2;
                        adConfig.fbInter3 = fbInter3;
                        adConfig.fbNative1 = fbNative1;
                        adConfig.fbNative2 = fbNative2;
                        adConfig.fbNative3 = fbNative3;
                        adConfig.fbNative4 = fbNative4;
                        adConfig.fbNative5 = fbNative5;

                        adConfigs.add(adConfig);
                    }

                    if (adConfigs != null && adConfigs.size() > 0)
                    {
                        // Only entry 0 decides the splash ad. A value other than "admob" or "fb"
                        // leaves the timer running, so the screen moves on after six seconds.
                        if (adConfigs.get(0).checkAdSplash.equals("admob"))
                        {
                            // A cancelled Timer never runs its pending task, so from here on only
                            // the ad callbacks start StartActivity.
                            if (timer != null)
                            {
                                timer.cancel();
                                timer.purge();
                            }

                            // If the timer has already fired, StartActivity is already on its way,
                            // so no ad is loaded for this finished screen.
                            if (!timerExpired)
                            {
                                loadAdMobInterstitial();
                            }
                        }
                        else if (adConfigs.get(0).checkAdSplash.equals("fb")) {
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }
                            if (!timerExpired)
                            {
                                // Uses the fbInter1 placement with the application context.
                                // SplashInterstitialAdListener receives this activity.
                                fbInterstitial = new InterstitialAd(getApplicationContext(), adConfigs.get(0).fbInter1);
                                try {
                                    fbInterstitial.setAdListener(new SplashInterstitialAdListener(Splace_Activity.this));
                                    fbInterstitial.loadAd();
                                } catch (Exception e) {
                                    startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                                    finish();
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A parse error is only logged. Whether the screen moves on then depends on
                    // the timer still being scheduled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a failed request the timer is stopped and the start screen opens immediately
                // instead of waiting for the timeout.
                if (timer != null) {
                    timer.cancel();
                }
                startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                finish();
            }

        });
    }

    public Timer timer;
    /**
     * volatile because it is written on the Timer's thread and read on the main thread.
     */
    public volatile boolean timerExpired;

    public void startTimer()
    {
        // moves on to the start screen if no splash ad shows up within six seconds
        TimerTask splashTimeoutTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the Timer's own background thread, not the main thread.
                timerExpired = true;
                startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                finish();
            }
        };

        // A new Timer is created on every call. The schedule delay is in milliseconds.
        timer = new Timer();
        timer.schedule(splashTimeoutTask, 6000);
    }




    /**
     * Posts the package name to the impression service and stores the returned success value. It
     * uses the context field, so it must run after onCreate, and failures are ignored.
     */
    public void updateImpression()
    {
        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        httpClient.post("http://adserver.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                response.toString();
                try {
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    adServiceSuccess = obj.getInt("success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Removes the title bar and status bar. Both must be set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);

        context = this;
        activity = this;

        // Any exception from the permission check or the request is swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int permissionStatus1 = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionStatus2 = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // proceeds when at least one of the storage permissions is granted
                if (permissionStatus1 == PackageManager.PERMISSION_GRANTED || permissionStatus2 == PackageManager.PERMISSION_GRANTED) {
                    loadConfig();
                    startTimer();
                } else {
                    // Request code 1 is the one onRequestPermissionsResult handles.
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        }
        catch (Exception ee) {
        }
    }

    public final void loadAdMobInterstitial()
    {
        try
        {
            // Initializes the Mobile Ads SDK with the app id from config entry 0 before building
            // the interstitial.
            MobileAds.initialize(Splace_Activity.this, adConfigs.get(0).admobAppId);
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(Splace_Activity.this);
            adMobInterstitial.setAdUnitId(adConfigs.get(0).admobInterId);
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Closing the ad and failing to load it both lead to the start screen, so the
                    // splash does not stay behind the ad.
                    startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                    finish();
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads, with no further check.
                    adMobInterstitial.show();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // the impression is reported only once per install
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // The "adImpression" flag lives in the default shared preferences. It is
                    // written right after the report is sent, whether or not the report succeeds,
                    // so a failed report is not sent again.
                    boolean adImpression = sharedPreferences.getBoolean("adImpression", false);
                    if (!adImpression){
                        updateImpression();
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }
            });
        }
        catch (Exception ee)
        {
            // If SDK setup or the ad request throws, the screen goes straight to the start screen.
            startActivity(new Intent(Splace_Activity.this, StartActivity.class));
            finish();
        }
    }

    public InterstitialAd fbInterstitial;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
            {
                // Either of the two grants is enough. If both are denied, the activity finishes
                // without opening StartActivity.
                if (grantResults.length > 0
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED))
                {
                    loadConfig();
                    startTimer(); }
                else
                {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public void onResume()
    {
        // The flag is cleared on every resume, before super.onResume runs.
        timerExpired = false;
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        // Cancels the timer so its task cannot start StartActivity after this screen is destroyed.
        // Cancelling a Timer that is already cancelled has no effect.
        if (timer != null)
        {
            timer.cancel();
        }
        super.onDestroy();
    }
}
