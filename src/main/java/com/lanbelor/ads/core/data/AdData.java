package com.lanbelor.ads.core.data;

/**
 * One ad's configuration: where it is shown (placement), the platform's app and slot ids, the ad
 * type and sub-type ids and the platform id. Copies with other ids come from
 * {@link AdBuilderFactory}.
 */
public class AdData {
    public final String placementId;
    public final String appId;
    public final String slotId;
    public final int adType;
    public final int adTypeId;
    public final int platformId;

    public AdData(String placementId, String appId, String slotId, int adType, int adTypeId, int platformId) {
        this.placementId = placementId;
        this.appId = appId;
        this.slotId = slotId;
        this.adType = adType;
        this.adTypeId = adTypeId;
        this.platformId = platformId;
    }

    /**
     * Builds a copy of an AdData with other app or slot ids.
     */
    public static class Builder {
        private final AdData source;
        private String appId;
        private String slotId;

        Builder(AdData source) {
            this.source = source;
            this.appId = source.appId;
            this.slotId = source.slotId;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public AdData build() {
            return new AdData(source.placementId, appId, slotId, source.adType, source.adTypeId, source.platformId);
        }
    }
}
