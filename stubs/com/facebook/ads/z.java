// Stand-in for the Audience Network SDK, which can't run here: builds a native banner's view, an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class z {

    public enum a_2 {
        HEIGHT_100
    }

    public static View a(Context context, y ad, a_2 height, x options) {
        return new View(context);
    }
}
