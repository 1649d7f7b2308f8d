package h.e.a.a;

import android.util.Log;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class c {

    public static void h2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void d2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
