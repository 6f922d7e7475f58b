/*
 * Combines one RewardRanking with the user's overall rewards total.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class RewardSummary(
  val ranking: RewardRanking,
  @SerializedName("rewards_total")
  val rewardsTotal: Int
)
