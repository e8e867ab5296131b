package com.lanbelor.ads.core.ad;

import android.content.Context;

import com.lanbelor.ads.auction.EcpmProvider;
import com.lanbelor.ads.core.data.AdData;
import com.lanbelor.ads.core.request.AdRequest;
import com.lanbelor.ads.exception.AdException;
import com.lanbelor.ads.names.AdTypeIdNames;
import com.lanbelor.ads.names.AdTypeNames;

/**
 * An ad made from a caller's request and its AdData. It is the owner of the platform ads it loads,
 * so its listener hears their load results and show events.
 */
public abstract class AdBase implements AdLoader, EcpmProvider {
    private final AdRequest adRequest;
    private final AdData adData;
    private Listener listener = new Listener() {
    };
    private Double ecpm;

    public AdBase(AdRequest adRequest, AdData adData) throws AdException {
        if (adRequest == null || adData == null) {
            throw new AdException("AdRequest or AdData is null");
        }
        this.adRequest = adRequest;
        this.adData = adData;
    }

    public abstract void loadAd();

    /**
     * The context of the request, which the ad is loaded from and shown in.
     */
    public Context getOriginContext() {
        return adRequest.getContext();
    }

    @Override
    public String getPlacementId() {
        return adData.placementId;
    }

    public int getAdType() {
        return adData.adType;
    }

    @Override
    public int getAdTypeId() {
        return adData.adTypeId;
    }

    @Override
    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Null until a bid or a load gives it.
     */
    @Override
    public Double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * Names the ad in logs: ad type, ad type id and placement.
     */
    public String tag() {
        return AdTypeNames.nameOf(getAdType()) + " " + AdTypeIdNames.nameOf(getAdTypeId()) + " " + getPlacementId();
    }
}
