package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.fennozo.fullhdvideoplayerallformat2021.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import g.b.c.j_2;
import g.n.a.k_2;

import app.media.AdHelper;
import app.media.AppUtils;
import app.statussaver.VideoFragment;

/**
 * Shows VideoFragment in R.id.frameLayout under a bottom navigation bar.
 */
public class DashboardVideoPlayerActivity extends j_2 {

    public Activity activity;

    public BottomNavigationView bottomNavigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_video_player);

        activity = this;

        AppUtils.setupToolbar(activity, "Video Player");

        bottomNavigationView = findViewById(R.id.bottomNavigationView);

        k_2 fragmentManager = (k_2) l();

        // The fragment is added in this transaction and committed right away in onCreate.
        g.n.a.a fragmentTransaction = new g.n.a.a(fragmentManager);
        fragmentTransaction.c(R.id.frameLayout, new VideoFragment(), null, 1);
        fragmentTransaction.f();


        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.b() {

        });
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // super is not called. The screen closes only once the ad callback fires.
        AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }
}
