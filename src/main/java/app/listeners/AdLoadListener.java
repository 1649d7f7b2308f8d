/*
 * Logs the error code when the native ad fails to load and leaves the screen as it is; other ad
 * events keep the AdListener defaults.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the splash screen's native ad request.
 */
public class AdLoadListener extends AdListener {

    public final Activity activity;

    public AdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("AdLoadListener", "Native ad failed to load: " + errorCode);
    }
}
