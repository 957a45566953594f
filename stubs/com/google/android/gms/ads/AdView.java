// Stand-in for the Google Mobile Ads SDK, which can't run here: a banner is an empty view.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing and never reaches a listener, unlike the SDK's banner, which fetches and shows
     * an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
