/*
 * Gson-mapped shapes for redeeming an invitation code: a request with the code, an optional ad id
 * and a device id, a success reply with life count and code state, and an error body.
 */
package com.branodex.android.entity

import com.google.gson.annotations.SerializedName

/**
 * Declares no members of its own; it only groups the three nested classes.
 */
interface ActivateInvitation {
    @Suppress("unused")
    data class Request(
        @SerializedName("invitation_code")
        val invitationCode: String,
        @SerializedName("ad_id")
        val adId: String?,
        @SerializedName("device_id")
        val deviceId: String
    )

    @Suppress("unused")
    data class Response(
        @SerializedName("life_count")
        val lifeCount: Int,
        @SerializedName("invitation_code")
        val invitationCode: String,
        @SerializedName("has_used_invitation_code")
        val hasUSedInvitationCode: Boolean
    )

    @Suppress("unused")
    data class ErrorResponse(
        @SerializedName("message")
        val message: String
    )
}
