/*
 * Shows saved video files as a grid of thumbnails and plays one when it is tapped. The caller
 * passes an Activity and a list of file paths. onCreateViewHolder inflates cells sized to the
 * screen. onBindViewHolder loads each file through Glide and attaches a ThumbnailClickListener
 * that holds the file's path. On a tap, the listener starts WhatsappStatusPlayerActivity with that
 * one path.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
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

import com.fennozo.fullhdvideoplayerallformat2021.Activity.WhatsappStatusPlayerActivity;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the Glide lifecycle owner and as the context that starts the player.
     */
    public Activity activity;
    /**
     * Indexed by adapter position, so its size is the item count.
     */
    public ArrayList<String> paths;

    class ThumbnailClickListener implements View.OnClickListener {
        private final String path;

        /**
         * Stores the path string itself, so a click reads no list and still has the file that was
         * bound, even if the list changes later.
         */
        ThumbnailClickListener(String path) {
            this.path = path;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, WhatsappStatusPlayerActivity.class);
            intent.putExtra("videoPath", path);
            // FLAG_ACTIVITY_NEW_TASK replaces any other flags on the
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public  class SavedVideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;

        public SavedVideoViewHolder(@NonNull View view) {
            super(view);
            mainLayout = view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            int widthPixels = view.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = view.getResources().getDisplayMetrics().heightPixels;
            // two items across and three down per screen
            int density = AppUtils.dpToPx(10);
            mainLayout.getLayoutParams().width = (int) ((widthPixels - density) / 2.0d);
            // Example: on a 720 by 1280 pixel screen where dpToPx(10) gives 20, the cell is
            // (720-20)/2 = 350 wide and (1280-20)/3 = 420 tall.
            mainLayout.getLayoutParams().height = (int) ((heightPixels - density) / 3.0d);
        }
    }

    public int getItemViewType(int i) {
        return 0;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SavedVideoViewHolder savedVideoViewHolder = null;
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_whatsapp_saved_video, viewGroup, false);
            savedVideoViewHolder = new SavedVideoViewHolder(inflate);
        }
        return savedVideoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        String str = paths.get(i);
        SavedVideoViewHolder savedVideoViewHolder = (SavedVideoViewHolder) viewHolder;
        RequestBuilder<Drawable> request = Glide.with(activity).load(Uri.fromFile(new File(str))).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher));
        // loading gif request set on the builder
        request.thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif));
        request.into(savedVideoViewHolder.thumbnail);
        // Each bind replaces the earlier listener, so a recycled cell plays the path it currently
        // shows.
        savedVideoViewHolder.thumbnail.setOnClickListener(new ThumbnailClickListener(str));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public SavedVideoAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }
}
