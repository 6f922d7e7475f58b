package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The signed-in user (GET /v3/user); facebookAccount is null while no Facebook login is linked. */
@Serializable
data class UserAccount(
    @SerialName("facebook_account")
    val facebookAccount: FacebookAccount? = null
) {
    @Serializable
    data class FacebookAccount(
        val id: String,
        val name: String? = null
    )
}
