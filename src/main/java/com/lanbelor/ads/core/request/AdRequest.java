package com.lanbelor.ads.core.request;

import android.content.Context;

/**
 * A caller's request for an ad: the context the ad is loaded from and shown in.
 */
public class AdRequest {
    private final Context context;

    public AdRequest(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
