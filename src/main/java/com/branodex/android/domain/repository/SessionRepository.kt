/*
 * Exposes the current session id and clears the session.
 */
package com.branodex.android.domain.repository

interface SessionRepository {

    val sessionId: String

    fun clearSession()
}
