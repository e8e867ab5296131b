package com.lanbelor.ads.value.tracker;

import com.lanbelor.ads.auction.EcpmProvider;
import com.lanbelor.ads.utils.Logger;

/**
 * Adds up the value of the ads displayed: a display is worth its ad's eCPM / 1000.
 */
public class AdValueTracker {
    private static final AdValueTracker INSTANCE = new AdValueTracker();

    private double totalValue;

    private AdValueTracker() {
    }

    public static AdValueTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Called when the ad is displayed. An ad without a known eCPM adds nothing.
     */
    public synchronized void track(EcpmProvider ad) {
        Double ecpm = ad.getEcpm();
        if (ecpm == null || ecpm <= 0) {
            return;
        }
        totalValue += ecpm / 1000;
        Logger.info("AdValueTracker ==> ad value " + ecpm / 1000 + ", total " + totalValue);
    }

    public synchronized double getTotalValue() {
        return totalValue;
    }
}
