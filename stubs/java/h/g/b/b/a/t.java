package h.g.b.b.a;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class t {

    public final boolean startMuted;

    public t(a builder, Object unused) {
        startMuted = builder.a;
    }

    public static class a {
        public boolean a;
    }
}
