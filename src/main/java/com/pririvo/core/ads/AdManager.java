package com.pririvo.core.ads;

import android.app.Activity;

import com.lanbelor.ads.applovin.DynamicBidAd;
import com.lanbelor.ads.applovin.interstitial2.InterstitialAd;
import com.lanbelor.ads.core.controller.AdLoader;
import com.lanbelor.ads.core.error.AdError;
import com.lanbelor.ads.interstitial.base.BaseAd;
import com.pririvo.AppConfig;
import com.pririvo.core.events.ScanFinishEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's door to the ads code. Interstitials are AppLovin MAX interstitials for the ad unit id
 * that a string resource holds, keyed by that resource. When a shown interstitial closes, or fails
 * to show, ScanFinishEvent is posted so the scan screen goes on.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private final Map<Integer, Slot> interstitials = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean isInterstitialEnabled() {
        return AppConfig.getInstance().getAdSwitch() != 0;
    }

    /**
     * Creates and loads an interstitial for the ad unit of adId, unless one is already loading or
     * loaded for it and reload is false.
     */
    public void loadInterstitial(Activity activity, int adId, boolean reload) {
        if (!reload && interstitials.containsKey(adId)) {
            return;
        }
        Slot slot = new Slot(adId, activity.getString(adId));
        slot.ad = new InterstitialAd(activity, slot);
        slot.ad.setAdListener(slot);
        interstitials.put(adId, slot);
        slot.ad.loadAd();
    }

    /**
     * Whether the interstitial of adId has loaded, as its owner heard it, and not been shown.
     */
    public boolean isInterstitialReady(int adId) {
        Slot slot = interstitials.get(adId);
        return slot != null && slot.loaded;
    }

    public void showInterstitial(Activity activity, int adId) {
        Slot slot = interstitials.get(adId);
        if (slot != null && slot.loaded) {
            slot.ad.showAd(activity);
        }
    }

    /**
     * The project holds no native ad format, so native ads are off and the two native loads below
     * are never reached.
     */
    public boolean isNativeEnabled() {
        return false;
    }

    public void loadNative(Activity activity, int adId, boolean reload) {
    }

    public void loadHomeNative(Activity activity, int adId, boolean reload, boolean home) {
    }

    /**
     * One interstitial and the bid on its ad unit: the owner that hears its load result and the
     * listener of its show events. A failed load or a finished show drops it, so the next load
     * makes a new one.
     */
    private class Slot implements AdLoader, BaseAd.Listener {
        private final int adId;
        private final DynamicBidAd bidAd;
        private InterstitialAd ad;
        private boolean loaded;

        Slot(int adId, String adUnitId) {
            this.adId = adId;
            bidAd = new DynamicBidAd(adUnitId);
        }

        @Override
        public Object getBidAd() {
            return bidAd;
        }

        @Override
        public void onRequest(BaseAd ad) {
        }

        @Override
        public void onLoaded(BaseAd ad) {
            loaded = true;
        }

        @Override
        public void onLoadFailed(BaseAd ad, AdError error) {
            drop();
        }

        @Override
        public void onClose(BaseAd ad) {
            drop();
            EventBus.getDefault().post(new ScanFinishEvent());
        }

        @Override
        public void onError(BaseAd ad, AdError error) {
            drop();
            EventBus.getDefault().post(new ScanFinishEvent());
        }

        private void drop() {
            if (interstitials.get(adId) == this) {
                interstitials.remove(adId);
            }
            ad.release();
        }
    }
}
