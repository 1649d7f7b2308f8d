/*
 * Shows the start screen and starts the app's background work. onCreate starts loading a native ad
 * into the advertisement layout and an interstitial held in AdHelper. It reads the server base URL
 * and API path from the native library, builds the shared Retrofit client and enqueues the
 * video-list request. It then asks for storage and camera permissions, with MediaScanTask as the
 * result handler. Responses arrive later through VideoListCallback and the ad listeners. The start
 * button opens DashboardActivity, and Back asks for confirmation before finishing.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fennozo.fullhdvideoplayerallformat2021.Common.AppController;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AdLoadListener;
import app.listeners.NativeAdListener;
import app.listeners.VideoListCallback;
import app.media.AdHelper;
import app.media.AdRequestTask;
import app.media.ApiService;
import app.media.AppUtils;
import app.media.ClientHolder;
import app.media.MediaScanTask;

import com.google.gson.Gson;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import com.nabinbhandari.android.permissions.Permissions;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public Button startButton;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;

        try
        {
            // Build the native ad loader and request a native ad
            final RelativeLayout adParent = findViewById(R.id.rlAdvertisement);
            String adUnitId = activity.getResources().getString(R.string.admobNativeAd);
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
            NativeAdListener nativeAdListener = new NativeAdListener(this, adParent);
            // NativeAdListener gets adParent, so a loaded native ad is shown inside the
            // rlAdvertisement layout.
            builder.forUnifiedNativeAd(nativeAdListener);
            // Video assets inside the native ad start muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            AdLoadListener adLoadListener = new AdLoadListener(this);
            builder.withAdListener(adLoadListener);
            AdLoader adLoader = builder.build();
            // The request carries a test-device id; the interstitial request below uses the same
            // id.
            AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            adLoader.loadAd(request);
        }
        catch (Exception e)
        {
            // Any failure while building or requesting the native ad is only logged, so the rest
            // of onCreate still runs.
            e.printStackTrace();
        }


        try
        {
            // The interstitial is built on AppController.context rather than this activity and
            // stored in the static AdHelper.interstitialAd, so the object stays reachable after
            // this screen is gone.
            AdHelper.interstitialAd = new InterstitialAd(AppController.context);
            AdHelper.interstitialAd.setAdUnitId(AppController.context.getResources().getString(R.string.admobInterstitialAd));
            AdHelper.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
            AdHelper.interstitialAd.setAdListener(new AdRequestTask());
        }
        catch (Resources.NotFoundException e)
        {
            // Only Resources.NotFoundException is caught here; any other exception from the
            // interstitial setup leaves onCreate.
            e.printStackTrace();
        }


        // The native method works because the static block loaded native-lib when the class was
        // initialized. Retrofit rejects a null base URL and requires its path to end with "/", so
        // the returned string must meet that when the client is first built.
        AppUtils.baseUrl = BaseUrlFromJNI();
        // Build the shared Retrofit client once
        if (ClientHolder.client == null) {
            // ClientHolder.client is static, so a later onCreate reuses the first client and does
            // not pick up a changed baseUrl.
            ClientHolder.client = new Retrofit.Builder()
                    .baseUrl(AppUtils.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }

        // Create the API service proxy
        ApiService apiService = ClientHolder.client.create(ApiService.class);
        AppUtils.apiService = apiService;
        // apiPath, like baseUrl, comes from the native library and is the argument passed
        // to fetchData.
        AppUtils.apiPath = VideoCallAPIFromJNI();

        startButton = findViewById(R.id.btnStart);

        // The call runs asynchronously, and VideoListCallback receives the response together with
        // this activity.
        apiService.fetchData(AppUtils.apiPath).enqueue(new VideoListCallback(this));

        // Ask for storage and camera permissions
        AppUtils.ScanListener scanListener = new AppUtils.ScanListener() {
        };
        // All three permissions are checked together, and MediaScanTask receives the empty
        // ScanListener and this activity.
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"};
        Permissions.Options options = new Permissions.Options();
        options.setSettingsDialogTitle("Warning!");
        options.setRationaleDialogTitle("Info");
        Permissions.check(activity, permissions, "storage permissions are required because...", options,
                new MediaScanTask(scanListener, activity));

        startButton.setOnClickListener(this);

        // The posted runnable dismisses the progress indicator after a fixed 2500 ms, whether or
        // not the fetchData request has finished.
        AppUtils.showProgress(activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.dismissProgress();
            }
        }, 2500);
    }

    @Override
    public void onBackPressed() {

        // Because the dialog is not cancelable, an outside tap or Back does not close it. Only Yes
        // finishes the activity; No has a null listener and just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
                // The splash screen does not finish, so it stays in the back stack under
                // DashboardActivity.
                intent = new Intent(activity, DashboardActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Implemented in native-lib; its result is used as the Retrofit base URL.
     */
    public native String BaseUrlFromJNI();
    public native String VideoCallAPIFromJNI();
    static {
        // Runs once at class initialization, before any onCreate. If the library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
}
