// Stand-in for the Audience Network SDK, which can't run here: builds a native banner's view, an empty view as wide as
// its parent and as high as the size it is given.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100(new AdSize(100));

        final AdSize size;

        Type(AdSize size) {
            this.size = size;
        }
    }

    /**
     * The ad and attributes are ignored; the SDK's render fills its template with the ad's
     * content.
     */
    public static View render(Context context, NativeBannerAd ad, Type height, NativeAdViewAttributes options) {
        View view = new View(context);
        view.setLayoutParams(height.size.layoutParams(context));
        return view;
    }
}
