package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * All three methods share one name and differ only in their parameters, so the call that runs
 * depends on the argument types.
 */
public interface c {
    public boolean a();

    public void a(d listener);

    public void a(String adUnitId, AdRequest request);
}
