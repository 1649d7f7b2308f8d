package app.media;

import android.app.Activity;
import android.os.RemoteException;

import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import h.g.b.b.a.d;
import h.g.b.b.a.m;
import h.g.b.b.a.w.k_2;
import h.g.b.b.e.a.bl2;
import h.g.b.b.e.a.gl2;
import h.g.b.b.e.a.i5;
import h.g.b.b.e.a.jk2;
import h.g.b.b.e.a.on2;
import h.g.b.b.e.a.rn2;
import h.g.b.b.e.a.ta;
import h.g.b.b.e.a.ul2;

/**
 * The interstitial shown between screens, and the native ad of a screen.
 */
public class AdHelper {

    /** The interstitial, built by the splash screen. */
    public static m adLoader;
    /** Runs once the shown interstitial closes. */
    public static OnFinishListener pendingListener;

    public interface OnFinishListener {
        void onFinished();
    }

    /** Shows a loaded interstitial, else loads one. */
    public static void showOrLoadAd() {
        if (adLoader == null) {
            return;
        }
        if (adLoader.isLoaded()) {
            adLoader.show();
        } else {
            adLoader.a.b(new on2(new rn2()));
        }
    }

    /** Shows a loaded interstitial and calls the listener when it closes; with none, calls it at once. */
    public static void loadAdWithCallback(OnFinishListener listener) {
        if (adLoader != null && adLoader.isLoaded()) {
            pendingListener = listener;
            adLoader.show();
        } else {
            listener.onFinished();
        }
    }

    /** Requests a native ad for the screen's TemplateView. */
    public static void loadNativeAd(Activity activity) {
        final TemplateView templateView = activity.findViewById(R.id.templateView);
        ul2 builder = new bl2(gl2.j.b, activity, activity.getString(R.string.admobNativeAd), new ta()).b(activity, false);
        try {
            builder.d6(new i5(new k_2.a() {
                @Override
                public void m(k_2 nativeAd) {
                    templateView.setStyles(new NativeAdStyles());
                    templateView.setNativeAd(nativeAd);
                }
            }));
            d loader = new d(activity, builder.n6());
            loader.b.b6(jk2.a(loader.a, new on2(new rn2())));
        } catch (RemoteException e) {
            h.e.a.a.c.d2("Failed to load ad.", e);
        }
    }
}
