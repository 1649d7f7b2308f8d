package h.g.b.b.e.a;

import java.util.Set;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class on2 {

    public final Set<String> testDevices;

    public on2(rn2 builder) {
        testDevices = builder.d;
    }
}
