/*
 * Called with the loaded native ad, it builds a TemplateView in code, styles it and places it as
 * the only child of adParent.
 */
package app.listeners;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.media.NativeAdStyles;

/**
 * Shows the splash screen's native ad in its ad space.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Activity activity;
    public final RelativeLayout adParent;

    public NativeAdListener(Activity activity, RelativeLayout adParent) {
        this.activity = activity;
        this.adParent = adParent;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        TemplateView templateView = new TemplateView(activity);
        templateView.setStyles(new NativeAdStyles());
        templateView.setNativeAd(nativeAd);
        // Clearing first means a later load replaces the shown ad instead of stacking a second
        // view under it.
        adParent.removeAllViews();
        adParent.addView(templateView);
    }
}
