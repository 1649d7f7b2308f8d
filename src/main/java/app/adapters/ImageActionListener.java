/*
 * Toggles whether an image is saved in the app's own directory when its save button is tapped. If
 * the file given at construction exists, it is deleted. Otherwise, the image at imagePath is
 * copied into the app directory under its own file name. A toast reports the outcome, and the
 * button icon switches to save or delete to match the new state.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.media.AppUtils;

import java.io.File;
import java.io.IOException;

public class ImageActionListener implements View.OnClickListener {
    private final WhatsappImageAdapter adapter;
    private final File file;
    private final WhatsappImageAdapter.ImageViewHolder holder;
    private final String imagePath;

    public ImageActionListener(WhatsappImageAdapter adapter, File file, WhatsappImageAdapter.ImageViewHolder holder, String imagePath) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        ImageView saveView;
        int iconRes;
        // The file checked here is the saved copy, so its existence decides the action: present
        // means delete, absent means save.
        if (file.exists()) {
            file.delete();
            Toast.makeText(adapter.context, "Image deleted successfully.", Toast.LENGTH_SHORT).show();
            saveView = holder.saveView;
            iconRes = R.drawable.ic_save_svg;
        } else {
            File file1 = new File(imagePath);
            // The target path is built by joining the directory string and the file name directly,
            // with no separator added here.
            File file2 = new File(AppUtils.createAppDirectory("Whatsapp Image") + AppUtils.getFileName(imagePath));
            try {
                adapter.copyFile(file1, file2);
            } catch (IOException e) {
                // A failed copy leaves no partial file and keeps the save icon.
                e.printStackTrace();
                file2.delete();
                Toast.makeText(adapter.context, "Image not saved.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(adapter.context, "Image saved successfully.", Toast.LENGTH_SHORT).show();
            saveView = holder.saveView;
            iconRes = R.drawable.ic_delete_svg;
        }
        saveView.setImageResource(iconRes);
    }
}
