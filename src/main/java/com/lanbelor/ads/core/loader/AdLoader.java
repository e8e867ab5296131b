package com.lanbelor.ads.core.loader;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.request.AdRequest;

/**
 * A platform's loader for one request and its ad data.
 */
public abstract class AdLoader {
    @NonNull
    private final AdData adData;

    protected AdLoader(@NonNull AdRequest adRequest, @NonNull AdData adData) {
        this.adData = adData;
    }

    @NonNull
    public AdData getAdData() {
        return adData;
    }
}
