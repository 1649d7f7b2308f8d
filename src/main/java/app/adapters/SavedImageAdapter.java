/*
 * Shows saved image files as a grid of thumbnails and opens a slide viewer when one is tapped. The
 * caller passes an Activity and a list of file paths. onCreateViewHolder inflates cells sized to
 * the screen. onBindViewHolder loads each file through Glide and attaches a ThumbnailClickListener
 * that holds its position. On a tap, the listener sends the whole list and that index to
 * WhatsappImageSlideActivity.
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

import com.fennozo.fullhdvideoplayerallformat2021.Activity.WhatsappImageSlideActivity;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import java.io.File;
import java.util.ArrayList;

public class SavedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the Glide lifecycle owner and as the context that starts the viewer.
     */
    public Activity activity;
    /**
     * Indexed directly by adapter position, so its size is the item count and every bound position
     * must have an entry.
     */
    public ArrayList<String> paths;

    class ThumbnailClickListener implements View.OnClickListener {
        private final int position;

        /**
         * The position is fixed when the cell is bound, and a click reports this stored value.
         */
        ThumbnailClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, WhatsappImageSlideActivity.class);
            // Sends the whole list rather than one path, so the index in pos points into the same
            // list the grid shows.
            intent.putExtra("itemList", paths);
            intent.putExtra("pos", position);
            // FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags already on
            // the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public  class SavedImageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView thumbnail;

        public SavedImageViewHolder(@NonNull View view) {
            super(view);
            mainLayout = view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            int widthPixels = view.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = view .getResources().getDisplayMetrics().heightPixels;
            // two items across and three down per screen
            int density = AppUtils.dpToPx(10);
            // Example: on a 1080 by 1920 pixel screen where dpToPx(10) gives 30, the cell is
            // (1080-30)/2 = 525 wide and (1920-30)/3 = 630 tall; the int cast drops any half
            // pixel.
            mainLayout.getLayoutParams().width = (int) ((widthPixels - density) / 2.0d);
            mainLayout.getLayoutParams().height = (int) ((heightPixels - density) / 3.0d);
        }
    }

    public int getItemViewType(int i) {
        return 0;
    }

    /**
     * Builds a holder only for view type 0 and returns null for any other type; getItemViewType
     * above always yields 0.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        SavedImageViewHolder viewHolder = null;
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_whatsapp_saved_image, viewGroup, false);
            viewHolder = new SavedImageViewHolder(inflate);
        }
        return viewHolder;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        String str = paths.get(i);
        SavedImageViewHolder savedImageViewHolder = (SavedImageViewHolder) viewHolder;
        RequestBuilder<Drawable> request = Glide.with(activity).load(Uri.fromFile(new File(str))).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher));
        // loading gif request set on the builder
        request.thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif));
        request.into(savedImageViewHolder.thumbnail);
        // Each bind sets a new listener over the one from an earlier binding, so a recycled cell
        // opens the position it now shows.
        savedImageViewHolder.thumbnail.setOnClickListener(new ThumbnailClickListener(i));
    }

    public int getItemCount() {
        return paths.size();
    }

    public SavedImageAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }
}
