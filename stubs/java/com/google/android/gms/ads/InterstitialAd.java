package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** None ever fills. */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        // Always false, unlike the SDK after a successful load.
        return false;
    }

    public void show() {
    }
}
