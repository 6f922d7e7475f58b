/*
 * Maps the JSON key rewards_total onto the Int property rewardTotal.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

data class QuizRewardSum(
    @SerializedName("rewards_total") val rewardTotal: Int
)
