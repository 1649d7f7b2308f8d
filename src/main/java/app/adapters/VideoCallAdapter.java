/*
 * Binds a mixed list in which null entries become ad rows inflated from item_advertisement, and
 * other entries become room rows showing a name and an online text. getItemViewType decides the
 * row kind from the entry itself, and both onCreateViewHolder and onBindViewHolder follow that
 * choice. A tap on a room passes only its name to VideoCallActivity, through the intent extra
 * name.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.VideoCallActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.models.ChatItem;

import java.util.ArrayList;

/**
 * Lists chat rooms. A null entry is an ad slot, left empty; tapping a room starts a video call
 * named after it.
 */
public class VideoCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null entries are allowed and mark ad positions, so a caller inserts nulls where ad rows
     * should appear.
     */
    public ArrayList<ChatItem> chatItems;
    public Activity activity;
    /**
     * Type code of an ad slot; 0 is a room row.
     */
    public int adViewType = 1;

    /**
     * The list is kept by reference, so later changes to it show once the adapter is notified.
     */
    public VideoCallAdapter(Activity activity, ArrayList<ChatItem> chatItems) {
        this.activity = activity;
        this.chatItems = chatItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: [room, null, room] gives view types 0, 1, 0.
        if (chatItems.get(position) == null)
            return adViewType;
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == adViewType)
            return new AdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_advertisement, parent, false));
        return new RoomViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_room, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad slots get no ad request, so they stay empty.
        if (getItemViewType(position) == adViewType)
            return;

        final ChatItem item = chatItems.get(position);
        RoomViewHolder viewHolder = (RoomViewHolder) holder;
        viewHolder.nameText.setText(item.name);
        viewHolder.onlineText.setText(item.online);

        // Each bind sets a fresh listener capturing the current item, so a recycled row starts the
        // call for the room it now shows.
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoCallActivity.class);
                intent.putExtra("name", item.name);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Views from item_chat_room.
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayout;
        public TextView nameText, onlineText;

        public RoomViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.llMain);
            nameText = itemView.findViewById(R.id.tvName);
            onlineText = itemView.findViewById(R.id.tvOnline);
        }
    }

    /**
     * Holds the TemplateView of an ad row; nothing in this adapter fills it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.templateView);
        }
    }
}
