/*
 * Sets up the ad mediation service, passing the application twice, a shared OkHttp client and the
 * SSP types it accepts. The first branch uses the Production environment and accepts every SSP
 * type. The second branch reads an endpoint and an SSP choice from stored debug preferences and
 * uses them to pick both.
 */
package com.branodex.android

import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.ads.sdk.android.BranodexAdsService
import com.branodex.ads.sdk.android.SspType
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.PrefUtil

fun BranodexApplication.initializeSuperMediation() {
    if ("prd" == "prd") {
        // Every SSP type is paired with the default format, so no type is left out.
        BranodexAdsService.initialize(
            this,
            this,
            BranodexAdsService.Env.Production,
            BuildUtil.isStagingOrQa(),
            "branodex",
            "7.0.0",
            baseOkHttpClient.get(),
            acceptableSsps = BranodexAdsResponse.Ssp.Type.values()
                .map { SspType(it, BranodexAdsResponse.Ssp.Format.default) },
            criteoHeight = null,
            screenWidth = null
        )
    } else {
        val endpoint = PrefUtil.getString(this, "debug_pref_key_switch_endpoint_ad_api", null)
        // A null or unknown value falls back to Staging, and "dev" also maps to Staging; for
        // example, "release" gives Production.
        val env = when (endpoint) {
            "qa" -> BranodexAdsService.Env.Qa
            "staging" -> BranodexAdsService.Env.Staging
            "dev" -> BranodexAdsService.Env.Staging
            "release" -> BranodexAdsService.Env.Production
            else -> BranodexAdsService.Env.Staging
        }
        val selectedSsp = PrefUtil.getString(this, "debug_pref_key_super_mediation_ssp", null)
        // A stored name that matches no type gives an empty list, so "foo" passes no SSPs.
        val sspTypes: List<SspType> = if (selectedSsp != null) {
            BranodexAdsResponse.Ssp.Type.values()
                .filter { it.name == selectedSsp }
                .map { SspType(it, BranodexAdsResponse.Ssp.Format.default) }
        } else {
            BranodexAdsResponse.Ssp.Type.values()
                .map { SspType(it, BranodexAdsResponse.Ssp.Format.default) }
        }
        BranodexAdsService.initialize(
            this,
            this,
            env,
            BuildUtil.isStagingOrQa(),
            "branodex",
            "7.0.0",
            baseOkHttpClient.get(),
            acceptableSsps = sspTypes,
            criteoHeight = null,
            screenWidth = null
        )
    }
}
