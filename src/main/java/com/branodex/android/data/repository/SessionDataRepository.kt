/*
 * Keeps a random UUID session id that is created with the repository. Only clearSession can
 * replace it, with a fresh UUID.
 */
package com.branodex.android.data.repository

import com.branodex.android.domain.repository.SessionRepository
import java.util.UUID
import javax.inject.Inject

class SessionDataRepository @Inject constructor() : SessionRepository {

    override var sessionId = UUID.randomUUID().toString()
        private set

    override fun clearSession() {
        sessionId = UUID.randomUUID().toString()
    }
}
