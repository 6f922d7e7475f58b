package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

/**
 * チャレンジの進捗更新APIレスポンス
 */
data class ChallengeProgressResponse(
    @SerializedName("updated_challenge_progresses")
    val updatedChallengeProgresses: List<ChallengeProgress>
)
