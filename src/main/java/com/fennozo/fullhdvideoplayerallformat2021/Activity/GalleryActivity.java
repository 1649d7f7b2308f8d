/*
 * Shows AppUtils.imageFolders in a three-column grid through FolderAdapter. Pressing back finishes
 * the activity from AdHelper's finish callback.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.FolderAdapter;
import app.media.AdHelper;
import app.media.AppUtils;

public class GalleryActivity extends AppCompatActivity {

    public Activity activity;

    public RecyclerView recyclerView;
    public FolderAdapter adapter;
    public GridLayoutManager layoutManager;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so finish depends on AdHelper calling onFinished.
        AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        activity = this;

        AppUtils.setupToolbar(activity, "Gallery");

        recyclerView = findViewById(R.id.recyclerView);
        // Each row holds three folder cells.
        layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);

        // The shared static AppUtils.imageFolders list is passed in as is; no local list is built
        // here.
        adapter = new FolderAdapter(activity, AppUtils.imageFolders);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A delete in the image pager may have changed the folders and their counts.
        adapter.notifyDataSetChanged();
    }
}
