package com.google.android.gms.ads;

/** Stand-in for the ads SDK (not rebuilt here): its requests never fill. */
public class VideoOptions {

    public static class Builder {

        /**
         * Ignored here, unlike the SDK.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
