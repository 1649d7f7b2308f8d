/*
 * Keeps one shared interstitial and a single pending callback. loadAdWithCallback shows a loaded
 * ad and parks the callback, which AdRequestTask runs when the ad closes; when no ad is ready, the
 * callback runs at once. showOrLoadAd does the same without a callback. loadNativeAd fills a
 * screen's own TemplateView, separately from the interstitial.
 */
package app.media;

import android.app.Activity;

import com.fennozo.fullhdvideoplayerallformat2021.Common.TemplateView;
import com.fennozo.fullhdvideoplayerallformat2021.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The interstitial shown between screens, and the native ad of a screen.
 */
public class AdHelper {

    /** The interstitial, built by the splash screen. */
    public static InterstitialAd interstitialAd;
    /** Runs once the shown interstitial closes. */
    public static OnFinishListener pendingListener;

    public interface OnFinishListener {
        void onFinished();
    }

    /** Shows a loaded interstitial, else loads one. */
    public static void showOrLoadAd() {
        // Until the splash screen builds the interstitial, this call does nothing.
        if (interstitialAd == null) {
            return;
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // When no ad is loaded yet, this call only starts a load; nothing is shown until a
            // later call finds it loaded.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /** Shows a loaded interstitial and calls the listener when it closes; with none, calls it at once. */
    public static void loadAdWithCallback(OnFinishListener listener) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            // Only one callback is held; a second call before the ad closes replaces the first,
            // which then never runs.
            pendingListener = listener;
            interstitialAd.show();
        } else {
            // Running at once keeps navigation going when no ad is ready, including before the
            // interstitial exists.
            listener.onFinished();
        }
    }

    /** Requests a native ad for the screen's TemplateView. */
    public static void loadNativeAd(Activity activity) {
        // The screen must contain a view with id templateView; its styles are set only when the ad
        // arrives.
        final TemplateView templateView = activity.findViewById(R.id.templateView);
        // The ad unit id comes from the admobNativeAd string resource.
        AdLoader loader = new AdLoader.Builder(activity, activity.getString(R.string.admobNativeAd))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        templateView.setStyles(new NativeAdStyles());
                        templateView.setNativeAd(nativeAd);
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }
}
