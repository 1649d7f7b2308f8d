/*
 * Lists the videos passed in the launching intent, grouped under folder headers. onCreate reads
 * the folder name for the toolbar and the serialized list. It then builds displayList in two
 * passes: first a header row wherever the folder changes between neighbours, then a null entry
 * before the 1st, 6th, 11th and so on row that has a path. The result goes to VideoAdapter in a
 * vertical RecyclerView.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.VideoAdapter;
import app.media.AdHelper;
import app.media.AppUtils;
import app.models.MediaItem2;

import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity {

    public Activity activity;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public VideoAdapter adapter;
    public String folderName;
    public ArrayList<MediaItem2> videos = new ArrayList<>();
    public ArrayList<MediaItem2> displayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        activity = this;

        AdHelper.showOrLoadAd();

        folderName = getIntent().getStringExtra("folderName");
        // getSerializableExtra returns null when the extra is missing. videos.size() then throws
        // NullPointerException inside the try, and the adapter gets an empty list.
        videos = (ArrayList<MediaItem2>) getIntent().getSerializableExtra("listVideo");

        AppUtils.setupToolbar(activity, folderName);
        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        try
        {
            displayList.clear();
            String tempFolderName = "";
            // Headers are added only when the folder differs from the previous item's, so the
            // input must already be grouped. For example, folders A, A, B give header A, v0, v1,
            // header B, v2, while A, B, A would give three headers.
            for (int i = 0; i < videos.size(); i++)
            {
                String currentFolder = videos.get(i).folder;
                // This branch sets tempFolderName before the change check below, so the first item
                // does not get a second header.
                if (i == 0)
                {
                    displayList.add(new MediaItem2(null, null, currentFolder, null, null, false));
                    tempFolderName = currentFolder;
                }

                if (!tempFolderName.equals(currentFolder))
                {
                    displayList.add(new MediaItem2(null, null, currentFolder, null, null, false));
                    tempFolderName = currentFolder;
                }

                displayList.add(videos.get(i));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            ArrayList<MediaItem2> newList = new ArrayList<>();
            newList.clear();
            int n = 0;
            for (int i = 0; i < displayList.size(); i++)
            {
                // n counts only rows whose path is not null, and n % 5 == 0 puts a null before the
                // 1st, 6th, 11th such row. Seven rows with a path therefore gain two nulls, so
                // VideoAdapter receives null entries.
                if (displayList.get(i).path != null)
                {
                    if (n % 5 == 0)
                    {
                        newList.add(null);
                    }
                    n++;
                }

                newList.add(displayList.get(i));
            }
            // The list is replaced rather than edited, so any earlier reference to the old
            // displayList no longer sees changes.
            displayList = newList;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        adapter = new VideoAdapter(activity, displayList);
        recyclerView.setAdapter(adapter);
    }
}
