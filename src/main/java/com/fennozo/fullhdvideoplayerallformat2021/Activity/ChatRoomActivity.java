/*
 * Generates 100 chat rooms, each labelled with a random online count, and mixes null entries into
 * the list. It then shows the list in a vertical RecyclerView through VideoCallAdapter. Pressing
 * back goes through AdHelper, and the activity finishes only inside the listener passed there.
 */
package com.fennozo.fullhdvideoplayerallformat2021.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.VideoCallAdapter;
import app.media.AdHelper;
import app.media.AppUtils;
import app.models.ChatItem;

import java.util.ArrayList;
import java.util.Random;

public class ChatRoomActivity extends AppCompatActivity {

    public Activity activity;

    public RecyclerView recyclerView;
    public VideoCallAdapter adapter;
    /**
     * Starts with the generated rooms and is then replaced by the list with null entries, so the
     * adapter is only ever given the mixed list.
     */
    public ArrayList<ChatItem> chatItems = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);

        activity = this;

        AppUtils.setupToolbar(activity, "Random Video Call");

        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        for (int i = 0; i < 100; i++)
        {
            Random random = new Random();
            int max = 1000, min = 100;
            // nextInt(901) returns 0 to 900, so num lies between 100 and 1000 inclusive; for
            // example, a draw of 250 gives "350 Online".
            int num = min + random.nextInt(max - min + 1);
            chatItems.add(new ChatItem("Chat Room " + (i + 1), num + " Online"));
        }

        try {
            ArrayList<ChatItem> model = new ArrayList<>();
            model.clear();

            // A null entry is placed before every fifth room
            int count = 0;
            for (int i = 0; i < chatItems.size(); i++) {
                // count starts at 0, so nulls go before the rooms at indexes 0, 5, 10 and so on;
                // the 100 rooms become 120 entries, and the first entry is null.
                if (count % 5 == 0) {
                    model.add(null);
                }
                model.add(chatItems.get(i));
                count++;
            }
            chatItems = model;
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new VideoCallAdapter(activity, chatItems);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not close the screen by itself; finish
        // runs only when AdHelper calls onFinished.
        AdHelper.loadAdWithCallback(new AdHelper.OnFinishListener() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }

}
