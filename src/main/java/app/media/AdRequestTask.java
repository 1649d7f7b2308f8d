package app.media;

import h.g.b.b.e.a.on2;
import h.g.b.b.e.a.rn2;

/**
 * Listens to the interstitial: once it closes, loads the next one and runs the pending navigation.
 */
public class AdRequestTask extends h.g.b.b.a.c {

    @Override
    public void onAdClosed() {
        AdHelper.adLoader.a.b(new on2(new rn2()));
        AdHelper.OnFinishListener listener = AdHelper.pendingListener;
        AdHelper.pendingListener = null;
        if (listener != null) {
            listener.onFinished();
        }
    }
}
