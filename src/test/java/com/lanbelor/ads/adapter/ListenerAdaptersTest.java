/*
 * Verifies that the adapters turn a listener into a load callback or a show callback that forwards
 * each event under the same method name, and that a null listener gives a callback that drops
 * every event without throwing. Each run feeds one load callback and one show callback the same
 * fixed event sequence. A dynamic proxy records every call it receives as its method name plus
 * first argument, and the test compares that log to the expected order.
 */
package com.lanbelor.ads.adapter;

import static org.junit.Assert.assertEquals;

import com.lanbelor.ads.common.event.AdEvent;
import com.lanbelor.ads.common.event.AdEventListener;
import com.lanbelor.ads.core.ad.InLoadAd;
import com.lanbelor.ads.core.ad.ShowAd;
import com.lanbelor.ads.core.error.AdError;
import com.lanbelor.ads.core.listener.callback.AdLoadCallback;
import com.lanbelor.ads.core.listener.callback.AdShowCallback;
import com.lanbelor.ads.platform.event.PlatformEvent;
import com.lanbelor.ads.platform.event.PlatformListener;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ListenerAdaptersTest {
    /**
     * Shared log of proxy calls in arrival order, cleared between the two runs.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a proxy of any listener interface that records each call as the method name, a space
     * and its first argument's text; the expected strings show the error arriving as "no fill" and
     * the ad as "ad".
     */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> calls.add(method.getName() + " " + args[0])));
    }

    /**
     * One ad object that fits every ad type the callbacks and listeners take, printing as "ad" so
     * the log stays readable.
     */
    private static class Ad implements InLoadAd, ShowAd, AdEvent, PlatformEvent, RewardAd {
        public String toString() { return "ad"; }
    }

    /**
     * Fires six load events and then seven show events; only the show callback receives onReward.
     */
    private static void fire(AdLoadCallback<Ad> load, AdShowCallback<Ad> show) {
        Ad ad = new Ad();
        AdError error = AdError.createWithCode(ad, 3, "no fill");
        load.onError(error);
        load.onReady(ad);
        load.onStart(ad);
        load.onShow(ad);
        load.onClose(ad);
        load.onClick(ad);
        show.onError(error);
        show.onReward(ad);
        show.onReady(ad);
        show.onStart(ad);
        show.onShow(ad);
        show.onClose(ad);
        show.onClick(ad);
    }

    @Test
    public void adaptersForwardCallbacksAndIgnoreNullListeners() {
        // First run: only the load side has a listener, so the log holds the six load events and
        // the null show listener contributes nothing.
        fire(ListenerAdapters.toInLoadCallback(recorder(AdEventListener.class)), ListenerAdapters.toShowCallback(null));
        assertEquals("[onError no fill, onReady ad, onStart ad, onShow ad, onClose ad, onClick ad]",
                calls.toString());
        calls.clear();
        // Second run swaps the roles: the seven show events, onReward included, are logged, and
        // the null load listener drops its six.
        fire(ListenerAdapters.toInLoadCallback(null), ListenerAdapters.toShowCallback(recorder(PlatformListener.class)));
        assertEquals("[onError no fill, onReward ad, onReady ad, onStart ad, onShow ad, onClose ad, onClick ad]",
                calls.toString());
    }
}
