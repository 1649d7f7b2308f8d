package h.h.a.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Replacement for the permissions helper, on Android's own permission API: when all are granted the
 * handler is told, else the missing ones are asked for.
 */
public class b {

    public static final int REQUEST_CODE = 6739;

    public static void a(Activity activity, String[] permissions, String rationale, a options, c handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** Dialog titles. */
    public static class a {
        public String b;
        public String c;
    }
}
