/*
 * Maps an ad type number to a fixed name with a switch; the numbers 1 to 4 have names.
 */
package com.lanbelor.ads.names;

/**
 * Readable names of ad types, for logs.
 */
public class AdTypeNames {
    public static String nameOf(int adType) {
        switch (adType) {
            case 1:
                return "Banner";
            case 2:
                return "Native";
            case 3:
                return "Interstitial";
            case 4:
                return "RewardedVideo";
            // Any other number still gives a readable label, such as AdType(7), never null.
            default:
                return "AdType(" + adType + ")";
        }
    }
}
