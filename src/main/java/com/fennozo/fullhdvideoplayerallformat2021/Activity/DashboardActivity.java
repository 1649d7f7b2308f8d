/*
 * Serves as the home screen. In onCreate it asks AdHelper to load ads, puts a navigation drawer
 * behind the toolbar, starts a Play Core update check and connects six tiles to one click handler.
 * Four tiles open their activity only from AdHelper's finish callback; the privacy tile opens
 * WebViewActivity directly, and the more-apps tile sends a view intent. The install state listener
 * is registered in onCreate and onRestart and unregistered in onStop, so it is attached only
 * between a start and the next stop. Results sent with AppUpdateSuccessListener.REQUEST_CODE come
 * back through onActivityResult.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fennozo.fullhdvideoplayerallformat2021.R;
import com.google.android.material.navigation.NavigationView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;

import app.listeners.AppUpdateSuccessListener;
import app.listeners.InstallStateListener;
import app.media.AdHelper;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    public Activity activity;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;

    public LinearLayout videoCallLayout, videoPlayerLayout, statusSaverLayout,
            galleryLayout, privacyPolicyLayout, moreAppLayout;

    /**
     * One field shared by every click branch; each branch assigns it just before calling
     * startActivity, including the branches that run later inside an AdHelper callback.
     */
    public Intent intent;

    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        activity = this;

        AdHelper.showOrLoadAd();
        AdHelper.loadNativeAd(activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Depends on setSupportActionBar on the previous line having installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Links the drawer to the toolbar's navigation button; the two string resources describe
        // the open and closed states for accessibility.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(drawerToggle);
        // Makes the toggle icon match the drawer's current open or closed state; it runs after the
        // toggle is attached as a listener.
        drawerToggle.syncState();

        // Drawer item taps go to onNavigationItemSelected, which only closes the drawer.
        navigationView.setNavigationItemSelectedListener(this);

        // Shared app update component, created once
        appUpdateManager = AppUpdateManagerFactory.create(activity);

        // This listener is added here and in onRestart, and removed in onStop.
        installStateListener = new InstallStateListener(this);

        appUpdateManager.registerListener(installStateListener);

        // The update info arrives later, not here; TaskExecutors.MAIN_THREAD delivers it to
        // AppUpdateSuccessListener on the main thread, and only a successful result is handled.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AppUpdateSuccessListener(this));

        videoCallLayout = (LinearLayout) findViewById(R.id.llSaxVideoCall);
        videoPlayerLayout = (LinearLayout) findViewById(R.id.llVideoPlayer);
        statusSaverLayout = (LinearLayout) findViewById(R.id.llStatusSaver);
        galleryLayout = (LinearLayout) findViewById(R.id.llGallery);
        privacyPolicyLayout = (LinearLayout) findViewById(R.id.llPrivacyPolicy);
        moreAppLayout = (LinearLayout) findViewById(R.id.llMoreApp);

        // All six tiles share this activity as their listener, and onClick tells them apart by
        // view id.
        videoCallLayout.setOnClickListener(this);
        videoPlayerLayout.setOnClickListener(this);
        statusSaverLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
        moreAppLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the update request code is checked; any result other than RESULT_OK, including the
        // user backing out with RESULT_CANCELED, shows the failure toast.
        if (requestCode == AppUpdateSuccessListener.REQUEST_CODE) {
            if (resultCode != RESULT_OK)
                Toast.makeText(activity, "App download failed", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {

        // A first back press with the drawer open only closes the drawer and stays on screen. With
        // the drawer closed, the activity finishes from AdHelper's callback, because
        // super.onBackPressed is never called.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
                @Override
                public void onFinished() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llSaxVideoCall:
                // ChatRoomActivity starts when AdHelper calls onFinished, not at the tap itself;
                // the next three tiles work the same way with their own activities.
                AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        intent = new Intent(activity, ChatRoomActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.llVideoPlayer:
                AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        intent = new Intent(activity, DashboardVideoPlayerActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.llStatusSaver:
                AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        intent = new Intent(activity, StatusSaverActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.llGallery:
                AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        intent = new Intent(activity, GalleryActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.llPrivacyPolicy:
                // Skips AdHelper; WebViewActivity gets a "title" extra and a "link" extra read
                // from R.string.strPrivacyLink.
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "Privacy Policy");
                intent.putExtra("link", getResources().getString(R.string.strPrivacyLink));
                startActivity(intent);
                break;
            case R.id.llMoreApp:
                // The system picks an app for the strMoreApp URI; if no app can handle it,
                // startActivity throws ActivityNotFoundException.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getResources().getString(R.string.strMoreApp)));
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every drawer item does the same thing: it closes the drawer and returns true to mark the
        // selection as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Adds back the listener that onStop removed; onRestart only follows an onStop, so each
        // removal is matched by one re-registration.
        appUpdateManager.registerListener(installStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers an onCreate that stopped before appUpdateManager was assigned.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }
}
