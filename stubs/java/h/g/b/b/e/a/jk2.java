package h.g.b.b.e.a;

import android.content.Context;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class jk2 {

    public static on2 a(Context context, on2 request) {
        return request;
    }
}
