package com.lanbelor.ads.core.data;

/**
 * Hands out builders that copy an AdData.
 */
public class AdBuilderFactory {
    public static AdData.Builder createBuilder(AdData adData) {
        return new AdData.Builder(adData);
    }
}
