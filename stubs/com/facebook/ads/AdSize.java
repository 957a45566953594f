// Stand-in for the Audience Network SDK, which can't run here: a banner's size, its height in dp.
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    /** Full width, and as high as this size. */
    ViewGroup.LayoutParams layoutParams(Context context) {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(height * context.getResources().getDisplayMetrics().density));
    }
}
