/*
 * Robolectric tests of the status saver screens, driven through real activities and fragments
 * against files on the emulated disk. Each test starts from two status folders holding one image
 * and one video apiece plus a text file, and from empty app save folders, so list contents and
 * copy sizes are known in advance. Rows are reached through the cell helper, which forces a layout
 * when a row has no view holder yet. The main looper is idled after each page change so fragment
 * work has run before anything is asserted. Started activities are caught from the shadow and
 * built by hand, since Robolectric only records them.
 */
package com.fennozo.fullhdvideoplayerallformat2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.StatusSaverActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.WhatsappImageSlideActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.WhatsappSavedStatusActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.WhatsappStatusPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;

import app.media.AppUtils;
import app.statussaver.WhatsappImageFragment;
import app.statussaver.WhatsappSavedImageFragment;
import app.statussaver.WhatsappSavedVideoFragment;
import app.statussaver.WhatsappVideoFragment;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * Each file gets a different size (10, 20, 30, 40 bytes), so a copy's length shows which
     * source it came from.
     */
    private File image1, image2, video1, video2;

    @Before
    public void setUp() throws Exception {
        Fixtures.grantPermissions();
        // Runs before the files are written, so files left by an earlier test never show up in the
        // listed paths.
        clear();
        image1 = Fixtures.write(new File(StatusSaverActivity.whatsappStatusDir, "a.jpg"), 10);
        image2 = Fixtures.write(new File(StatusSaverActivity.businessStatusDir, "b.jpg"), 20);
        video1 = Fixtures.write(new File(StatusSaverActivity.whatsappStatusDir, "v1.mp4"), 30);
        video2 = Fixtures.write(new File(StatusSaverActivity.businessStatusDir, "v2.mp4"), 40);
        // The text file must never be listed: the image and video lists asserted below hold only
        // the two .jpg and the two .mp4 paths.
        Fixtures.write(new File(StatusSaverActivity.whatsappStatusDir, "notes.txt"), 5);
    }

    @After
    public void tearDown() {
        clear();
    }

    @Test
    public void tabsListStatusesAndSaveIconTogglesTheCopy() {
        StatusSaverActivity activity = startStatusSaver();
        assertEquals("Images", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Videos", activity.tabLayout.getTabAt(1).getText().toString());

        WhatsappImageFragment images = fragment(activity, WhatsappImageFragment.class);
        // The expected order puts the whatsappStatusDir file before the businessStatusDir file.
        assertEquals(Arrays.asList(image1.getPath(), image2.getPath()), images.adapter.paths);
        // The copy keeps the source's file name inside the app's "Whatsapp Image" folder;
        // createAppDirectory yields a path string, used here as the parent.
        File imageCopy = new File(AppUtils.createAppDirectory("Whatsapp Image"), "b.jpg");
        // Row 1 is b.jpg. A first tap copies it (20 bytes, the source's size) and shows a toast; a
        // second tap on the same icon deletes the copy again, so the icon works as a toggle.
        cell(images.recyclerView, 1).findViewById(R.id.imgSave).performClick();
        assertEquals(20, imageCopy.length());
        assertEquals("Image saved successfully.", ShadowToast.getTextOfLatestToast());
        cell(images.recyclerView, 1).findViewById(R.id.imgSave).performClick();
        assertFalse(imageCopy.exists());

        activity.tabLayout.getTabAt(1).select();
        // Idling lets the page change and the video fragment's setup finish before the pager and
        // adapter are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        WhatsappVideoFragment videos = fragment(activity, WhatsappVideoFragment.class);
        assertEquals(Arrays.asList(video1.getPath(), video2.getPath()), videos.adapter.paths);
        File videoCopy = new File(AppUtils.createAppDirectory("Whatsapp Video"), "v1.mp4");
        cell(videos.recyclerView, 0).findViewById(R.id.imgSave).performClick();
        assertEquals(30, videoCopy.length());
        cell(videos.recyclerView, 0).findViewById(R.id.imgSave).performClick();
        assertFalse(videoCopy.exists());

        // With both status folders emptied, a fresh activity must show each tab's empty view
        // instead of rows.
        clear();
        StatusSaverActivity empty = startStatusSaver();
        assertEquals(View.VISIBLE, fragment(empty, WhatsappImageFragment.class).emptyView.getVisibility());
        assertEquals(View.VISIBLE, fragment(empty, WhatsappVideoFragment.class).emptyView.getVisibility());
    }

    @Test
    public void statusesInASubfolderAreListedToo() throws Exception {
        // Files under a subfolder of a status folder must be listed too, which gives three images:
        // a.jpg, b.jpg and old/c.jpg.
        File dir = new File(StatusSaverActivity.whatsappStatusDir, "old");
        File image3 = Fixtures.write(new File(dir, "c.jpg"), 5);
        File video3 = Fixtures.write(new File(dir, "v3.mp4"), 5);
        try {
            StatusSaverActivity activity = startStatusSaver();
            assertEquals(3, fragment(activity, WhatsappImageFragment.class).adapter.paths.size());
            assertTrue(fragment(activity, WhatsappImageFragment.class).adapter.paths.contains(image3.getPath()));
            assertTrue(fragment(activity, WhatsappVideoFragment.class).adapter.paths.contains(video3.getPath()));
        } finally {
            image3.delete();
            video3.delete();
            dir.delete();
        }
    }

    /** A status gone from disk before its save: the user is told, and no copy is left. */
    @Test
    public void savingAStatusThatIsGoneSaysSoAndLeavesNoCopy() {
        StatusSaverActivity saver = startStatusSaver();
        // The files are removed after the activity has listed them, so the rows still point at
        // paths that no longer exist.
        image2.delete();
        video1.delete();
        File imageCopy = new File(AppUtils.createAppDirectory("Whatsapp Image"), "b.jpg");
        File videoCopy = new File(AppUtils.createAppDirectory("Whatsapp Video"), "v1.mp4");

        ImageView save = cell(fragment(saver, WhatsappImageFragment.class).recyclerView, 1).findViewById(R.id.imgSave);
        save.performClick();
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
        assertFalse(imageCopy.exists());
        // The icon must stay the plain save drawable, so a failed save never flips the row into
        // its saved state.
        assertEquals(R.drawable.ic_save_svg, shadowOf(save.getDrawable()).getCreatedFromResId());

        saver.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = fragment(saver, WhatsappVideoFragment.class).recyclerView;
        save = cell(videos, 0).findViewById(R.id.imgSave);
        save.performClick();
        assertEquals("Video not saved.", ShadowToast.getTextOfLatestToast());
        assertFalse(videoCopy.exists());
        assertEquals(R.drawable.ic_save_svg, shadowOf(save.getDrawable()).getCreatedFromResId());

        saver.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the thumbnail of the missing b.jpg opens the slide view, whose download button
        // must fail the same way and leave its label at "Download".
        cell(fragment(saver, WhatsappImageFragment.class).recyclerView, 1)
                .findViewById(R.id.imgThumbnail).performClick();
        Activity slide = Robolectric.buildActivity(WhatsappImageSlideActivity.class,
                shadowOf(saver).getNextStartedActivity()).setup().get();
        slide.findViewById(R.id.imgDownload).performClick();
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
        assertFalse(imageCopy.exists());
        assertEquals("Download", ((TextView) slide.findViewById(R.id.tvDownload)).getText().toString());

        // The videos list is the one fetched while the video page was current, reused after the
        // pager went back to page 0.
        cell(videos, 0).findViewById(R.id.imgThumbnail).performClick();
        // As in tappedVideoPlaysInPlayerThatSavesIt, the player is only taken through create().
        Activity player = Robolectric.buildActivity(WhatsappStatusPlayerActivity.class,
                shadowOf(saver).getNextStartedActivity()).create().get();
        player.findViewById(R.id.imgDownload).performClick();
        assertEquals("Video not saved.", ShadowToast.getTextOfLatestToast());
        assertFalse(videoCopy.exists());
        assertEquals("Download", ((TextView) player.findViewById(R.id.tvDownload)).getText().toString());
    }

    @Test
    public void tappedImageOpensSlideViewThatSavesDeletesAndSharesToWhatsapp() {
        StatusSaverActivity saver = startStatusSaver();
        cell(fragment(saver, WhatsappImageFragment.class).recyclerView, 1)
                .findViewById(R.id.imgThumbnail).performClick();
        Intent intent = shadowOf(saver).getNextStartedActivity();
        assertEquals(WhatsappImageSlideActivity.class.getName(), intent.getComponent().getClassName());

        WhatsappImageSlideActivity activity =
                Robolectric.buildActivity(WhatsappImageSlideActivity.class, intent).setup().get();
        // The slide view must open on the tapped image, index 1 of the two listed paths.
        assertEquals(1, activity.viewPager.getCurrentItem());
        TextView label = activity.findViewById(R.id.tvDownload);
        assertEquals("Download", label.getText().toString());

        // While activity checking is on, Robolectric's startActivity throws
        // ActivityNotFoundException when nothing resolves the intent, and that is the case the
        // "Whatsapp not installed." toast reports. It is switched off again so later starts are
        // only recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.imgWhatsapp).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals("Whatsapp not installed.", ShadowToast.getTextOfLatestToast());

        File copy = new File(AppUtils.createAppDirectory("Whatsapp Image"), "b.jpg");
        activity.findViewById(R.id.imgDownload).performClick();
        assertEquals(20, copy.length());
        // After a save the label reads "Delete"; the next tap removes the copy and closes the
        // slide view.
        assertEquals("Delete", label.getText().toString());
        activity.findViewById(R.id.imgDownload).performClick();
        assertFalse(copy.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappedVideoPlaysInPlayerThatSavesIt() {
        StatusSaverActivity saver = startStatusSaver();
        saver.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        cell(fragment(saver, WhatsappVideoFragment.class).recyclerView, 1)
                .findViewById(R.id.imgThumbnail).performClick();
        Intent intent = shadowOf(saver).getNextStartedActivity();
        assertEquals(WhatsappStatusPlayerActivity.class.getName(), intent.getComponent().getClassName());

        WhatsappStatusPlayerActivity activity =
                Robolectric.buildActivity(WhatsappStatusPlayerActivity.class, intent).create().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        // The shadow records the path handed to the video view, which must be the tapped row 1 of
        // the video list, v2.mp4.
        assertEquals(video2.getPath(), video.getVideoURIString());
        assertFalse(activity.videoView.isPlaying());
        // Playback must not begin before the prepared callback fires, so the test fires it by hand
        // with a fresh MediaPlayer.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(activity.videoView.isPlaying());

        activity.findViewById(R.id.imgDownload).performClick();
        assertEquals(40, new File(AppUtils.createAppDirectory("Whatsapp Video"), "v2.mp4").length());
        assertEquals("Delete", ((TextView) activity.findViewById(R.id.tvDownload)).getText().toString());
    }

    @Test
    public void savedTabsListTheAppFoldersAndOpenTheSlideView() throws Exception {
        // Files go straight into the app's save folders, because the saved-status screen lists
        // those folders rather than the status folders.
        File saved = Fixtures.write(new File(AppUtils.createAppDirectory("Whatsapp Image"), "s.jpg"), 5);
        Fixtures.write(new File(AppUtils.createAppDirectory("Whatsapp Video"), "s.mp4"), 5);

        WhatsappSavedStatusActivity activity =
                Robolectric.buildActivity(WhatsappSavedStatusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved Image", activity.tabLayout.getTabAt(0).getText().toString());
        WhatsappSavedImageFragment images = fragment(activity, WhatsappSavedImageFragment.class);
        WhatsappSavedVideoFragment videos = fragment(activity, WhatsappSavedVideoFragment.class);
        assertEquals(1, images.adapter.getItemCount());
        assertEquals(1, videos.adapter.getItemCount());
        assertEquals(View.GONE, images.emptyView.getVisibility());
        assertEquals(View.GONE, videos.emptyView.getVisibility());

        cell(images.recyclerView, 0).findViewById(R.id.imgThumbnail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatsappImageSlideActivity.class.getName(), intent.getComponent().getClassName());
        // The slide view receives the whole saved list, as absolute paths, under the "itemList"
        // extra.
        assertEquals(Arrays.asList(saved.getAbsolutePath()), intent.getSerializableExtra("itemList"));
    }

    private static StatusSaverActivity startStatusSaver() {
        // setup() runs create, start and resume. Idling the main looper afterwards runs the work
        // the fragments posted, so their adapters are filled when the helper returns.
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the first attached fragment of the given type. It fails the test with an
     * AssertionError when none is attached, for example when a pager page has not been created
     * yet.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View cell(RecyclerView rv, int position) {
        // Lays out only when the row has no view holder yet. measure(0, 0) passes unspecified
        // specs, and the fixed 1080 by 1920 layout then binds the rows that fit. A position still
        // unbound after that makes the final line throw a NullPointerException.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Empties both status folders and both app folders. */
    private static void clear() {
        for (File dir : new File[] {StatusSaverActivity.whatsappStatusDir, StatusSaverActivity.businessStatusDir,
                new File(AppUtils.createAppDirectory("Whatsapp Image")),
                new File(AppUtils.createAppDirectory("Whatsapp Video"))}) {
            // mkdirs comes first so listFiles returns an array even when a folder does not exist
            // yet. Only direct children are deleted, so a subfolder that still holds files
            // survives.
            dir.mkdirs();
            for (File f : dir.listFiles()) {
                f.delete();
            }
        }
    }
}
