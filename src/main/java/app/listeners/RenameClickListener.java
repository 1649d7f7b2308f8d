/*
 * Runs when the dialog's confirm button is pressed. It reads the typed name and renames the file
 * on disk. Only when that succeeds does it rewrite the stored path in each shared list and refresh
 * the pager.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.ImagePagerActivity;

import app.adapters.FolderAdapter;
import app.adapters.ImageGridAdapter;
import app.media.AppUtils;
import app.models.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Renames the image file to the typed name, keeping its extension and folder, and puts the new
 * path in place of the old one in the pager list, the open folder and every image folder.
 */
public class RenameClickListener implements DialogInterface.OnClickListener {
    public final ImagePagerActivity activity;
    public final String path;
    /**
     * Read at click time, so it holds whatever was typed before the button was pressed.
     */
    public final EditText etName;

    public RenameClickListener(ImagePagerActivity activity, String path, EditText etName) {
        this.activity = activity;
        this.path = path;
        this.etName = etName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = etName.getText().toString();
        // An empty name leaves the file and every list unchanged.
        if (name.isEmpty())
            return;

        File oldFile = new File(path);
        String oldName = oldFile.getName();
        // Same rule as the prefilled name: a name starting with its only dot has no extension.
        String extension = "";
        // Examples: IMG_1.jpg with the name trip becomes trip.jpg. For a.b.png the last dot is
        // used, so .png is kept. For .nomedia the only dot is at index 0, so the new name gets no
        // extension.
        if (oldName.indexOf(".") > 0)
            extension = oldName.substring(oldName.lastIndexOf("."));

        File newFile = new File(oldFile.getParentFile(), name + extension);
        // On failure nothing is updated, so the lists keep naming the old file, which is still in
        // place.
        if (!oldFile.renameTo(newFile)) {
            Toast.makeText(activity, "Rename failed.", Toast.LENGTH_SHORT).show();
            return;
        }
        String newPath = newFile.getPath();

        for (int i = 0; i < ImageGridAdapter.selectedPaths.size(); i++) {
            if (ImageGridAdapter.selectedPaths.get(i).equals(path))
                ImageGridAdapter.selectedPaths.set(i, newPath);
        }

        // MediaItem objects are changed in place, so any other list holding the same objects sees
        // the new path too.
        for (MediaItem item : FolderAdapter.currentFolderImages) {
            if (item.path.equals(path))
                item.path = newPath;
        }

        for (ArrayList<MediaItem> folder : AppUtils.imageFolders) {
            for (MediaItem item : folder) {
                if (item.path.equals(path))
                    item.path = newPath;
            }
        }

        activity.pagerAdapter.notifyDataSetChanged();
        Toast.makeText(activity, "Renamed successfully.", Toast.LENGTH_SHORT).show();
    }
}
