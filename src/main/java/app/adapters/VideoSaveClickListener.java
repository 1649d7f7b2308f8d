/*
 * Adds or removes a saved copy of a video when the save button in a VideoAdapter2 cell is tapped.
 * If the copy exists it is deleted; otherwise the source is copied into the app's Whatsapp Video
 * directory through the adapter's copyFile. Each outcome shows a toast, and the cell's icon
 * switches between save and delete.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.media.AppUtils;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import java.io.File;
import java.io.IOException;

public class VideoSaveClickListener implements View.OnClickListener {
    public final VideoAdapter2 adapter;
    /**
     * The copy's location, computed in onBindViewHolder when the cell was bound.
     */
    public final File file;
    public final VideoAdapter2.VideoViewHolder holder;
    public final String path;

    public VideoSaveClickListener(VideoAdapter2 adapter, File file, VideoAdapter2.VideoViewHolder holder, String path) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        ImageView saveView;
        int icon;
        if (file.exists()) {
            // The success toast and icon change follow whatever delete returns.
            file.delete();
            Toast.makeText(adapter.activity, "Video deleted successfully.", Toast.LENGTH_SHORT).show();
            saveView = holder.saveView;
            icon = R.drawable.ic_save_svg;
        } else {
            File srcFile = new File(path);
            // Built the same way as file, so a successful copy lands where the next bind's exists
            // check looks.
            File destFile = new File(AppUtils.createAppDirectory("Whatsapp Video") + AppUtils.getFileName(path));
            try {
                adapter.copyFile(srcFile, destFile);
            } catch (IOException e) {
                // A failed copy leaves no partial file and keeps the save icon.
                e.printStackTrace();
                destFile.delete();
                Toast.makeText(adapter.activity, "Video not saved.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(adapter.activity, "Video saved successfully.", Toast.LENGTH_SHORT).show();
            saveView = holder.saveView;
            icon = R.drawable.ic_delete_svg;
        }
        saveView.setImageResource(icon);
    }

}
