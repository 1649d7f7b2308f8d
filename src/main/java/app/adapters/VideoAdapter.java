/*
 * Shows a mixed list of videos, date headers and native ad slots in a RecyclerView. Each row's
 * kind comes from its list element: null is an ad, an item with a null path is a header showing
 * its folder text, and anything else is a playable video. Tapping a video copies every real video
 * of the list into the static selectedVideos list and starts VideoPlayerActivity with the tapped
 * item. Each video row's menu button offers play, share, details and delete through nested
 * listeners. A confirmed delete removes the file, purges it from the shared lists in AppUtils and
 * drops the row.
 */
package app.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.VideoPlayerActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.models.MediaItem2;
import app.media.AppUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. Null and path-less entries are placeholders, so any loop over this
     * list must skip them, as the tap handler does.
     */
    public ArrayList<MediaItem2> videos;
    public Activity activity;
    /**
     * Static, so one list is shared by every adapter instance for the life of the process. Each
     * tap on a video fills it anew with the videos of the tapped list.
     */
    public static ArrayList<MediaItem2> selectedVideos = new ArrayList<>();

    /**
     * The type codes 0, dateViewType and adViewType must stay distinct, since both
     * onCreateViewHolder and onBindViewHolder branch on them.
     */
    public int dateViewType = 1;
    public int adViewType = 2;

    @Override
    public int getItemViewType(int position) {
        // The null test must come first, because the path check would throw on an ad slot. For
        // example, the list [null, header, video] yields the types 2, 1, 0.
        if(videos.get(position) == null)
            return adViewType;
        else if(videos.get(position).path == null)
            return dateViewType;
        else
            return 0;
    }

    public VideoAdapter(Activity activity, ArrayList<MediaItem2> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any type other than the three that getItemViewType produces.
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == 0)
            viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video, parent, false));
        else if(viewType == dateViewType)
            viewHolder = new DateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_date, parent, false));
        else if(viewType == adViewType)
            viewHolder = new AdViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_advertisement, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // This is null for ad rows, so its fields are read only in the video and header branches.
        final MediaItem2 item = videos.get(position);

        if(type == 0) {
            final VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // Glide loads a frame of the video at this path as the thumbnail. The primary colour
            // fills the cell until the frame arrives, and IMMEDIATE priority puts visible rows
            // ahead of other pending loads.
            Glide.with(activity).load(item.path).priority(Priority.IMMEDIATE).apply(new RequestOptions().centerCrop().placeholder(R.color.colorPrimary)).into(viewHolder.thumbnail);

            viewHolder.nameText.setText(item.name);
            viewHolder.durationText.setText(item.duration);
            viewHolder.sizeText.setText(item.size);
            viewHolder.pathText.setText(item.path);

            // A confirmed delete later removes the row at the holder's current position.
            viewHolder.optionButton.setOnClickListener(new VideoOptionsListener(this, viewHolder, item, position));

            // The listener is rebuilt on every bind so that it captures this row's item.
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps the list to exactly this adapter's videos, with ads and
                    // headers filtered out. For example, the rows [header, A, null, B] give [A,
                    // B].
                    selectedVideos.clear();
                    for(int i=0; i<videos.size(); i++){
                        if(videos.get(i) != null)
                            if(videos.get(i).path != null)
                                selectedVideos.add(videos.get(i));
                    }
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    // Only the tapped item travels in the intent. The surrounding playable list is
                    // left in the static selectedVideos.
                    intent.putExtra("videoDetails", item);
                    activity.startActivity(intent);
                }
            });
        } else if(type == dateViewType){
            ((DateViewHolder)holder).dateText.setText(item.folder);
        } else if(type == adViewType) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            TemplateView adView = adViewHolder.adView;

            // Load a native ad into the template view
            String adUnitID = activity.getResources().getString(R.string.admobNativeAd);
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, adUnitID);
            // The listener renders the loaded ad into this row's template view. A new loader and a
            // new request are made on every bind of an ad row.
            VideoNativeAdListener nativeAd = new VideoNativeAdListener(this, adView);
            adLoaderBuilder.forUnifiedNativeAd(nativeAd);
            AdLoader adLoader = adLoaderBuilder.build();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
            // Loading is asynchronous, so the template view keeps its inflated state until the
            // listener runs.
            adLoader.loadAd(requestBuilder.build());
        }

    }

    /**
     * Holds the views of one video row, looked up once per inflation.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayout;
        public ImageView thumbnail;
        public TextView nameText,durationText,sizeText,pathText;
        public ImageView optionButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.llMain);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            nameText = itemView.findViewById(R.id.tvName);
            durationText = itemView.findViewById(R.id.tvDuration);
            sizeText = itemView.findViewById(R.id.tvSize);
            pathText = itemView.findViewById(R.id.tvPath);
            optionButton = itemView.findViewById(R.id.imgOption);
        }
    }

    /**
     * Holds the template view that a loaded native ad is drawn into.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.templateView);
        }
    }

    /**
     * Holds the text view of a header row.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvDate);
        }
    }

    /**
     * Opens the options menu for one video row. It keeps the row's holder and item for the menu
     * actions.
     */
    class VideoOptionsListener implements View.OnClickListener{
        private final VideoViewHolder holder;
        private final VideoAdapter adapter;
        private final MediaItem2 item;
        private final int position;

        VideoOptionsListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, MediaItem2 item, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The popup anchors to this row's own menu button. A new menu and a new listener chain
            // are built on each tap.
            PopupMenu popupMenu = new PopupMenu(adapter.activity, holder.optionButton);
            popupMenu.inflate(R.menu.menu_option);
            popupMenu.setOnMenuItemClickListener(new OptionsMenuListener(this));
            popupMenu.show();
        }

        class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener{
            private final VideoOptionsListener optionsListener;

            OptionsMenuListener(VideoOptionsListener optionsListener) {
                this.optionsListener = optionsListener;
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true for handled ids and false otherwise. menuPlay plays the video as a
                // tap on the row does.
                switch (item.getItemId()){
                    case R.id.menuPlay:{
                        // Going through performClick keeps a single code path for playback. Any
                        // change to the row tap handler also changes this menu action.
                        optionsListener.holder.mainLayout.performClick();
                        return true;
                    }
                    case R.id.menuShare:{
                        // The share intent carries a file URI built from the stored path. The
                        // chooser lets the user pick the app that receives the video.
                        Uri videoUri = Uri.fromFile(new File(optionsListener.item.path));
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, optionsListener.item.name);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        optionsListener.adapter.activity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                        return true;
                    }
                    case R.id.menuDetails:{
                        AlertDialog.Builder builder = new AlertDialog.Builder(optionsListener.adapter.activity);
                        LayoutInflater inflater = optionsListener.adapter.activity.getLayoutInflater();
                        // The layout is inflated with a null parent because the dialog supplies
                        // its own container.
                        View layout = inflater.inflate(R.layout.layout_dialog_video_property,null);
                        builder.setView(layout);
                        builder.setTitle("Properties");
                        // The OK handler is empty because the dialog dismisses itself when any of
                        // its buttons is pressed.
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        TextView fileText = layout.findViewById(R.id.tvFile);
                        TextView locationText = layout.findViewById(R.id.tvLocation);
                        TextView sizeText = layout.findViewById(R.id.tvSize);
                        TextView durationText = layout.findViewById(R.id.tvDuration);

                        fileText.setText(optionsListener.item.name);
                        locationText.setText(optionsListener.item.path);
                        sizeText.setText(optionsListener.item.size);
                        durationText.setText(optionsListener.item.duration);

                        AlertDialog materialDialog = builder.create();
                        materialDialog.show();
                        return true;
                    }
                    case R.id.menuDelete:{
                        AlertDialog.Builder builder = new AlertDialog.Builder(optionsListener.adapter.activity);
                        builder.setMessage("Are you sure you want to delete?");
                        builder.setCancelable(true);
                        // The chain DeleteConfirmListener to OptionsMenuListener to
                        // VideoOptionsListener gives the confirm step access to the item, holder
                        // and adapter.
                        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this);
                        builder.setPositiveButton("Delete", deleteConfirmListener);
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling, or dismissing the dialog by back press, which
                                // setCancelable(true) allows, leaves the file and every list
                                // untouched.
                                dialog.cancel();
                            }
                        });

                        builder.create().show();
                        return true;
                    }
                }
                return false;
            }

            class DeleteConfirmListener implements DialogInterface.OnClickListener{
                private final OptionsMenuListener menuListener;

                DeleteConfirmListener(OptionsMenuListener menuListener) {
                    this.menuListener = menuListener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    File file = new File(menuListener.optionsListener.item.path);
                    // Nothing changes if the file is already gone, or if delete() fails.
                    if(file.exists()){
                        if(!file.delete()){
                            Toast.makeText(menuListener.optionsListener.adapter.activity, "File not deleted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(menuListener.optionsListener.adapter.activity, "File deleted", Toast.LENGTH_SHORT).show();
                        // Asks the media scanner to rescan the path so that the system media store
                        // drops the deleted video.
                        menuListener.optionsListener.adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));

                        // Removes the video, matched by path, from the shared list in AppUtils so
                        // that this list matches what is on disk.
                        for(int i=0; i< AppUtils.videos.size(); i++){
                            if(AppUtils.videos.get(i).path.equals(menuListener.optionsListener.item.path)) {
                                AppUtils.videos.remove(i);
                            }
                        }

                        // Also removes the video, matched by path, from each folder's video list
                        // in AppUtils.
                        for(int i=0; i< AppUtils.videoFolders.size(); i++){
                            for(int j=0; j< AppUtils.videoFolders.get(i).videos.size(); j++){
                                if(AppUtils.videoFolders.get(i).videos.get(j).path.equals(menuListener.optionsListener.item.path))
                                    AppUtils.videoFolders.get(i).videos.remove(j);
                            }
                        }

                        // Removes the row at the holder's current position. A range count of
                        // 1 removes just that row from the display.
                        int position = menuListener.optionsListener.holder.getAdapterPosition();
                        // The index comes from the holder rather than the bind-time position,
                        // because earlier removals may have shifted rows since this row was bound.
                        menuListener.optionsListener.adapter.videos.remove(position);
                        menuListener.optionsListener.adapter.notifyItemRangeRemoved(position,
                                1);
                    }
                }
            }
        }
    }
}
