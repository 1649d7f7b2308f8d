/*
 * Shows one folder's list as a mixed grid: header rows carry date text, and image rows load their
 * file with Glide. The view type chosen for each position decides both which holder is inflated
 * and how the row is bound. On an image tap, the adapter rebuilds the shared static selectedPaths
 * from the image rows only and finds where the tapped image falls among them. It then starts
 * ImagePagerActivity with that index, and the pager reads the paths from the static list.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.ImagePagerActivity;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.models.MediaItem;

import java.util.ArrayList;

/**
 * Grid of one folder's images under date headers. A row with a null header is a header row and
 * holds its text in path. Tapping an image opens ImagePagerActivity on all the images of the list.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order, with headers and images interleaved; the tap handler walks this whole
     * list on every tap.
     */
    public ArrayList<MediaItem> images;
    public Activity activity;
    /**
     * Paths of the images shown by ImagePagerActivity. The list object is never replaced, because
     * the pager adapter keeps a reference to it.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Type code of a header row; 0 is an image cell.
     */
    public int dateViewType = 1;

    public ImageGridAdapter(Activity activity, ArrayList<MediaItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is read from the item on every call rather than stored, so it always
        // matches the current list contents.
        if (images.get(position).header == null)
            return dateViewType;
        else
            return 0;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == dateViewType)
            return new DateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_date, parent, false));
        return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MediaItem item = images.get(position);

        // Date rows show path as their text and get no click listener.
        if (getItemViewType(position) == dateViewType) {
            ((DateViewHolder) holder).dateText.setText(item.path);
            return;
        }

        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        Glide.with(activity)
                .load(item.path)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher))
                .into(viewHolder.thumbnail);

        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header rows are skipped, so the pager index counts images only.
                selectedPaths.clear();
                // Worked example: rows [date, a, b, date, c] with c tapped give selectedPaths [a,
                // b, c] and selectedPosition 2. The item is matched by identity, so two rows with
                // the same path still select the tapped one. If the tapped item is no longer in
                // the list, the index stays 0.
                int selectedPosition = 0;
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).header != null) {
                        if (images.get(i) == item)
                            selectedPosition = selectedPaths.size();
                        selectedPaths.add(images.get(i).path);
                    }
                }
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("selectedPosition", selectedPosition);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Views from item_image.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayout;
        public ImageView thumbnail;

        public ImageViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.llMain);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
        }
    }

    /**
     * Holds the text view of item_date for header rows.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvDate);
        }
    }
}
