package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennozo.fullhdvideoplayerallformat2021.R;
import com.google.android.material.tabs.TabLayout;

import g.b.c.j_2;
import g.n.a.r;

import app.media.AdHelper;
import app.media.AppUtils;
import app.statussaver.WhatsappImageFragment;
import app.statussaver.WhatsappVideoFragment;

import java.io.File;

public class StatusSaverActivity extends j_2 implements View.OnClickListener {

    public Activity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Intent intent;
    public ImageView whatsappButton, savedButton;
    /**
     * Both paths are resolved once, at class load, from the external storage root.
     */
    public final static File whatsappStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
    public final static File businessStatusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        activity = this;

        AdHelper.loadNativeAd(this);

        AppUtils.setupToolbar(activity, "Status Saver");

        tabLayout = findViewById(R.id.tablayout);
        whatsappButton = findViewById(R.id.imgWhatsapp);
        savedButton = findViewById(R.id.imgSaved);
        viewPager = findViewById(R.id.viewpager);

        TabLayout.g_2 imagesTab = tabLayout.h();
        imagesTab.a("Images");
        // Tab order, Images then Videos, must match the adapter's positions 0 and 1.
        tabLayout.a(imagesTab, tabLayout.b_3.isEmpty());
        TabLayout.g_2 videosTab = tabLayout.h();
        videosTab.a("Videos");
        tabLayout.a(videosTab, tabLayout.b_3.isEmpty());

        // The page count comes from the tab count, so a tab added without a matching case in j()
        // gets a null fragment.
        StatusPagerAdapter adapter = new StatusPagerAdapter(l(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.b(new TabLayout.h_2(tabLayout));
        TabLayout.d tabListener = new TabLayout.d() {
            @Override
            public void c(TabLayout.g_2 tab) {
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {

            }
        };
        // Register the listener only once
        if (!tabLayout.F.contains(tabListener)) {
            tabLayout.F.add(tabListener);
        }

        whatsappButton.setOnClickListener(this);
        savedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgWhatsapp:

                // The launch intent is null when that package is not installed, and then the click
                // does nothing.
                intent = activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                if (intent != null) {
                    startActivity(intent);
                }
                break;

            case R.id.imgSaved:

                // The saved-status screen opens only from the ad callback, after the ad step
                // finishes.
                AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        intent = new Intent(activity, WhatsappSavedStatusActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen also waits for the ad callback, rather than finishing immediately.
        AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    public class StatusPagerAdapter extends r {

        public int pageCount;

        public StatusPagerAdapter(g.n.a.j_2 fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public int c() {
            return pageCount;
        }

        @Override
        public Fragment j(int position) {
            // Any position other than 0 or 1 returns null.
            switch (position) {

                case 0:
                    return new WhatsappImageFragment();

                case 1:
                    return new WhatsappVideoFragment();
            }
            return null;
        }
    }
}
