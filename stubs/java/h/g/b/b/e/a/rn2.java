package h.g.b.b.e.a;

import java.util.HashSet;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class rn2 {

    /** Test device ids. */
    public final HashSet<String> d = new HashSet<>();
}
