package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.ImageActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.ImagePagerActivity;

import app.adapters.FolderAdapter;
import app.adapters.ImageGridAdapter;
import app.media.AppUtils;
import app.models.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the image file and drops its path from the pager list, the open folder, its grid (with a
 * date header left empty) and every image folder. The pager closes once no image is left.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose pager is reset or closed after the delete.
     */
    public final ImagePagerActivity activity;
    /**
     * The image shown when the dialog opened; every list is matched against it by string equality.
     */
    public final String path;

    public DeleteClickListener(ImagePagerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A failed delete leaves the file, the lists and the pager as they are.
        if (!new File(path).delete()) {
            Toast.makeText(activity, "Image not deleted.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Removes the first entry equal to the path, so the pager list shrinks by one.
        ImageGridAdapter.selectedPaths.remove(path);

        // Loops run backwards so a removal does not skip the next entry.
        for (int i = FolderAdapter.currentFolderImages.size() - 1; i >= 0; i--) {
            if (FolderAdapter.currentFolderImages.get(i).path.equals(path))
                FolderAdapter.currentFolderImages.remove(i);
        }

        // A header row keeps its text in path; it goes when no image stands under it any more.
        ArrayList<MediaItem> grid = ImageActivity.images;
        // Worked example: grid [H1, a, H2, b] with b deleted. At i=3, b is removed, leaving [H1,
        // a, H2]. At i=2, H2 is now last and is removed. H1 stays because a still follows it.
        // Because removal runs from the end, each header is tested after the rows below it are
        // already gone.
        for (int i = grid.size() - 1; i >= 0; i--) {
            if (grid.get(i).path.equals(path)
                    || grid.get(i).header == null && (i + 1 == grid.size() || grid.get(i + 1).header == null))
                grid.remove(i);
        }
        ImageActivity.adapter.notifyDataSetChanged();

        for (int i = AppUtils.imageFolders.size() - 1; i >= 0; i--) {
            ArrayList<MediaItem> folder = AppUtils.imageFolders.get(i);
            for (int j = folder.size() - 1; j >= 0; j--) {
                if (folder.get(j).path.equals(path))
                    folder.remove(j);
            }
            // A folder emptied by the delete is dropped so no empty cell remains; removing at i
            // works because the outer loop also runs backwards.
            if (folder.isEmpty())
                AppUtils.imageFolders.remove(i);
        }

        Toast.makeText(activity, "Image deleted successfully.", Toast.LENGTH_SHORT).show();

        if (ImageGridAdapter.selectedPaths.isEmpty())
            activity.finish();
        else {
            // A new adapter drops the page of the deleted image.
            int position = activity.viewPager.getCurrentItem();
            activity.viewPager.setAdapter(activity.pagerAdapter);
            // Example: on page 4 of five pages, deleting the last image leaves four paths, so
            // min(4, 3) shows page 3.
            activity.viewPager.setCurrentItem(Math.min(position, ImageGridAdapter.selectedPaths.size() - 1));
        }
    }
}
