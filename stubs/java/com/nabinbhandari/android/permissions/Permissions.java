package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Replacement for the permissions helper, on Android's own permission API: when all are granted the
 * handler is told, else the missing ones are asked for through a headless fragment on the asking
 * screen, which tells the handler once the user has granted them all.
 */
public class Permissions {

    public static final int REQUEST_CODE = 6739;

    /**
     * The rationale argument is unused, whereas the library shows it in a dialog before asking.
     */
    public static void check(Activity activity, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.handler = handler;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** Dialog titles: Android's own request shows no dialog of the app's. */
    public static class Options {

        public Options setRationaleDialogTitle(String title) {
            return this;
        }

        public Options setSettingsDialogTitle(String title) {
            return this;
        }
    }

    /** Receives the user's answer for the asking screen; a denied permission scans nothing. */
    public static class RequestFragment extends Fragment {
        PermissionHandler handler;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    // A denial ends here without telling the handler, whereas the library calls
                    // the handler's onDenied.
                    return;
                }
            }
            if (requestCode == REQUEST_CODE && handler != null && grantResults.length > 0) {
                handler.onGranted();
            }
        }
    }
}
