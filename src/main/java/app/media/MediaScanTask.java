/*
 * Walks external storage depth first once the permission handler reports a grant, and fills the
 * shared AppUtils lists: every video found, one FolderItem per folder that holds videos, and one
 * newest-first image list per folder that holds images. onGranted empties the three lists, then
 * scanFolder recurses. Each folder's own media is gathered in local lists and published only after
 * its subfolders have been scanned, so deeper folders are listed before their parents.
 * readDuration supplies each video's length in milliseconds, which AppUtils formats along with the
 * file size. The whole scan runs on the calling thread.
 */
package app.media;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.nabinbhandari.android.permissions.PermissionHandler;

import app.models.FolderItem;
import app.models.MediaItem;
import app.models.MediaItem2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Once the permissions are granted, scans external storage into AppUtils.videos, videoFolders and
 * imageFolders, folder by folder.
 */
public class MediaScanTask extends PermissionHandler {

    public final AppUtils.ScanListener scanListener;
    public final Activity activity;

    public MediaScanTask(AppUtils.ScanListener scanListener, Activity activity) {
        this.scanListener = scanListener;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // Emptying the shared lists first means a repeated grant rebuilds them rather than
        // appending duplicates.
        AppUtils.videos.clear();
        AppUtils.videoFolders.clear();
        AppUtils.imageFolders.clear();
        scanFolder(Environment.getExternalStorageDirectory());
    }

    public void scanFolder(File folder) {
        // listFiles returns null for an unreadable path or one that is not a directory, and such a
        // folder adds nothing.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Sorting gives a fixed name order, so in storage holding Camera and Movies, Camera's
        // videos are added first, and inside a folder a.mp4 comes before b.mp4.
        Arrays.sort(files);
        ArrayList<MediaItem2> videos = new ArrayList<>();
        ArrayList<MediaItem> images = new ArrayList<>();
        // Each recursive call makes its own formatter; the US locale keeps month abbreviations
        // independent of the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        for (File file : files) {
            // The lowered name serves only the dot and extension tests, so MOVIE.MP4 matches while
            // the stored name keeps its case.
            String name = file.getName().toLowerCase(Locale.US);
            // Hidden files and hidden folders are skipped, and with a hidden folder everything
            // inside it is skipped too.
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                // A subfolder is scanned in full before this folder publishes its own media after
                // the loop.
                scanFolder(file);
            } else if (name.matches(".*\\.(mp4|mkv|3gp|avi|webm|mov)")) {
                videos.add(new MediaItem2(file.getName(), file.getAbsolutePath(), folder.getName(),
                        AppUtils.formatDuration(readDuration(file)), AppUtils.formatFileSize(file.length()), false));
            } else if (name.matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
                images.add(new MediaItem(dateFormat.format(new Date(file.lastModified())), file.getAbsolutePath()));
            }
        }
        // The same local list is copied into AppUtils.videos and held by the FolderItem; a folder
        // without videos gets no entry.
        if (!videos.isEmpty()) {
            AppUtils.videos.addAll(videos);
            AppUtils.videoFolders.add(new FolderItem(folder.getName(), folder.getAbsolutePath(), videos));
        }
        if (!images.isEmpty()) {
            // Newest first, so the images of one day stand together.
            Collections.sort(images, new Comparator<MediaItem>() {
                @Override
                public int compare(MediaItem a, MediaItem b) {
                    return Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified());
                }
            });
            // Each image folder is a plain list with no name; its place in imageFolders follows
            // the scan order.
            AppUtils.imageFolders.add(images);
        }
    }

    /**
     * Returns a length in milliseconds, or 0 when the file can't be read or has no duration entry;
     * a non-numeric value throws NumberFormatException, which the RuntimeException catch also
     * turns into 0.
     */
    public long readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // release runs whatever happened above, and its own failure is printed and swallowed
            // so the duration result still returns.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
