/*
 * Shows saved status media in two tabs, Images and Videos, backed by a ViewPager whose adapter
 * creates one fragment per tab. Tabs and pages stay in step in both directions: swiping updates
 * the tab through TabLayoutOnPageChangeListener, and tapping a tab moves the pager. One header
 * image launches another installed app through its launcher intent. The other opens
 * WhatsappSavedStatusActivity, but only once AdHelper.loadAdWithCallback reports it has finished.
 * Back goes through the same callback before finishing.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennozo.fullhdvideoplayerallformat2021.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.media.AdHelper;
import app.media.AppUtils;
import app.statussaver.WhatsappImageFragment;
import app.statussaver.WhatsappVideoFragment;

import java.io.File;

public class StatusSaverActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Intent intent;
    public ImageView whatsappButton, savedButton;
    /**
     * Both status directories are resolved once, when the class is initialized, from the external
     * storage root.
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

        // Tab order fixes the positions: Images is 0 and Videos is 1, matching the cases in
        // getItem.
        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText("Images");
        tabLayout.addTab(imagesTab);
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText("Videos");
        tabLayout.addTab(videosTab);

        // The page count comes from the tab count, so a tab added without a matching case in getItem()
        // gets a null fragment.
        StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Without this listener, swiping pages would leave the tab indicator on the old tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Register the listener only once
        tabLayout.addOnTabSelectedListener(tabListener);

        whatsappButton.setOnClickListener(this);
        savedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgWhatsapp:

                // getLaunchIntentForPackage returns null when that package is not installed or has
                // no launcher activity, and the click then does nothing.
                intent = activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                if (intent != null) {
                    startActivity(intent);
                }
                break;

            case R.id.imgSaved:

                // The saved-status screen is started only from onFinished, so the navigation waits
                // for AdHelper to call back.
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
        // Back does not finish right away; finish() runs only when AdHelper invokes onFinished.
        AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    /**
     * As an inner class, each adapter holds a reference to the enclosing activity.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {

        public int pageCount;

        public StatusPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment yet for
         * that position, so returning a new instance each time is expected.
         */
        @Override
        public Fragment getItem(int position) {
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
