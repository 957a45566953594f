// Stand-in for the Audience Network SDK, which can't run here: a native ad whose load succeeds at once, its
// callback posted to the main thread; its texts are empty, it has no call to action, and
// registering views does nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class t implements Ad {
    private w listener;

    public t(Context context, String placementId) {
    }

    public void a(w listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void h() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(t.this);
                }
            }
        });
    }

    /** Unregisters the views of an earlier registration. */
    public void v() {
    }

    /** The title. */
    public String n() {
        return "";
    }

    /** The body. */
    public String o() {
        return "";
    }

    /** The social context. */
    public String q() {
        return "";
    }

    /** Has a call to action. */
    public boolean k() {
        return false;
    }

    /** The call to action. */
    public String p() {
        return "";
    }

    /** The sponsored label. */
    public String r() {
        return "";
    }

    /** Registers the views that take clicks. */
    public void a(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }
}
