/*
 * Receives a loaded native ad for an ad row in the video list and shows it in the template view
 * given at construction. It applies a freshly created default NativeAdStyles first, then hands the
 * ad to the view.
 */
package app.adapters;

import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.media.NativeAdStyles;

public class VideoNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final TemplateView templateView;

    public VideoNativeAdListener(VideoAdapter adapter, TemplateView adView) {
        this.templateView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        NativeAdStyles styles = new
                NativeAdStyles();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
