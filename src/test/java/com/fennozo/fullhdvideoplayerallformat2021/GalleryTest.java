/*
 * Robolectric tests of the image gallery path: the folder grid, a folder's day-grouped grid, and
 * the pager that shows details, shares, sets as, renames and deletes. setUp writes three Camera
 * images and one Pictures image with fixed modification times, clears the static selection, and
 * launches the splash screen so the storage scan fills AppUtils.imageFolders before any gallery
 * screen is built. The helpers chain screens as a user would: openCamera taps the first folder and
 * returns the started intent, and openImage builds the folder screen from that intent and taps one
 * cell. Static lists shared between screens, ImageGridAdapter.selectedPaths and
 * ImageActivity.images, are what the checks read after deletes.
 */
package com.fennozo.fullhdvideoplayerallformat2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.GalleryActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.ImageActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.ImagePagerActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.adapters.FolderAdapter;
import app.adapters.ImageGridAdapter;
import app.media.AppUtils;
import app.models.MediaItem;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Camera images: a and b share day 5, c is on day 1, and b is 2048 bytes so its size text can
     * be checked.
     */
    File a, b, c;

    @Before
    public void setUp() throws Exception {
        a = image("Camera/a.jpg", 10, 5);
        b = image("Camera/b.jpg", 2048, 5);
        c = image("Camera/c.jpg", 10, 1);
        image("Pictures/p.png", 10, 1);
        // selectedPaths is static and survives earlier tests, so it is emptied before each run.
        ImageGridAdapter.selectedPaths.clear();
        Fixtures.startServer();
        Fixtures.grantPermissions();
        // Building the splash screen with permissions granted runs the scan, which is what loads
        // the image folders.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** An image last modified at noon of the given day of March 2021; a is a minute newer than b. */
    private static File image(String path, int size, int day) throws Exception {
        File file = Fixtures.write(Fixtures.storage(path), size);
        // Noon in the default zone keeps the calendar day stable, because the scan formats the
        // date text in that same zone.
        long noon = LocalDate.of(2021, 3, day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The extra minute makes a newer than b, so newest-first sorting puts a before b on the
        // same day.
        file.setLastModified(path.endsWith("a.jpg") ? noon + 60000 : noon);
        return file;
    }

    private static void tap(RecyclerView rv, int position) {
        // This needs a laid-out holder at that position; otherwise the call fails with a
        // NullPointerException.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent openCamera() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Position 0 is Camera, because the scan adds folders in sorted name order.
        tap(gallery.recyclerView, 0);
        return shadowOf(gallery).getNextStartedActivity();
    }

    private static Intent openImage(Intent folder, int position) {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, folder).setup().get();
        tap(activity.recyclerView, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void galleryListsFoldersAndOpensOne() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView rv = gallery.recyclerView;

        // Three columns and two folder cells: Camera with three images and Pictures with one, and
        // the count text reads as the number plus Images even for one.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(2, rv.getChildCount());
        assertEquals("Camera", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("3 Images", ((TextView) rv.getChildAt(0).findViewById(R.id.tvCount)).getText().toString());
        assertEquals("Pictures", ((TextView) rv.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        assertEquals("1 Images", ((TextView) rv.getChildAt(1).findViewById(R.id.tvCount)).getText().toString());

        tap(rv, 0);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Camera", intent.getStringExtra("folderName"));
        // The very list in AppUtils.imageFolders, not a copy, is handed on through a static field,
        // so later deletes show in both places.
        assertSame(AppUtils.imageFolders.get(0), FolderAdapter.currentFolderImages);
    }

    @Test
    public void folderImagesStandUnderOneHeaderPerDay() {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, openCamera()).setup().get();
        RecyclerView rv = activity.recyclerView;
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) rv.getLayoutManager()).getSpanSizeLookup();

        // Five rows: the day-5 header, a, b, the day-1 header, then c.
        assertEquals(5, rv.getAdapter().getItemCount());
        String[] headers = {"05 Mar 2021", null, null, "01 Mar 2021", null};
        String[] paths = {null, a.getPath(), b.getPath(), null, c.getPath()};
        for (int i = 0; i < 5; i++) {
            MediaItem item = ImageActivity.images.get(i);
            if (headers[i] != null) {
                assertEquals(headers[i], ((TextView) rv.findViewHolderForAdapterPosition(i).itemView
                        .findViewById(R.id.tvDate)).getText().toString());
            } else {
                // Image rows are checked by path and header rows by the date text their view
                // shows.
                assertEquals(paths[i], item.path);
            }
            // Headers take all three spans so each day starts a new row, while images take one
            // span each.
            assertEquals(headers[i] != null ? 3 : 1, spans.getSpanSize(i));
        }

        // Position 4 is c; the pager receives 2, its index among images only, because header rows
        // are left out of selectedPaths.
        tap(rv, 4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("selectedPosition", -1));
        assertEquals(Arrays.asList(a.getPath(), b.getPath(), c.getPath()), ImageGridAdapter.selectedPaths);
    }

    @Test
    public void pagerShowsDetailsSharesRenamesAndDeletes() {
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                openImage(openCamera(), 2)).setup().get();
        // Adapter position 2 is b, which becomes page 1 once the headers are dropped.
        assertEquals(1, pager.viewPager.getCurrentItem());

        pager.findViewById(R.id.imgDetails).performClick();
        androidx.appcompat.app.AlertDialog details = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("b.jpg", ((TextView) details.findViewById(R.id.tvFile)).getText().toString());
        // 2048 bytes shows as 2.0 KB.
        assertEquals("2.0 KB", ((TextView) details.findViewById(R.id.tvSize)).getText().toString());

        pager.findViewById(R.id.llShare).performClick();
        // Share and set-as go through a chooser, so the real intent sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(b), share.getParcelableExtra(Intent.EXTRA_STREAM));
        pager.findViewById(R.id.llSetAs).performClick();
        Intent setAs = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(b), setAs.getData());

        pager.findViewById(R.id.llRename).performClick();
        androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.etName);
        // The rename field starts with the name minus its extension, and the extension is kept on
        // save, which gives renamed.jpg.
        assertEquals("b", name.getText().toString());
        name.setText("renamed");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File renamed = Fixtures.storage("Camera/renamed.jpg");
        assertTrue(renamed.exists());
        assertFalse(b.exists());
        // The renamed path replaces b in the same place in the shared selection.
        assertEquals(Arrays.asList(a.getPath(), renamed.getPath(), c.getPath()), ImageGridAdapter.selectedPaths);

        pager.findViewById(R.id.llDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(renamed.exists());
        // Delete removes the file, its selection entry and its image item, so the folder list
        // keeps only a and c and holds no header rows.
        assertEquals(Arrays.asList(a.getPath(), c.getPath()), ImageGridAdapter.selectedPaths);
        assertEquals(2, AppUtils.imageFolders.get(0).size());
        assertEquals(c.getPath(), AppUtils.imageFolders.get(0).get(1).path);
        // Images remain, so the pager stays open.
        assertFalse(pager.isFinishing());
    }

    private static void deleteShown(Activity pager) {
        pager.findViewById(R.id.llDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows a grid shows once its window is laid out again, as its next frame does. */
    private static int shownRows(RecyclerView rv) {
        View root = rv.getRootView();
        // Exact specs at the current window size force a full measure and layout, so the
        // RecyclerView rebinds from its adapter's current data.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return rv.getChildCount();
    }

    @Test
    public void deletingTheLastImageDropsTheFolderAndClosesThePager() {
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        GalleryActivity gallery = controller.get();
        // Position 1 is the Pictures folder, which holds only p.png.
        tap(gallery.recyclerView, 1);
        ActivityController<ImagePagerActivity> pager = Robolectric.buildActivity(ImagePagerActivity.class,
                openImage(shadowOf(gallery).getNextStartedActivity(), 1)).setup();
        // Pausing the gallery puts it behind the pager, so the resume below plays its return to
        // the front.
        controller.pause();

        deleteShown(pager.get());

        assertFalse(Fixtures.storage("Pictures/p.png").exists());
        // The emptied folder leaves imageFolders, and only Camera remains.
        assertEquals(1, AppUtils.imageFolders.size());
        // With no image left, the pager finishes itself.
        assertTrue(pager.get().isFinishing());
        pager.pause().stop().destroy();
        controller.resume();
        // Back in front, the gallery shows only Camera's cell.
        assertEquals(1, shownRows(gallery.recyclerView));
    }

    @Test
    public void deleteInThePagerLeavesTheFolderGridAndCounts() {
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        tap(controller.get().recyclerView, 0);
        ImageActivity folder = Robolectric.buildActivity(ImageActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        // Position 4 is c, the only image of day 1.
        tap(folder.recyclerView, 4);
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(folder).getNextStartedActivity()).setup().get();
        controller.pause();

        deleteShown(pager);

        // Removing c also drops its now-empty date header, which leaves the day-5 header, a and b.
        assertEquals(3, shownRows(folder.recyclerView));
        assertEquals(Arrays.asList(null, a.getPath(), b.getPath()),
                ImageActivity.images.stream().map(i -> i.header == null ? null : i.path).collect(Collectors.toList()));
        controller.resume();
        shownRows(controller.get().recyclerView);
        // Camera's count falls from three to two once the gallery is back in front and laid out
        // again.
        assertEquals("2 Images", ((TextView) controller.get().recyclerView.getChildAt(0)
                .findViewById(R.id.tvCount)).getText().toString());
    }
}
