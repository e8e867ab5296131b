/*
 * Shared fixtures for the AppLovin adapter tests. start points the global config at the test
 * application and returns a running Activity. get reads private fields, such as the listeners an
 * ad hands to the SDK, so tests can fire SDK events by hand. fake builds stub SDK objects, await
 * pumps the main looper while a real SDK call answers, and Log stands in for every listener and
 * owner an ad talks to, recording each callback as a string.
 */
package com.lanbelor.ads.applovin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amber.lib.config.GlobalConfig;
import com.lanbelor.ads.auction.*;
import com.lanbelor.ads.core.error.AdError;
import com.lanbelor.ads.interstitial.base.BaseAd;
import com.lanbelor.ads.track.*;

import org.robolectric.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.BooleanSupplier;

/** Test helpers: an Activity, private fields (the listeners adapters give the SDK), fakes, a logging listener. */
public class AdTestKit {
    /**
     * Sets GlobalConfig's context to the test application, then builds an Activity taken through
     * its full setup.
     */
    public static Activity start() {
        GlobalConfig.getInstance().setGlobalContext(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Follows a chain of field names: each name is looked up on the current object's class and
     * then up its superclasses, and that field's value becomes the object for the next name. A
     * name missing from the whole hierarchy walks past Object to a null class and ends in a
     * NullPointerException.
     */
    public static Object get(Object o, String... names) throws Exception {
        for (String name : names) {
            Class<?> c = o.getClass();
            while (Arrays.stream(c.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
                c = c.getSuperclass();
            }
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            o = f.get(o);
        }
        return o;
    }

    /** An interface whose methods answer the given name/value pairs, else null or false. */
    public static <T> T fake(Class<T> type, Object... pairs) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // The value after a matching method name is the answer, so fake(MaxAd.class,
            // "getRevenue", 0.002) returns 0.002 from getRevenue; unlisted boolean methods return
            // false, and other unlisted methods return null.
            int i = Arrays.asList(pairs).indexOf(m.getName());
            return i >= 0 ? pairs[i + 1] : m.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** Runs the main looper until the SDK has answered. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Stops quietly after 300 rounds of about 50 ms each, roughly 15 seconds, so a timeout
        // shows up as a failed assertion afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** p() is every listener and owner at once; it logs each callback, with an error's code or a bid's eCPM. */
    public static class Log implements InvocationHandler {
        public final List<String> log = new ArrayList<>();
        /**
         * The first argument of the most recent logged callback.
         */
        public Object ad;
        /**
         * What getBidAd answers; tests set it before building an ad.
         */
        public Object bidAd;
        public AdError error;
        /**
         * One proxy implements all seven listener and owner interfaces, so the same Log can be
         * passed wherever any of them is expected.
         */
        private final Object p = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
                com.lanbelor.ads.core.ad.AdLoader.class, com.lanbelor.ads.core.ad.AdLoader.Listener.class,
                com.lanbelor.ads.core.controller.AdLoader.class, BaseAd.Listener.class, TrackListener.class,
                AdTrackListener.class, BiddingListener.class}, this);

        @SuppressWarnings("unchecked")
        public <T> T p() {
            return (T) p;
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) {
            // Getters are answered, not logged: getBidAd returns bidAd, and every other getter
            // returns the proxy itself, so an ad asking its owner for a listener reaches this Log
            // again.
            if (m.getName().startsWith("get")) {
                return m.getName().equals("getBidAd") ? bidAd : p;
            }
            ad = a[0];
            String event = (m.getDeclaringClass() == TrackListener.class ? "track:" : "") + m.getName();
            // A second argument is taken as an AdError and its code is appended, giving entries
            // such as onAdLoadFailure:-1009.
            if (a.length > 1) {
                error = (AdError) a[1];
                event += ":" + error.getCode();
            }
            // Bidding callbacks also append the ad's eCPM, giving entries such as onBidResult:2.0.
            log.add(m.getDeclaringClass() == BiddingListener.class ? event + ":" + ((Biddable) ad).getEcpm() : event);
            return null;
        }
    }
}
