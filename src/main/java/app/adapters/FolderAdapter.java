/*
 * Binds one grid cell per folder list, naming the folder after the parent directory of its first
 * image and loading that image as the thumbnail with Glide. A tap stores the tapped list in the
 * static currentFolderImages before starting ImageActivity. That screen reads the images from
 * there and gets only the folder name through the intent. The static field is reassigned on each
 * tap, so it holds the very list object this adapter was given, not a copy.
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
import com.fennozo.fullhdvideoplayerallformat2021.Activity.ImageActivity;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.models.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of image folders. Each cell shows the folder name, its image count and its first image.
 * Tapping a cell opens ImageActivity on that folder's images.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each inner list is one folder's images; the number of lists sets the number of cells, and
     * the order here is the order on screen.
     */
    public ArrayList<ArrayList<MediaItem>> folders;
    public Activity activity;
    /**
     * The images of the folder last tapped, read by ImageActivity.
     */
    public static ArrayList<MediaItem> currentFolderImages = new ArrayList<>();

    public FolderAdapter(Activity activity, ArrayList<ArrayList<MediaItem>> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        final ArrayList<MediaItem> images = folders.get(position);
        // Every folder list holds at least one image, so the first one names the folder.
        String firstPath = images.get(0).path;
        // Example: a first path of /storage/DCIM/Trip/a.jpg gives the name Trip; it is worked out
        // once per bind and captured by the click listener below.
        final String folderName = new File(firstPath).getParentFile().getName();

        viewHolder.nameText.setText(folderName);
        // The count covers every entry of the folder list.
        viewHolder.countText.setText(images.size() + " Images");
        Glide.with(activity)
                .load(firstPath)
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher))
                .into(viewHolder.thumbnail);

        // A new listener is set on every bind, so a recycled cell always opens the folder it now
        // shows, not the one it showed before.
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before startActivity, because ImageActivity reads it when it starts.
                currentFolderImages = images;
                Intent intent = new Intent(activity, ImageActivity.class);
                intent.putExtra("folderName", folderName);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Views from item_image_folder.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainLayout;
        public ImageView thumbnail;
        public TextView nameText, countText;

        public FolderViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.llMain);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            nameText = itemView.findViewById(R.id.tvName);
            countText = itemView.findViewById(R.id.tvCount);
        }
    }
}
