package h.g.b.d.a.a;

import android.content.Context;

/** Stand-in for Play in-app update (not rebuilt here): answers "no update" unless a test offers one. */
public class h_2 {

    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }
}
