/*
 * Gson-mapped challenge with progress toward a target and a two-state status, plus wrappers for
 * single and list replies; the extension at the end maps each status onto the logging schema's
 * status.
 */
package com.branodex.android.entity

import com.branodex.client.schema.log.ImpChallenge
import com.google.gson.annotations.SerializedName

data class Challenge(
    @SerializedName("activation_button_label")
    val activationButtonLabel: String,
    val description: String,
    @SerializedName("icon_url")
    val iconUrl: String,
    val id: String,
    val progress: Int,
    val status: Status,
    val target: Int
) {
    /**
     * Only the JSON values in_progress and activated are bound; Gson leaves any other value as
     * null.
     */
    enum class Status {
        @SerializedName("in_progress")
        InProgress,
        @SerializedName("activated")
        Activated
    }

    @Suppress("unused")
    data class ChallengeResponse(val challenge: Challenge?)

    data class ChallengesResponse(val challenges: List<Challenge>)
}

/**
 * The when has no else branch, so adding a Status constant fails to compile until it is mapped
 * here.
 */
fun Challenge.Status.convertToLogStatus() = when (this) {
    Challenge.Status.InProgress -> ImpChallenge.ChallengeStatus.InProgress
    Challenge.Status.Activated -> ImpChallenge.ChallengeStatus.Activated
}
