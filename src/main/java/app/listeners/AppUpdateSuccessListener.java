package app.listeners;

import com.fennozo.fullhdvideoplayerallformat2021.Activity.DashboardActivity;

/**
 * Starts the update flow when an update is offered; DashboardActivity reads its result under
 * request code 11.
 */
public class AppUpdateSuccessListener implements h.g.b.d.a.h.c<h.g.b.d.a.a.a> {

    public static final int REQUEST_CODE = 11;

    public final DashboardActivity activity;

    public AppUpdateSuccessListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(h.g.b.d.a.a.a info) {
        if (info.updateAvailability() == h.g.b.d.a.a.a.UPDATE_AVAILABLE) {
            activity.consentInformation.startUpdateFlowForResult(info, activity, REQUEST_CODE);
        }
    }
}
