package h.g.b.b.a;

import android.content.Context;

import h.g.b.b.e.a.on2;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class m {

    /** Error code of a request that found no ad. */
    public static final int NO_FILL = 3;

    public final Loader a = new Loader();
    public String adUnitId;
    public c listener;

    public m(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public class Loader {
        public void b(on2 request) {
            if (listener != null) {
                listener.onAdFailedToLoad(NO_FILL);
            }
        }
    }
}
