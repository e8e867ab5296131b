package com.lanbelor.ads.tt_international;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.loader.AdLoader;
import com.lanbelor.ads.core.request.AdRequest;
import com.lanbelor.ads.exception.AdException;

/**
 * The Pangle (TikTok international) loader for one request; it needs the ad data's slot id.
 */
public class TtInternationalLoader extends AdLoader {
    public TtInternationalLoader(@NonNull AdRequest adRequest, @NonNull AdData adData) throws AdException {
        super(adRequest, adData);
        if (TextUtils.isEmpty(adData.slotId)) {
            throw new AdException("slotId is empty");
        }
    }
}
