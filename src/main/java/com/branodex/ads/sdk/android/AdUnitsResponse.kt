/*
 * Serializable wrapper holding the list of SSP entries returned for ad units.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.Serializable

@Serializable
data class AdUnitsResponse(val ssp: List<BranodexAdsResponse.Ssp>)
