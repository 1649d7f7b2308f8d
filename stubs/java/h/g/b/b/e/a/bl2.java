package h.g.b.b.e.a;

import android.content.Context;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class bl2 {

    public final String adUnitId;

    public bl2(uk2 client, Context context, String adUnitId, ta adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public ul2 b(Context context, boolean unused) {
        return new ul2(adUnitId);
    }
}
