package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

/**
 * チャレンジのアクティベート時のレスポンス
 */
data class ChallengeActivateResponse(
    val deeplink: String?,
    @SerializedName("toast_message")
    val toastMessage: String,
)
