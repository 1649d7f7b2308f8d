/*
 * Holds one fragment container: VideoFragment is added at creation, and each bottom navigation
 * selection replaces it with a new FolderFragment or VideoFragment. Pressing back finishes the
 * activity only from AdHelper's finish callback.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fennozo.fullhdvideoplayerallformat2021.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.media.AdHelper;
import app.media.AppUtils;
import app.statussaver.FolderFragment;
import app.statussaver.VideoFragment;

/**
 * Shows VideoFragment or FolderFragment in R.id.frameLayout under a bottom navigation bar.
 */
public class DashboardVideoPlayerActivity extends AppCompatActivity {

    public Activity activity;

    public BottomNavigationView bottomNavigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_video_player);

        activity = this;

        AppUtils.setupToolbar(activity, "Video Player");

        bottomNavigationView = findViewById(R.id.bottomNavigationView);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first fragment is added; later tab switches use replace, so only one fragment is in
        // R.id.frameLayout.
        fragmentTransaction.add(R.id.frameLayout, new VideoFragment());
        fragmentTransaction.commit();


        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Any item other than menuFolders, including selecting the video tab again,
                // creates a new VideoFragment instead of reusing the current one.
                Fragment fragment = item.getItemId() == R.id.menuFolders ? new FolderFragment() : new VideoFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
                // Returning true marks the tapped item as selected in the bottom bar.
                return true;
            }
        });
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // The default back handling is skipped, so the activity closes only when onFinished runs.
        AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }
}
