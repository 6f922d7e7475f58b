/*
 * Serializable Criteo settings holding the ad unit ids from the "ad_unit_ids" field.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Criteo(@SerialName("ad_unit_ids") val adUnitIds: List<String>)
