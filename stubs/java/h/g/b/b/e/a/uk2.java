package h.g.b.b.e.a;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class uk2 {
}
