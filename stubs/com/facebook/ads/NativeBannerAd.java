// Stand-in for the Audience Network SDK, which can't run here: a native banner ad, loaded as a native ad is.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAd {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
