/*
 * Pairs a feedback label with its value, serializable through kotlinx.serialization.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackReason(
    val label: String,
    val value: String
)
