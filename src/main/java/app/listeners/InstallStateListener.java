/*
 * Watches the install state of an update and, once the download is complete, asks the activity's
 * appUpdateManager to install it.
 */
package app.listeners;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.DashboardActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Completes a downloaded update.
 */
public class InstallStateListener implements InstallStateUpdatedListener {

    public final DashboardActivity activity;

    public InstallStateListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Pending, downloading, failed and other states are ignored, so completeUpdate runs only
        // after a finished download.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate();
        }
    }
}
