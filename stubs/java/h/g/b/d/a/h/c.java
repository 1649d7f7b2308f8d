package h.g.b.d.a.h;

/** Stand-in for Play in-app update (not rebuilt here): answers "no update" unless a test offers one. */
public interface c<T> {

    void onSuccess(T result);
}
