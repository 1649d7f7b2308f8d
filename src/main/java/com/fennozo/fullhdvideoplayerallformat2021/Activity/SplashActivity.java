package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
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

import h.e.a.a.c;
import h.g.b.a.p0.e;
import h.g.b.b.a.d;
import h.g.b.b.a.m;
import h.g.b.b.a.t;
import h.g.b.b.e.a.bk2;
import h.g.b.b.e.a.bl2;
import h.g.b.b.e.a.gl2;
import h.g.b.b.e.a.i5;
import h.g.b.b.e.a.jk2;
import h.g.b.b.e.a.o2;
import h.g.b.b.e.a.on2;
import h.g.b.b.e.a.rn2;
import h.g.b.b.e.a.ta;
import h.g.b.b.e.a.uk2;
import h.g.b.b.e.a.ul2;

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

        // Any exception during ad setup is logged and swallowed, so the rest of onCreate still
        // runs without an ad.
        try
        {
            // Build the native ad loader and request a native ad
            final RelativeLayout adParent = findViewById(R.id.rlAdvertisement);
            String adUnitId = activity.getResources().getString(R.string.admobNativeAd);
            e.k(activity, "context cannot be null");
            uk2 adFactory = gl2.j.b;
            ta adapterCreator = new ta();
            ul2 builder = (ul2) new bl2(adFactory, activity, adUnitId, adapterCreator).b(activity, false);
            NativeAdListener nativeAdListener = new NativeAdListener(this, adParent);
            try {
                // The unreachable throw keeps this RemoteException catch legal, since Java rejects
                // catching a checked exception that the try block cannot throw. The same pattern
                // repeats in the blocks below.
                if (false) {
                    throw (RemoteException) null;
                }
                builder.d6(new i5(nativeAdListener));
            } catch (RemoteException e) {
                c.h2("Failed to add google native ad listener", e);
            }
            t.a videoOptionsBuilder = new t.a();
            videoOptionsBuilder.a = true;
            d adLoader = null;
            t videoOptions = new t(videoOptionsBuilder, null);
            h.g.b.b.a.w.d.a adOptionsBuilder = new h.g.b.b.a.w.d.a();
            adOptionsBuilder.d = videoOptions;
            h.g.b.b.a.w.d adOptions = adOptionsBuilder.a();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.a3(new o2(adOptions));
            } catch (RemoteException e) {
                c.h2("Failed to specify native ad options", e);
            }
            AdLoadListener adLoadListener = new AdLoadListener(this);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                builder.r5(new bk2(adLoadListener));
            } catch (RemoteException e) {
                c.h2("Failed to set AdListener.", e);
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // If building fails here, adLoader stays null, and the load call below throws
                // NullPointerException, which the outer catch logs and swallows.
                adLoader = new d(activity, builder.n6());
            } catch (RemoteException e) {
                c.d2("Failed to build AdLoader.", e);
            }
            rn2 adRequest = new rn2();
            adRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            on2 request = new on2(adRequest);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader.b.b6(jk2.a(adLoader.a, request));
            } catch (RemoteException e) {
                c.d2("Failed to load ad.", e);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // Only Resources.NotFoundException is caught here. Any other failure in this block
        // propagates out of onCreate.
        try
        {
            AdHelper.adLoader = new m(AppController.context);
            AdHelper.adLoader.d(AppController.context.getResources().getString(R.string.admobInterstitialAd));
            rn2 adRequest = new rn2();
            adRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            AdHelper.adLoader.a.b(new on2(adRequest));
            AdHelper.adLoader.c(new AdRequestTask());
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }


        AppUtils.storagePath = BaseUrlFromJNI();
        // Build the shared Retrofit client once
        if (ClientHolder.client == null) {
            ClientHolder.client = new Retrofit.Builder()
                    .baseUrl(AppUtils.storagePath)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }

        // Create the API service proxy
        ApiService adService = ClientHolder.client.create(ApiService.class);
        AppUtils.apiService = adService;
        // downloadDir, like storagePath, comes from the native library and is the argument passed
        // to fetchData.
        AppUtils.downloadDir = VideoCallAPIFromJNI();

        startButton = findViewById(R.id.btnStart);

        adService.fetchData(AppUtils.downloadDir).enqueue(new VideoListCallback(this));

        // Ask for storage and camera permissions
        AppUtils.ScanListener scanListener = new AppUtils.ScanListener() {
        };
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"};
        h.h.a.a.b.a options = new h.h.a.a.b.a();
        options.c = "Warning!";
        options.b = "Info";
        h.h.a.a.b.a(activity, permissions, "storage permissions are required because...", options,
                new MediaScanTask(scanListener, activity));

        startButton.setOnClickListener(this);

        // The progress indicator is shown for a fixed 2500 ms, whatever the state of the requests
        // started above.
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

        // With cancelable off, only the buttons close the dialog. "No" just dismisses it.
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
                intent = new Intent(activity, DashboardActivity.class);
                startActivity(intent);
                break;
        }
    }

    public native String BaseUrlFromJNI();
    public native String VideoCallAPIFromJNI();
    static {
        // The native methods above can only be called after this library loads. If it is missing,
        // class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
}
