package h.g.b.b.a.w;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public abstract class k_2 {

    public abstract String getHeadline();

    public interface a {
        void m(k_2 nativeAd);
    }
}
