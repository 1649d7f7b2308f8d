/*
 * Holds static lists and settings that several screens read and change in place. It also has
 * helpers for progress dialogs, the toolbar title, file names, sizes, durations, dp conversion and
 * app folders. The shared lists are created once and never reassigned in this class, so references
 * held elsewhere keep pointing at the live lists.
 */
package app.media;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Environment;

import androidx.appcompat.widget.Toolbar;

import com.fennozo.fullhdvideoplayerallformat2021.R;

import app.models.FolderItem;
import app.models.MediaItem;
import app.models.MediaItem2;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * State shared by the screens, filled by the splash screen, and small helpers.
 */
public class AppUtils {

    /** Base URL of the video server, from the native library. */
    public static String baseUrl;
    /** Path of the video list on that server, from the native library. */
    public static String apiPath;
    public static ApiService apiService;

    /** Every video, grouped by folder. */
    public static ArrayList<MediaItem2> videos = new ArrayList<>();
    public static ArrayList<FolderItem> videoFolders = new ArrayList<>();
    /** One list per image folder, each image with its date text as header. */
    public static ArrayList<ArrayList<MediaItem>> imageFolders = new ArrayList<>();
    /** Video URLs served for the random call. */
    public static ArrayList<String> selectedPaths = new ArrayList<>();

    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.fennozo.fullhdvideoplayerallformat2021";

    /**
     * Only one progress dialog is tracked. showProgress does nothing while one is showing, so
     * nested calls share a single dialog and one dismissProgress closes it.
     */
    public static ProgressDialog progressDialog;

    public interface ScanListener {
    }

    public static void showProgress(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void setupToolbar(Activity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
    }

    public static String getFileName(String path) {
        // Example: /sdcard/Movies/a.mp4 gives a.mp4; a path with no slash is returned whole,
        // because lastIndexOf gives -1.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String formatFileSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // The unit is the largest power of 1024 not above the size. For example, 1536 bytes gives
        // a log ratio of about 1.06, so unit 1 and 1.5 KB; 5,242,880 bytes gives unit 2, so 5.0
        // MB.
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGT".charAt(unit - 1));
    }

    public static String formatDuration(long millis) {
        // Example: 3,725,000 ms is 3725 s, shown as 1:02:05; 65,000 ms is shown as 01:05. Leftover
        // milliseconds are dropped.
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, so at a density of 2.0, 8 dp gives 16 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Returns the app folder of this name on external storage, made if missing, ending in a separator. */
    public static String createAppDirectory(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        // mkdirs also makes any missing parent folders and does nothing when the folder already
        // exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
