/*
 * Supplies a bid multiplier for each placement from a remote config entry that holds a JSON object
 * of names to doubles. Each getFactor call first runs loadConfig, which reparses only when the
 * config string has changed. It then looks up the placement id and falls back to a default chosen
 * by ad type.
 */
package com.lanbelor.ads.applovin.bidfactor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanbelor.ads.config.RemoteConfig
import com.lanbelor.ads.utils.Logger

object BidFactor {
    private var factors: Map<String, Double> = emptyMap()

    private var cachedConfig: String? = null

    private fun defaultFactor(adType: Int): Double {
        // Ad type 2 reads the banner default, 3 the interstitial default.
        val adTypeFactor: Double? = when (adType) {
            2 -> factors["default_banner"]
            3 -> factors["default_inter"]
            else -> 1.0
        }
        // Example: type 2 with no default_banner entry gives 0.9, and any type other than 2 or 3
        // gives 1.0.
        return adTypeFactor ?: 0.9
    }

    private fun loadConfig() {
        val jsonFactors = RemoteConfig.getString("lib_ad_dynamic_bid_factor")
        if (cachedConfig == jsonFactors) {
            return
        }
        // The string is recorded before it is checked, so an empty or unparsable config is not
        // retried until the string changes, and factors keeps its previous map.
        cachedConfig = jsonFactors
        Logger.debug("DynamicBidFactor ==> json config: $cachedConfig")
        if (cachedConfig.isNullOrEmpty()) {
            Logger.error("DynamicBidFactor ==> config json is empty")
            return
        }
        try {
            factors = Gson().fromJson(cachedConfig, BidFactorMapType().type)
        } catch (e: Exception) {
            Logger.error("DynamicBidFactor ==> ERROR json format: ${e.message}")
        }
    }

    fun getFactor(adType: Int, placementId: String): Double {
        loadConfig()
        val factor = factors[placementId] ?: defaultFactor(adType)
        Logger.debug("DynamicBidFactor ==> get factor $factor for placement \"$placementId\"")
        return factor
    }

    private class BidFactorMapType : TypeToken<Map<String, Double>>()

    init {
        loadConfig()
    }
}
