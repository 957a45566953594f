// Stand-in for the Audience Network SDK, which can't run here: a banner is an empty view, as wide as its parent and as
// high as its size, whose load succeeds at once, its callback posted to the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AbstractAdListener listener;

    /**
     * The placement ID is ignored here, whereas the SDK's banner requests its ad with it.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setLayoutParams(size.layoutParams(context));
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(AdView.this);
                }
            }
        });
    }
}
