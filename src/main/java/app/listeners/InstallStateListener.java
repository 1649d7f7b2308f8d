package app.listeners;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.DashboardActivity;

/**
 * Completes a downloaded update.
 */
public class InstallStateListener implements h.g.b.d.a.d.b {

    public final DashboardActivity activity;

    public InstallStateListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(int installStatus) {
        if (installStatus == DOWNLOADED) {
            activity.consentInformation.completeUpdate();
        }
    }
}
