/*
 * Robolectric tests of the video player: the all-videos list, the folder list with its per-folder
 * screen, the row menu and the full-screen player. The fixture disk holds one 100-byte, 65-second
 * video in Clips and five 2048-byte videos, t1 to t5, in Trips lasting 1 to 5 seconds. The splash
 * screen runs in setUp so the shared lists in AppUtils are filled. List adapters mix three kinds
 * of rows: folder headers (an item with a null path), null ad slots and video items. Row indexes
 * in the tests count all three.
 */
package com.fennozo.fullhdvideoplayerallformat2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.DashboardVideoPlayerActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.SplashActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.VideoActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;

import app.adapters.FolderAdapter2;
import app.adapters.VideoAdapter;
import app.media.AppUtils;
import app.models.MediaItem2;
import app.statussaver.FolderFragment;
import app.statussaver.VideoFragment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Before
    public void setUp() throws Exception {
        // Arguments are a relative path, a size in bytes and a duration in milliseconds, as the
        // "100 B" and "01:05" checks below show.
        Fixtures.video("Clips/a.mp4", 100, 65000);
        for (int i = 1; i <= 5; i++) {
            Fixtures.video("Trips/t" + i + ".mp4", 2048, 1000L * i);
        }
        Fixtures.startServer();
        Fixtures.grantPermissions();
        // Launched as the app does at launch, so the screens under test find the video lists
        // already loaded.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // scrollToPosition alone binds nothing. The exact 1080 by 1920 measure and layout that
        // follow bring the target row into view so it has a view holder.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static VideoFragment videoFragment() {
        DashboardVideoPlayerActivity activity =
                Robolectric.buildActivity(DashboardVideoPlayerActivity.class).setup().get();
        // The dashboard opens on the video list, hosted in frameLayout.
        return (VideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void videoListShowsFolderHeadersVideosAndAdSlots() {
        VideoFragment fragment = videoFragment();

        ArrayList<MediaItem2> rows = fragment.adapter.videos;
        // Ten rows: 0 is the Clips header, 1 an ad, 2 a.mp4, 3 the Trips header, 4 to 7 are t1 to
        // t4, 8 an ad and 9 is t5.
        assertEquals(10, rows.size());
        assertNull(rows.get(1));
        assertNull(rows.get(8));
        assertNull(rows.get(3).path);
        assertEquals("Clips", text(row(fragment.recyclerView, 0), R.id.tvDate));
        assertEquals("Trips", text(row(fragment.recyclerView, 3), R.id.tvDate));
        RecyclerView.ViewHolder video = row(fragment.recyclerView, 2);
        assertEquals("a.mp4", text(video, R.id.tvName));
        // 65000 ms is 65 seconds, shown as minutes and seconds, 01:05.
        assertEquals("01:05", text(video, R.id.tvDuration));
        assertEquals("100 B", text(video, R.id.tvSize));
        assertEquals("t5.mp4", rows.get(9).name);
    }

    @Test
    public void foldersTabOpensOneFolderInVideoActivity() {
        DashboardVideoPlayerActivity activity =
                Robolectric.buildActivity(DashboardVideoPlayerActivity.class).setup().get();
        activity.bottomNavigationView.setSelectedItemId(R.id.menuFolders);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(shown instanceof FolderFragment);

        RecyclerView rv = ((FolderFragment) shown).recyclerView;
        // Three rows, with Clips at row 1 and Trips at row 2, each labelled with its video count.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("1 Videos", text(row(rv, 1), R.id.tvVideos));
        RecyclerView.ViewHolder trips = row(rv, 2);
        assertEquals("5 Videos", text(trips, R.id.tvVideos));
        ((FolderAdapter2.FolderViewHolder) trips).mainLayout.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Trips", intent.getStringExtra("folderName"));

        VideoActivity folder = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ArrayList<MediaItem2> rows = folder.adapter.videos;
        // A single folder's screen uses the same row kinds: the Trips header at 0, an ad at 1, and
        // t1 to t5 at rows 2 to 6.
        assertEquals(7, rows.size());
        assertEquals("Trips", text(row(folder.recyclerView, 0), R.id.tvDate));
        assertNull(rows.get(1));
        assertEquals("t1.mp4", rows.get(2).name);
        assertEquals("t5.mp4", rows.get(6).name);
    }

    @Test
    public void rowMenuPlaysSharesShowsDetailsAndDeletes() {
        VideoFragment fragment = videoFragment();
        Activity activity = fragment.getActivity();
        // Row 4 is t1, the first video in Trips.
        VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) row(fragment.recyclerView, 4);
        MediaItem2 item = fragment.adapter.videos.get(4);
        holder.optionButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menuPlay));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The play action must pass the very item object held in the adapter list.
        assertSame(item, play.getSerializableExtra("videoDetails"));

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menuShare));
        // The share action starts a chooser that wraps the ACTION_SEND intent, so the send intent
        // is read from its EXTRA_INTENT. Its stream must be a file URI built from the item's path.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(item.path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menuDetails));
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("t1.mp4", ((TextView) details.findViewById(R.id.tvFile)).getText().toString());
        assertEquals(item.path, ((TextView) details.findViewById(R.id.tvLocation)).getText().toString());
        // 2048 bytes must show as "2.0 KB" and 1000 ms as "00:01".
        assertEquals("2.0 KB", ((TextView) details.findViewById(R.id.tvSize)).getText().toString());
        assertEquals("00:01", ((TextView) details.findViewById(R.id.tvDuration)).getText().toString());

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.menuDelete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the delete must remove the file and drop the item everywhere. The shared
        // video list goes from 6 to 5, the Trips folder (index 1) from 5 to 4, and the adapter
        // rows from 10 to 9.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(item.path).exists());
        assertFalse(AppUtils.videos.contains(item));
        assertEquals(5, AppUtils.videos.size());
        assertEquals(4, AppUtils.videoFolders.get(1).videos.size());
        assertFalse(AppUtils.videoFolders.get(1).videos.contains(item));
        assertEquals(9, fragment.adapter.videos.size());
        assertFalse(fragment.adapter.videos.contains(item));
    }

    @Test
    public void secondVisitKeepsThePlayerOnTheTappedList() {
        // a.mp4 is opened from the full list first; later t5 is opened from the Trips screen.
        VideoFragment fragment = videoFragment();
        DashboardVideoPlayerActivity activity = (DashboardVideoPlayerActivity) fragment.getActivity();
        ((VideoAdapter.VideoViewHolder) row(fragment.recyclerView, 2)).mainLayout.performClick();
        shadowOf(activity).getNextStartedActivity();
        activity.bottomNavigationView.setSelectedItemId(R.id.menuFolders);
        shadowOf(Looper.getMainLooper()).idle();
        FolderFragment folders = (FolderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        ((FolderAdapter2.FolderViewHolder) row(folders.recyclerView, 2)).mainLayout.performClick();

        VideoActivity folder = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((VideoAdapter.VideoViewHolder) row(folder.recyclerView, 6)).mainLayout.performClick();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(folder).getNextStartedActivity()).setup().get();
        // The player must use the list tapped last: the five Trips videos, with t5 at index 4. So
        // forward wraps to t1 rather than continuing the earlier full list.
        assertEquals(5, player.videoList.size());
        assertEquals(4, player.currentIndex);
        player.findViewById(R.id.forward_btn).performClick();
        assertEquals("t1.mp4", ((TextView) player.findViewById(R.id.title_v)).getText().toString());
    }

    /**
     * Runs the delete action from a row's menu and confirms it, then idles so the list updates
     * have run.
     */
    private static void delete(RecyclerView.ViewHolder holder) {
        ((VideoAdapter.VideoViewHolder) holder).optionButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menuDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoDeletesInARowRemoveTheirOwnRows() {
        VideoFragment fragment = videoFragment();
        ArrayList<MediaItem2> rows = fragment.adapter.videos;
        MediaItem2 t1 = rows.get(4), t2 = rows.get(5), t3 = rows.get(6);
        RecyclerView rv = fragment.recyclerView;
        // Scrolling brings row 4 to the top so rows 4 and 5 both have holders. The holder for row
        // 5 is taken before the first delete moves it up to position 4.
        rv.scrollBy(0, rv.findViewHolderForAdapterPosition(4).itemView.getTop());
        RecyclerView.ViewHolder second = rv.findViewHolderForAdapterPosition(5);
        delete(rv.findViewHolderForAdapterPosition(4));
        delete(second);

        // Each delete must remove its own row: 10 rows drop to 8, and t3 moves up from 6 to 4
        // rather than being removed.
        assertEquals(8, rows.size());
        assertSame(t3, rows.get(4));
        assertFalse(rows.contains(t1));
        assertFalse(rows.contains(t2));
    }

    @Test
    public void playerControlsPauseWrapAndLock() {
        VideoFragment fragment = videoFragment();
        ((VideoAdapter.VideoViewHolder) row(fragment.recyclerView, 9)).mainLayout.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        ActivityController<VideoPlayerActivity> controller =
                Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity player = controller.get();

        TextView title = player.findViewById(R.id.title_v);
        assertEquals("t5.mp4", title.getText().toString());
        assertEquals("00:05", ((TextView) player.findViewById(R.id.left_time)).getText().toString());
        // The player's index counts only videos, not headers or ads. t5 is row 9 of the list but
        // index 5 of the six videos.
        assertEquals(5, player.currentIndex);

        player.findViewById(R.id.pause_btn).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.play_btn).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.pause_btn).getVisibility());

        // Forward from the last video wraps to index 0 (a.mp4), and rewind from 0 wraps back to 5.
        player.findViewById(R.id.forward_btn).performClick();
        assertEquals(0, player.currentIndex);
        assertEquals("a.mp4", title.getText().toString());
        player.findViewById(R.id.rewind_btn).performClick();
        assertEquals(5, player.currentIndex);
        assertEquals("t5.mp4", title.getText().toString());

        // Locking hides the header and bottom controls and leaves only the unlock button showing.
        player.findViewById(R.id.locked).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.header_relative_lay).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.bottom_lay_relative).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.unlock_imgview).getVisibility());
        // An upward swipe on the right half raises the volume only while unlocked.
        player.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        player.lastGestureTime = 0L;
        swipeUp(player);
        // Volume started at 0, so any rise could only come from the swipe, and the swipe made
        // while locked must leave it at 0.
        assertEquals(0, player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        player.findViewById(R.id.unlock_imgview).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.header_relative_lay).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.bottom_lay_relative).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.unlock_imgview).getVisibility());
        swipeUp(player);
        assertTrue(player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);

        // Leaving the player ends its 100 ms refresh loop.
        assertTrue(player.progressHandler.hasCallbacks(player.progressUpdater));
        controller.pause().stop().destroy();
        assertFalse(player.progressHandler.hasCallbacks(player.progressUpdater));
    }

    private static void swipeUp(VideoPlayerActivity player) {
        // x sits at three quarters of the screen width, in the right half. The finger moves from y
        // 400 to y 100, and the scroll distance passed is 300, positive for an upward drag.
        float x = VideoPlayerActivity.getScreenWidth(player) * 0.75f;
        player.gestureListener.onScroll(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 400, 0),
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 100, 0), 0, 300);
    }
}
