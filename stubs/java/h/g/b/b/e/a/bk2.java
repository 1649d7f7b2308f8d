package h.g.b.b.e.a;

import h.g.b.b.a.c;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class bk2 {

    public final c a;

    public bk2(c listener) {
        a = listener;
    }
}
