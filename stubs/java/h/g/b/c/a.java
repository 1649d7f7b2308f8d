package h.g.b.c;

import h.g.b.d.a.a.t;

/** Stand-in for Play in-app update (not rebuilt here): answers "no update" unless a test offers one. */
public class a {

    /** The shared update component, made once. */
    public static t a_4;

    /** Throws when the module is missing. */
    public static void s(Object module, Class<?> type) {
        if (module == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
