/*
 * Robolectric tests of the dashboard screen: its tiles and links start the right screens, the
 * privacy page loads its link in a WebView with a progress dialog and history-aware back, the
 * drawer closes on back or item selection before back finishes the activity, and the in-app update
 * flow runs against a fake update manager. dashboard() builds and fully sets up the activity, then
 * idles the main looper so work posted during start-up has run before a test clicks anything.
 * Started intents are read from the activity shadow's queue, one per call.
 */
package com.fennozo.fullhdvideoplayerallformat2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.ChatRoomActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.DashboardActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.DashboardVideoPlayerActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.GalleryActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.StatusSaverActivity;
import com.fennozo.fullhdvideoplayerallformat2021.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.time.Duration;

import app.listeners.AppUpdateSuccessListener;
import app.media.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private static final int START = GravityCompat.START;

    private static DashboardActivity dashboard() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Runs the tasks that start-up posted to the main looper, so the screen is in its resting
        // state before any click.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void adGatedTilesStartTheirScreensAtOnce() {
        DashboardActivity activity = dashboard();
        // Tiles and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] tiles = {R.id.llSaxVideoCall, R.id.llVideoPlayer, R.id.llStatusSaver, R.id.llGallery};
        Class<?>[] screens = {ChatRoomActivity.class, DashboardVideoPlayerActivity.class,
                StatusSaverActivity.class, GalleryActivity.class};

        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // The intent is read straight after the click with no idling in between, so each tile
            // must start its screen synchronously.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // An empty queue shows that no tile started a second screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyOpensTheLinkInTheWebView() {
        DashboardActivity activity = dashboard();
        // The expected link comes from the string resource, so the check follows whatever the
        // resource holds.
        String link = activity.getString(R.string.strPrivacyLink);

        activity.findViewById(R.id.llPrivacyPolicy).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Privacy Policy", started.getStringExtra("title"));
        assertEquals(link, started.getStringExtra("link"));

        // The page is built from the very intent the dashboard started, so it sees the title and
        // link extras as a real launch would.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("Privacy Policy",
                ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Progress shows while the page loads and goes at 100 %.
        ShadowWebView shadowWebView = shadowOf(webView);
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 40);
        // AppUtils.progressDialog is static, so the check reads the dialog the page's chrome
        // client showed.
        assertTrue(AppUtils.progressDialog.isShowing());
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(AppUtils.progressDialog.isShowing());

        // Back walks the history first (the shadow records a page load as a history entry), then
        // finishes.
        shadowWebView.pushEntryToHistory(link);
        shadowWebView.pushEntryToHistory(link + "#more");
        page.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        // The first back is spent on history, so the page stays open.
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void moreAppsViewsTheStoreLink() {
        DashboardActivity activity = dashboard();

        activity.findViewById(R.id.llMoreApp).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link is opened with ACTION_VIEW on the URI parsed from the strMoreApp string.
        assertEquals(Uri.parse(activity.getString(R.string.strMoreApp)), started.getData());
    }

    /**
     * Runs the drawer's slide to its end. Robolectric draws no frames, and the slide moves only
     * when a frame calls computeScroll, so the test plays the frames: 16 ms each, for one second.
     */
    private static void settle(DrawerLayout drawerLayout) {
        // Sixty steps of 16 ms add up to 960 ms of looper time, and each step is followed by a
        // computeScroll call.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        // A last idle runs whatever the end of the slide posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backClosesTheOpenDrawerThenFinishes() {
        DashboardActivity activity = dashboard();
        assertFalse(activity.drawerLayout.isDrawerOpen(START));

        // openDrawer starts an animated slide, so the drawer counts as open only after settle.
        activity.drawerLayout.openDrawer(START);
        settle(activity.drawerLayout);
        assertTrue(activity.drawerLayout.isDrawerOpen(START));

        // With the drawer open, back only closes it and the activity must not finish.
        activity.onBackPressed();
        settle(activity.drawerLayout);
        assertFalse(activity.drawerLayout.isDrawerOpen(START));
        assertFalse(activity.isFinishing());

        // A drawer item closes the drawer too.
        activity.drawerLayout.openDrawer(START);
        settle(activity.drawerLayout);
        // A blank RoboMenuItem checks the close and the true result without depending on a
        // specific menu entry.
        assertTrue(activity.onNavigationItemSelected(new RoboMenuItem()));
        settle(activity.drawerLayout);
        assertFalse(activity.drawerLayout.isDrawerOpen(START));

        // With the drawer closed, back falls through to finishing the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUpdateStartsNoUpdateFlow() {
        DashboardActivity activity = dashboard();

        // Play's update service is not on this device, so no update is offered.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void offeredUpdateStartsTheFlowAndADownloadedOneIsInstalled() {
        ActivityController<DashboardActivity> controller =
                Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = controller.get();
        // The fake replaces the manager after setup, so the test attaches the activity's success
        // listener to the fake's info task itself.
        FakeAppUpdateManager updates = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = updates;
        // Marks an update with version code 2 as available; the listener answers by starting the
        // flow, which the fake reports as a visible confirmation dialog.
        updates.setUpdateAvailable(2);

        updates.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(activity));
        // Idling lets the success listener run before the dialog check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(updates.isConfirmationDialogVisible());

        // Results are matched by AppUpdateSuccessListener.REQUEST_CODE: an OK result shows
        // nothing, and a cancelled one shows a toast.
        activity.onActivityResult(AppUpdateSuccessListener.REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals(0, ShadowToast.shownToastCount());
        activity.onActivityResult(AppUpdateSuccessListener.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("App download failed", ShadowToast.getTextOfLatestToast());

        // The install-state listener, registered again when the screen comes back, installs the
        // downloaded update.
        controller.pause().stop().restart().start().resume();
        // These calls step the fake from acceptance to a finished download and fire install-state
        // updates at the registered listener; the visible install splash shows that the listener
        // asked the fake to complete the update.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(updates.isInstallSplashScreenVisible());
    }
}
