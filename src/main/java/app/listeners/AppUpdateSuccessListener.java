/*
 * Receives the result of an update-info query and starts the flexible update flow through the
 * activity's appUpdateManager, but only when an update is available. The result of that flow comes
 * back to DashboardActivity under REQUEST_CODE.
 */
package app.listeners;

import android.content.IntentSender;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.DashboardActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Starts the flexible update flow when an update is offered; DashboardActivity reads its result
 * under request code 11.
 */
public class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

    public static final int REQUEST_CODE = 11;

    public final DashboardActivity activity;

    public AppUpdateSuccessListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Any other availability, such as no update or one already in progress, starts nothing.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
