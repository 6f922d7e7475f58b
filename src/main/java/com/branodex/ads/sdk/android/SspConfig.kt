/*
 * Serializable configuration holding one required criteo entry; decoding fails if it is missing.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.Serializable

@Serializable
internal data class SspConfig(
    val criteo: Criteo
)
