/*
 * Robolectric tests of the splash screen: fetching the video list from the stub server, keeping
 * the list when that call fails, the storage scan into the AppUtils lists, the scan's wait for
 * requested permissions, and the start button and exit dialog. setUp starts or reuses the stub
 * server, which also resets the server properties that one test changes. It grants the storage and
 * camera permissions and empties AppUtils.selectedPaths, which is static and would otherwise carry
 * paths between tests.
 */
package com.fennozo.fullhdvideoplayerallformat2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Button;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.DashboardActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;

import app.media.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.startServer();
        Fixtures.grantPermissions();
        AppUtils.selectedPaths.clear();
    }

    @Test
    public void launcherShowsStartAndFetchesTheServedVideos() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("Start", ((Button) activity.findViewById(R.id.btnStart)).getText().toString());
        // The server list arrives through a background call, so the check waits for both entries.
        Fixtures.waitFor(() -> AppUtils.selectedPaths.size() == 2);
        String base = AppUtils.baseUrl + "videos/";
        // Only the two mp4 files come back, not notes.txt, each as the base URL plus videos/ plus
        // its file name.
        assertEquals(Arrays.asList(base + "call1.mp4", base + "call2.mp4"), AppUtils.selectedPaths);
    }

    @Test
    public void failedServerCallKeepsTheList() throws Exception {
        AppUtils.selectedPaths.add("kept");
        // Pointing the API path at a missing resource makes the call fail; Fixtures.startServer
        // restores the path for the next test.
        System.setProperty("videoServer.apiPath", "missing");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The failure is logged under VideoListCallback, and that log entry marks the callback as
        // done.
        Fixtures.waitFor(() -> !ShadowLog.getLogsForTag("VideoListCallback").isEmpty());

        assertFalse(ShadowLog.getLogsForTag("VideoListCallback").isEmpty());
        assertEquals(Arrays.asList("kept"), AppUtils.selectedPaths);
    }

    @Test
    public void scanGroupsVideosAndImagesByFolder() throws Exception {
        // Durations are in milliseconds: 65000 is 1 min 5 s, and 3723000 is 1 h 2 min 3 s.
        Fixtures.video("Movies/b.mp4", 2048, 65000);
        Fixtures.video("Movies/a.mp4", 100, 3723000);
        Fixtures.video("Camera/c.mp4", 10, 1000);
        Fixtures.write(Fixtures.storage("Camera/p.jpg"), 10);
        Fixtures.write(Fixtures.storage("Pictures/q.png"), 10);
        Fixtures.write(Fixtures.storage("Pictures/notes.txt"), 10);

        // The scan runs inside setup with no waiting, because the permissions are already granted.
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(3, AppUtils.videos.size());
        // Camera sorts before Movies, so c.mp4 leads; inside Movies, a.mp4 comes before b.mp4 by
        // name even though b was written first.
        assertEquals("c.mp4", AppUtils.videos.get(0).name);
        assertEquals("Camera", AppUtils.videos.get(0).folder);
        assertEquals("a.mp4", AppUtils.videos.get(1).name);
        // With hours the form is h:mm:ss without a leading zero on the hours; under an hour it is
        // mm:ss, as 01:05 shows.
        assertEquals("1:02:03", AppUtils.videos.get(1).duration);
        // Sizes under 1 KB read in bytes, and 2048 bytes read 2.0 KB.
        assertEquals("100 B", AppUtils.videos.get(1).size);
        assertEquals("01:05", AppUtils.videos.get(2).duration);
        assertEquals("2.0 KB", AppUtils.videos.get(2).size);
        assertEquals(2, AppUtils.videoFolders.size());
        assertEquals("Movies", AppUtils.videoFolders.get(1).name);
        assertEquals(2, AppUtils.videoFolders.get(1).videos.size());
        // Camera holds p.jpg and Pictures holds q.png, while notes.txt matches neither extension
        // pattern.
        assertEquals(2, AppUtils.imageFolders.size());
        assertTrue(AppUtils.imageFolders.get(1).get(0).path.endsWith("Pictures/q.png"));
    }

    @Test
    public void scanRunsOnceTheUserGrantsTheAskedPermissions() throws Exception {
        File video = Fixtures.video("Asked/v.mp4", 10, 1000);
        Fixtures.write(Fixtures.storage("Asked/p.jpg"), 10);
        // With only CAMERA denied, the splash screen asks for that permission alone, as the
        // request check shows.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        // A denied result must not start the scan; the check looks for this case's video by path
        // only.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(AppUtils.videos.stream().anyMatch(v -> v.path.equals(video.getPath())));

        SplashActivity granted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        request = shadowOf(granted).getLastRequestedPermission();
        // The shadow is granted before the granted result arrives, so the device state agrees with
        // the result delivered.
        Fixtures.grantPermissions();
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // The scan runs within the result call: Asked/v.mp4 is the only video and Asked is the
        // only image folder.
        assertEquals(1, AppUtils.videos.size());
        assertEquals(video.getPath(), AppUtils.videos.get(0).path);
        assertEquals(1, AppUtils.imageFolders.size());
        assertTrue(AppUtils.imageFolders.get(0).get(0).path.endsWith("Asked/p.jpg"));
    }

    @Test
    public void startOpensDashboardAndBackAsksBeforeExit() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back asks first, and the activity finishes only after the positive button is clicked and
        // the looper idles.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
