/*
 * Robolectric tests of the random video call feature: the room list, and the call screen that
 * previews a camera and then plays one of the videos fetched at launch. Shadow cameras are
 * registered before each test, and fetchServedVideos runs the splash screen until
 * AppUtils.selectedPaths holds two entries, which the call screen picks its video from. Timing is
 * driven by idling the main looper for three seconds, after which the connecting view must be
 * gone. Camera state is always read through the Camera object the activity holds at that moment,
 * because switching or pausing replaces it.
 */
package com.fennozo.fullhdvideoplayerallformat2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.ChatRoomActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.SplashActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.VideoCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapters.VideoCallAdapter;
import app.media.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Before
    public void setUp() {
        // Registered for every test because the call screen opens a camera as soon as it is set
        // up.
        registerCameras();
    }

    /** A back camera (0) mounted at 90 degrees and a front one (1) at 270, as on most phones. */
    private static void registerCameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    @Test
    public void roomsListWithAdRowsAndATapStartsTheCall() {
        ChatRoomActivity activity = Robolectric.buildActivity(ChatRoomActivity.class).setup().get();
        assertEquals("Random Video Call",
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        VideoCallAdapter adapter = (VideoCallAdapter) recyclerView.getAdapter();

        // 100 rooms, an ad row (null) before every fifth: rows 0, 6, 12, ...
        assertEquals(120, adapter.getItemCount());
        // Rows where i % 6 == 0 are ad slots. Rows 1 to 5 hold rooms 1 to 5, row 6 is an ad, row 7
        // is room 6, and row 119 is room 100.
        for (int i = 0; i < 120; i++) {
            assertEquals(i % 6 == 0, adapter.chatItems.get(i) == null);
        }
        assertEquals("Chat Room 100", adapter.chatItems.get(119).name);
        // Every room row's online text must be a whole number from 100 to 1000 followed by "
        // Online", for example "457 Online".
        Pattern online = Pattern.compile("(\\d+) Online");
        for (int i = 0; i < 120; i++) {
            if (i % 6 != 0) {
                Matcher m = online.matcher(adapter.chatItems.get(i).online);
                assertTrue(m.matches());
                int n = Integer.parseInt(m.group(1));
                assertTrue(n >= 100 && n <= 1000);
            }
        }

        // Row 0 is bound as the adapter's ad holder, so the first room appears at row 1.
        assertTrue(recyclerView.findViewHolderForAdapterPosition(0)
                instanceof VideoCallAdapter.AdViewHolder);
        View row = recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Chat Room 1", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        String shown = ((TextView) row.findViewById(R.id.tvOnline)).getText().toString();
        assertEquals(adapter.chatItems.get(1).online, shown);
        assertTrue(online.matcher(shown).matches());

        // Tapping a room starts the call screen and passes the room's name under the "name" extra.
        row.findViewById(R.id.llMain).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Chat Room 1", started.getStringExtra("name"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Launches the splash screen as the app does, so the call list comes from the stub server. */
    private static void fetchServedVideos() throws Exception {
        Fixtures.startServer();
        Fixtures.grantPermissions();
        // Cleared first, so the wait below only succeeds on paths fetched by this launch and not
        // on ones an earlier test left in the static list.
        AppUtils.selectedPaths.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Fixtures.waitFor(() -> AppUtils.selectedPaths.size() == 2);
        // Repeated after the wait so that a wait ending without two paths fails the test here.
        assertEquals(2, AppUtils.selectedPaths.size());
    }

    private static ActivityController<VideoCallActivity> call(String name) {
        // setup() takes the call screen through create, start and resume with the given room name,
        // after which its camera must already be open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class)
                .putExtra("name", name);
        return Robolectric.buildActivity(VideoCallActivity.class, intent).setup();
    }

    private static int iconOf(ImageView view) {
        // Gives the resource id the view's current drawable was loaded from, which tells the mute
        // and unmute icons apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void callConnectsThenPlaysAServedVideoWithMuteSwitchAndEnd() throws Exception {
        fetchServedVideos();
        VideoCallActivity activity = call("Chat Room 3").get();
        ImageView mute = activity.findViewById(R.id.imgMuteAudio);

        assertEquals("Chat Room 3", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llConnecting).getVisibility());
        // The front camera (id 1) is the one opened first.
        assertEquals(1, activity.cameraId);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(activity.camera).isPreviewing());

        // Mute does nothing before the player exists.
        mute.performClick();
        assertFalse(activity.muted);
        assertEquals(R.drawable.ic_mute_svg, iconOf(mute));

        // The camera preview follows its surface.
        SurfaceHolder holder = activity.previewSurface.getHolder();
        // Each surface callback is driven through create, change, destroy and create again. The
        // front camera, mounted at 270, must preview with display orientation 90, stop previewing
        // when the surface goes, and be previewing again when the loop ends.
        for (SurfaceHolder.Callback callback : shadowOf(activity.previewSurface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
            assertTrue(shadowOf(activity.camera).isPreviewing());
            callback.surfaceChanged(holder, 0, 100, 140);
            callback.surfaceDestroyed(holder);
            assertFalse(shadowOf(activity.camera).isPreviewing());
            callback.surfaceCreated(holder);
        }

        // Three seconds of main-looper time let the connecting delay run out. The video view must
        // then hold one of the fetched paths and have been told to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.llConnecting).getVisibility());
        ShadowVideoView video = shadowOf(activity.videoView);
        assertTrue(AppUtils.selectedPaths.contains(video.getVideoURIString()));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(activity.videoView.isPlaying());

        MediaPlayer player = new MediaPlayer();
        // The prepared callback is where the activity keeps the player and makes it loop. Mute
        // only acts on that stored player.
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(player, activity.mediaPlayer);
        assertTrue(player.isLooping());
        ShadowMediaPlayer shadowPlayer = shadowOf(player);

        // Mute sets the player's volume to 0 and shows the unmute icon; a second tap restores
        // volume 1 and the mute icon.
        mute.performClick();
        assertTrue(activity.muted);
        assertEquals(R.drawable.ic_unmute_svg, iconOf(mute));
        assertEquals(0f, shadowPlayer.getLeftVolume(), 0.001f);
        mute.performClick();
        assertFalse(activity.muted);
        assertEquals(R.drawable.ic_mute_svg, iconOf(mute));
        assertEquals(1f, shadowPlayer.getLeftVolume(), 0.001f);

        // Switch: front (1) to back (0) and back again, each turned upright for the screen and
        // previewing. Robolectric's camera writes a display orientation into the registered
        // camera info, so the infos are registered afresh first.
        registerCameras();
        // Kept so the test can check that the old camera is released when the switch opens the
        // other one.
        Camera front = activity.camera;
        activity.findViewById(R.id.imgSwitchCamera).performClick();
        assertEquals(0, activity.cameraId);
        assertTrue(shadowOf(front).isReleased());
        // The back camera, mounted at 90, must also end up with display orientation 90.
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
        assertTrue(shadowOf(activity.camera).isPreviewing());
        activity.findViewById(R.id.imgSwitchCamera).performClick();
        assertEquals(1, activity.cameraId);
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());

        // Back is ignored; only end call leaves.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.imgCallEnd).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeConnectedReleasesTheCameraAndPlaysNothing() throws Exception {
        fetchServedVideos();
        ActivityController<VideoCallActivity> controller = call("Chat Room 5");
        VideoCallActivity activity = controller.get();

        // The camera is free for other apps while the call screen is paused.
        Camera opened = activity.camera;
        // Pausing releases the open camera and resuming opens a new one, so the object read before
        // the pause is the one checked.
        controller.pause();
        assertTrue(shadowOf(opened).isReleased());
        controller.resume();
        assertTrue(shadowOf(activity.camera).isPreviewing());

        opened = activity.camera;
        // Destroying before the three-second delay ends must cancel the pending connect. No video
        // is set and the connecting layout stays visible, although a video URL was already picked.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(opened).isReleased());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity.videoView).getVideoURIString());
        assertEquals(View.VISIBLE, activity.connectingLayout.getVisibility());
        assertNotNull(activity.selectedVideoUrl);
    }
}
