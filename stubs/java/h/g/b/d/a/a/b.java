package h.g.b.d.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import h.g.b.d.a.h.o;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play in-app update (not rebuilt here): answers "no update" unless a test offers one. */
public class b {

    /** Only a test's own call sets this, to make the stand-in offer an update. */
    public static boolean updateOffered;

    public final List<h.g.b.d.a.d.b> listeners = new ArrayList<>();

    public o<a> a() {
        return new o<>(new a(updateOffered ? a.UPDATE_AVAILABLE : a.UPDATE_NOT_AVAILABLE));
    }

    public void b(h.g.b.d.a.d.b listener) {
        listeners.add(listener);
    }

    public void d(h.g.b.d.a.d.b listener) {
        listeners.remove(listener);
    }

    /** Opens the store page of the app for its update. */
    public void startUpdateFlowForResult(a info, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }

    /** Nothing is ever downloaded here, so there is nothing to install. */
    public void completeUpdate() {
    }
}
