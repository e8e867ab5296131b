package com.lanbelor.ads.common.event;

/**
 * The app's listener for an ad's load and show events.
 */
public interface AdEventListener {
    void onError(String message);

    void onReady(AdEvent ad);

    void onStart(AdEvent ad);

    void onShow(AdEvent ad);

    void onClose(AdEvent ad);

    void onClick(AdEvent ad);
}
