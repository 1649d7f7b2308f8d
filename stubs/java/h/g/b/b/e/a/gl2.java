package h.g.b.b.e.a;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class gl2 {

    public static final gl2 j = new gl2();

    public final uk2 b = new uk2();
}
