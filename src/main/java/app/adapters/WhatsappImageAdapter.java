/*
 * Lists image files in a grid where each cell has a thumbnail and share and save buttons, and
 * saves copies into an app directory. onBindViewHolder loads the thumbnail with Glide and checks
 * the app's "Whatsapp Image" directory for an existing copy to pick the save or delete icon. It
 * then connects ImageOpenListener with the position and ImageShareListener with the path. It also
 * connects ImageActionListener with the destination file, holder and path. copyFile performs the
 * byte copy from source to destination.
 */
package app.adapters;

import android.content.Context;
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

public class WhatsappImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as a plain Context, so any Context can drive the Glide loads.
     */
    public Context context;
    public ArrayList<String> paths;

    /**
     * Static, so outside listener classes can hold a holder and update its save icon.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public ImageView saveView;
        public ImageView shareView;
        public ImageView thumbnail;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            mainLayout = view.findViewById(R.id.llMain);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            shareView = view.findViewById(R.id.imgShare);
            saveView = view.findViewById(R.id.imgSave);
            int widthPixels = view.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = view .getResources().getDisplayMetrics().heightPixels;
            // two items across and three down per screen
            int density = AppUtils.dpToPx(10);
            mainLayout.getLayoutParams().width = (int) ((widthPixels - density) / 2.0d);
            // Example: on a 1080 by 2160 pixel screen where dpToPx(10) gives 30, the cell is
            // (1080-30)/2 = 525 wide and (2160-30)/3 = 710 tall.
            mainLayout.getLayoutParams().height = (int) ((heightPixels - density) / 3.0d);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every view type gets the same image cell layout.
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_whatsapp_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        String path = paths.get(i);
        RequestBuilder<Drawable> request = Glide.with(context).load(Uri.fromFile(new File(path))).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher));
        // loading gif request set on the builder
        request.thumbnail(Glide.with(context).load(R.drawable.ic_loading_gif));
        request.into(imageViewHolder.thumbnail);
        // The saved copy's location is the Whatsapp Image app directory followed by the source
        // file name; the same File is handed to ImageActionListener below.
        File file = new File(AppUtils.createAppDirectory("Whatsapp Image") + AppUtils.getFileName(path));
        ImageView saveImageView = imageViewHolder.saveView;
        int saveIcon = R.drawable.ic_save_svg;
        // This check is repeated on every bind, so a recycled cell shows delete only when a copy
        // exists for its current path.
        if (file.exists()) {
            saveImageView = imageViewHolder.saveView;
            saveIcon = R.drawable.ic_delete_svg;
        }
        saveImageView.setImageResource(saveIcon);
        // The open listener gets the position, while share and save get the path, so a change to
        // the list after binding affects only the open action.
        imageViewHolder.thumbnail.setOnClickListener(new ImageOpenListener(this,i));
        imageViewHolder.shareView.setOnClickListener(new ImageShareListener(this,path));
        imageViewHolder.saveView.setOnClickListener(new ImageActionListener(this,file, imageViewHolder, path));
    }

    @Override
    public int getItemCount() {
        ArrayList<String> arrayList = paths;
        // A null list counts as empty.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    public WhatsappImageAdapter(Context context,ArrayList<String> paths, boolean iswhatsapp) {
        this.context = context;
        this.paths = paths;
    }

    /**
     * Copies all bytes of sourceFile into destFile, creating missing parent directories first. An
     * IOException is passed to the caller after any channels that were opened are closed.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            // The FileOutputStream below truncates an existing destFile, so an older copy is
            // overwritten rather than appended to.
            destFile.createNewFile();
        }
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(sourceFile).getChannel();
            outputChannel = new FileOutputStream(destFile).getChannel();
            // Transfers from position 0 up to the source size read at this moment.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } finally {
            // Closed in finally so that both handles are released when the transfer throws.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }
}
