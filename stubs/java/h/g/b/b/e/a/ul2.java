package h.g.b.b.e.a;

import android.os.RemoteException;

import h.g.b.b.a.m;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class ul2 {

    public final String adUnitId;
    public i5 nativeAdListener;
    public o2 options;
    public bk2 adListener;

    public ul2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void d6(i5 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void a3(o2 options) throws RemoteException {
        this.options = options;
    }

    public void r5(bk2 listener) throws RemoteException {
        adListener = listener;
    }

    public ul2 n6() throws RemoteException {
        return this;
    }

    /** Loads a native ad: none ever fills. */
    public void b6(on2 request) throws RemoteException {
        if (adListener != null) {
            adListener.a.onAdFailedToLoad(m.NO_FILL);
        }
    }
}
