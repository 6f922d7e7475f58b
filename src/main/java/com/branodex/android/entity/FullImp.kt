/*
 * Gson payloads for full impressions, keyed by bid id with an epoch-millisecond timestamp; the
 * duration form adds the time spent in milliseconds.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds no state and only groups the two payload types.
 */
class FullImp {
  data class FullImpression(
    @SerializedName("bid_id")
    val bidId: String,
    @SerializedName("full_imp_epoch_millis")
    val fullImpEpochMillis: Long
  )

  data class FullImpressionDuration(
    @SerializedName("bid_id")
    val bidId: String,
    @SerializedName("full_imp_epoch_millis")
    val fullImpEpochMillis: Long,
    @SerializedName("time_spent_millis")
    val timeSpentMillis: Long
  )
}
