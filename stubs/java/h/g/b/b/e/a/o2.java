package h.g.b.b.e.a;

import h.g.b.b.a.w.d;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class o2 {

    public final d a;

    public o2(d options) {
        a = options;
    }
}
