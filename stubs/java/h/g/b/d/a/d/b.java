package h.g.b.d.a.d;

/** Stand-in for Play in-app update (not rebuilt here): answers "no update" unless a test offers one. */
public interface b {

    int DOWNLOADED = 11;

    void onStateUpdate(int installStatus);
}
