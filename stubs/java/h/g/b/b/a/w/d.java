package h.g.b.b.a.w;

import h.g.b.b.a.t;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class d {

    public final t videoOptions;

    public d(a builder) {
        videoOptions = builder.d;
    }

    public static class a {
        public t d;

        public d a() {
            return new d(this);
        }
    }
}
