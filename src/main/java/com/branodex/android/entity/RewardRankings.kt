/*
 * Pairs a weekly and an all-time RewardRanking, and Response wraps them under a rankings key.
 */
package com.branodex.android.entity

data class RewardRankings(
  val weekly: RewardRanking,
  val total: RewardRanking
) {
  data class Response(
    val rankings: RewardRankings
  )
}
