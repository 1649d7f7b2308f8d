package com.google.android.gms.ads.formats;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
