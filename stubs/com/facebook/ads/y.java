// Stand-in for the Audience Network SDK, which can't run here: a native banner ad, loaded as a native ad is.
package com.facebook.ads;

import android.content.Context;

public class y extends t {

    public y(Context context, String placementId) {
        super(context, placementId);
    }
}
