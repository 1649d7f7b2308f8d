package h.g.b.b.a;

import android.content.Context;

import h.g.b.b.e.a.ul2;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class d {

    public final Context a;
    public final ul2 b;

    public d(Context context, ul2 loader) {
        a = context;
        b = loader;
    }
}
