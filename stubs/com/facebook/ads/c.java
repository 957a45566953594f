// Stand-in for the Audience Network SDK, which can't run here: the native ad's choices view, an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class c extends View {

    public c(Context context, t nativeAd, boolean expandable) {
        super(context);
    }
}
