package h.g.b.b.e.a;

import h.g.b.b.a.w.k_2;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class i5 {

    public final k_2.a a;

    public i5(k_2.a listener) {
        a = listener;
    }
}
