// Stand-in for the Audience Network SDK, which can't run here: builds a native banner's view, an empty view as wide as
// its parent and as high as the size it is given.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class z {

    public enum a_2 {
        HEIGHT_100(new AdSize(100));

        final AdSize size;

        a_2(AdSize size) {
            this.size = size;
        }
    }

    public static View a(Context context, y ad, a_2 height, x options) {
        View view = new View(context);
        view.setLayoutParams(height.size.layoutParams(context));
        return view;
    }
}
