package h.g.b.d.a.a;

/** Stand-in for Play in-app update (not rebuilt here): answers "no update" unless a test offers one. */
public class t {

    public final Provider f;

    public t(h_2 module) {
        f = new Provider(new b());
    }

    public static class Provider {
        private final b manager;

        Provider(b manager) {
            this.manager = manager;
        }

        public b a() {
            return manager;
        }
    }
}
