/*
 * Builds a sectioned three-column grid for one folder. It copies FolderAdapter.currentFolderImages
 * into the static images list and inserts an extra MediaItem each time the header value changes.
 * The folder name from the intent titles the toolbar. Because images and adapter are static, all
 * ImageActivity instances share them, and each new one clears and refills the same list.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.FolderAdapter;
import app.adapters.ImageGridAdapter;
import app.media.AdHelper;
import app.media.AppUtils;
import app.models.MediaItem;

import java.util.ArrayList;

public class ImageActivity extends AppCompatActivity {

    public Activity activity;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public String folderName;
    public static ImageGridAdapter adapter;
    public static ArrayList<MediaItem> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        activity = this;

        AdHelper.loadNativeAd(activity);

        folderName = getIntent().getStringExtra("folderName");

        AppUtils.setupToolbar(activity, folderName);

        recyclerView = findViewById(R.id.recyclerView);

        // Clears entries left by a previously opened folder before refilling.
        images.clear();

        // Insert a header entry whenever the grouping value changes
        String currentHeader = "";
        // Example: headers A, A, B give [header A, A, A, header B, B]. An empty folder list yields
        // no entries at all.
        for (int i = 0; i < FolderAdapter.currentFolderImages.size(); i++) {
            String header = FolderAdapter.currentFolderImages.get(i).header;
            if (i == 0) {
                images.add(new MediaItem(null, header));
                currentHeader = header;
            }
            // Setting currentHeader in the i == 0 branch makes this check false for the first
            // item, so it never gets a second header.
            if (!currentHeader.equals(header)) {
                images.add(new MediaItem(null, header));
                currentHeader = header;
            }
            images.add(FolderAdapter.currentFolderImages.get(i));
        }

        layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions index the same images list the adapter shows. An entry with a null
                // header field spans all 3 columns, and every other entry fills one cell.
                if (images.get(position).header == null) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ImageGridAdapter(activity, images);
        recyclerView.setAdapter(adapter);
    }
}
