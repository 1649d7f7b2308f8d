/*
 * Set as the interstitial's listener, so each closed ad leads to the next load and then to the
 * parked navigation.
 */
package app.media;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listens to the interstitial: once it closes, loads the next one and runs the pending navigation.
 */
public class AdRequestTask extends AdListener {

    @Override
    public void onAdClosed() {
        AdHelper.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The callback is taken and cleared before it runs, so it runs only once, and any new
        // callback it parks is kept.
        AdHelper.OnFinishListener listener = AdHelper.pendingListener;
        AdHelper.pendingListener = null;
        if (listener != null) {
            listener.onFinished();
        }
    }
}
