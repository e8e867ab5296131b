package com.lanbelor.ads.names;

/**
 * Readable names of ad type ids (the sub-type within an ad type), for logs.
 */
public class AdTypeIdNames {
    public static String nameOf(int adTypeId) {
        switch (adTypeId) {
            case 1001:
                return "Banner";
            case 1003:
                return "MREC";
            default:
                return "AdTypeId(" + adTypeId + ")";
        }
    }
}
