package h.g.b.a.p0;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class e {

    /** Throws when ref is null. */
    public static <T> T k(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }
}
