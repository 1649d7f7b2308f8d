package h.g.b.d.a.a;

/** Stand-in for Play in-app update (not rebuilt here): answers "no update" unless a test offers one. */
public class a {

    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    private final int availability;

    public a(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }
}
