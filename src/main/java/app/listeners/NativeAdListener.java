package app.listeners;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;

import app.media.NativeAdStyles;

/**
 * Shows the splash screen's native ad in its ad space.
 */
public class NativeAdListener implements h.g.b.b.a.w.k_2.a {

    public final Activity activity;
    public final RelativeLayout adParent;

    public NativeAdListener(Activity activity, RelativeLayout adParent) {
        this.activity = activity;
        this.adParent = adParent;
    }

    @Override
    public void m(h.g.b.b.a.w.k_2 nativeAd) {
        TemplateView templateView = new TemplateView(activity);
        templateView.setStyles(new NativeAdStyles());
        templateView.setNativeAd(nativeAd);
        adParent.removeAllViews();
        adParent.addView(templateView);
    }
}
