package com.google.android.gms.ads;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
