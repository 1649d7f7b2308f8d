package h.g.b.b.a;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public abstract class c {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
