package app.adapters;

import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;

import app.media.NativeAdStyles;

/**
 * Shows a loaded native ad in its row's TemplateView using default styles. The adapter argument is
 * not kept.
 */
public class VideoNativeAdListener implements h.g.b.b.a.w.k_2.a {
    private final TemplateView templateView;

    public VideoNativeAdListener(VideoAdapter adapter, TemplateView adView) {
        this.templateView = adView;
    }

    @Override
    public void m(h.g.b.b.a.w.k_2 nativeAd)
    {
        NativeAdStyles styles = new
                NativeAdStyles();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }
}
