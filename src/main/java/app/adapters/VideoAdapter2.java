/*
 * Lists video files in a grid where each cell has a thumbnail and share and save buttons.
 * onBindViewHolder loads the thumbnail with Glide and checks whether a copy already exists in the
 * app's "Whatsapp Video" directory to pick the save or delete icon. It then connects
 * VideoPlayClickListener, VideoShareClickListener and VideoSaveClickListener, each given this
 * adapter and the path. VideoSaveClickListener calls copyFile to write the copy and reads activity
 * for its toasts.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.media.AppUtils;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class VideoAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Also read by the listener classes, which use it to start activities and show toasts.
     */
    public Activity activity;
    public ArrayList<String> paths;

    /**
     * Static, so the separate listener classes can keep a reference to a holder and change its
     * save icon.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView saveView;
        public ImageView shareView;
        public ImageView thumbnail;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            mainLayout = view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            shareView = view.findViewById(R.id.imgShare);
            saveView = view.findViewById(R.id.imgSave);
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
            int padding = AppUtils.dpToPx(10);

            // two items across and three down per screen
            int itemWidth = (int) ((screenWidth - padding) / 2.0);
            // Example: a 720-pixel-wide screen with 20 pixels of padding gives itemWidth
            // (720-20)/2.0 = 350.
            int itemHeight = (int) ((screenHeight - padding) / 3.0);

            mainLayout.getLayoutParams().width = itemWidth;
            mainLayout.getLayoutParams().height = itemHeight;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type gets the same cell layout and holder.
        return new VideoViewHolder(inflater.inflate(R.layout.item_whatsapp_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        String path = paths.get(position);
        RequestBuilder<Drawable> request = Glide.with(this.activity).load(Uri.fromFile(new File(path))).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher));
        // loading gif request set on the builder
        request.thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif));
        request.into(videoViewHolder.thumbnail);
        // The saved copy lives in the app's Whatsapp Video directory under the source file's name.
        // VideoSaveClickListener builds its destination the same way, so the icon chosen here
        // matches what a click will do.
        File file = new File(AppUtils.createAppDirectory("Whatsapp Video") + AppUtils.getFileName(path));
        ImageView saveImageView = videoViewHolder.saveView;
        int saveIcon = R.drawable.ic_save_svg;
        // This check runs on every bind, so a recycled cell shows delete only when a copy exists
        // for the path it now holds.
        if (file.exists()) {
            saveIcon = R.drawable.ic_delete_svg;
        }
        saveImageView.setImageResource(saveIcon);
        videoViewHolder.thumbnail.setOnClickListener(new VideoPlayClickListener(this,path));
        videoViewHolder.shareView.setOnClickListener(new VideoShareClickListener(this,path));
        // The holder goes along so the listener can switch this cell's icon after saving or
        // deleting.
        videoViewHolder.saveView.setOnClickListener(new VideoSaveClickListener(this,file, videoViewHolder,path));
    }

    @Override
    public int getItemCount() {
        ArrayList<String> arrayList = paths;
        // A null list counts as empty instead of failing.
        return arrayList != null ? arrayList.size() : 0;
    }

    public VideoAdapter2(Activity activity,
                         ArrayList<String> paths, boolean iswhatsapp) {
        this.activity = activity;
        this.paths = paths;
    }

    /**
     * Copies all bytes of source into destination, creating missing parent directories first. An
     * IOException from opening or transferring is passed to the caller after any channels that
     * were opened are closed.
     */
    public void copyFile(File source, File destination) throws IOException {
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        if (!destination.exists()) {
            // FileOutputStream below truncates the destination anyway, so an older copy is
            // overwritten from the start rather than appended to.
            destination.createNewFile();
        }
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(destination).getChannel();
            // Transfers from position 0 up to the size the source has at this moment.
            outputChannel.transferFrom(inputChannel, 0L, inputChannel.size());
        } finally {
            // Closing in finally releases both file handles even when the transfer throws.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

}
