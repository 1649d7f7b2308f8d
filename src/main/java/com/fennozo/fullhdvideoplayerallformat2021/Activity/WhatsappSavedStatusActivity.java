/*
 * Hosts two tabs, saved images and saved videos, each backed by a fragment in a ViewPager. Tabs
 * are created first and their count sizes the pager adapter. Swiping moves the tab indicator
 * through TabLayoutOnPageChangeListener, and tapping a tab moves the pager through the tab
 * listener, keeping the two in step both ways.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennozo.fullhdvideoplayerallformat2021.R;
import com.google.android.material.tabs.TabLayout;

import app.media.AdHelper;
import app.media.AppUtils;
import app.statussaver.WhatsappSavedImageFragment;
import app.statussaver.WhatsappSavedVideoFragment;

public class WhatsappSavedStatusActivity extends AppCompatActivity {

    public Activity activity;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_saved_status);

        activity = WhatsappSavedStatusActivity.this;

        AdHelper.loadNativeAd(activity);

        AppUtils.setupToolbar(activity, "Saved Status");

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Saved Image");
        tabLayout.addTab(tab);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("Saved Video");
        tabLayout.addTab(tab2);

        // The count is read here, so tabs must be added before this line; with the two tabs above
        // pageCount is 2.
        StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab, by tap or through the page listener, sets the pager to the same
                // index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);


    }


    /**
     * Builds a new fragment per pager index: 0 gives the saved image list, 1 the saved video list.
     * Only these two indices have fragments, so pageCount must stay at most 2.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {

        public int pageCount;

        public StatusPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            // Fixed at construction; getCount reports it unchanged.
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new WhatsappSavedImageFragment();
                case 1:
                    return new WhatsappSavedVideoFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }
}
