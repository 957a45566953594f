// Stand-in for the Audience Network SDK, which can't run here: builds a native banner's view, an empty view as wide as
// its parent and as high as the size it is given.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class z {

    public enum a_2 {
        HEIGHT_100(100);

        final int dp;

        a_2(int dp) {
            this.dp = dp;
        }
    }

    public static View a(Context context, y ad, a_2 height, x options) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(height.dp * context.getResources().getDisplayMetrics().density)));
        return view;
    }
}
