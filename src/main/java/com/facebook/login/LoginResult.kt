package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents the result of a login attempt.
 */
data class LoginResult @JvmOverloads constructor(
    /**
     * The [AccessToken] for the new session.
     */
    val accessToken: AccessToken,

    /**
     * The AuthenticationToken for the new session.
     */
    val authenticationToken: AuthenticationToken? = null,

    /**
     * The permissions that were recently granted by the user.
     */
    val recentlyGrantedPermissions: MutableSet<String>,

    /**
     * The permissions that were recently denied by the user.
     */
    val recentlyDeniedPermissions: MutableSet<String>
)
