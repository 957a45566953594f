// Stand-in for the Google Mobile Ads SDK, which can't run here: an ad request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Names a test device; the stand-in has no use for it. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
