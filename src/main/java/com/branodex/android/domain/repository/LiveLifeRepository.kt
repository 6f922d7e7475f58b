/*
 * Declares live quiz life operations: using a life on a question, reading the life status for a
 * quiz token, and activating an invitation code with or without a token. Results are sealed types
 * that separate success, a server error with a message and a data-free network error, so callers
 * can cover each outcome with an exhaustive when.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.LifeStatus
import rx.Observable

interface LiveLifeRepository {
    /**
     * NetworkError is a singleton object carrying no details, unlike ServerError.
     */
    sealed class ActivateResponse {
        data class Success(
            val lifeCount: Int,
            val invitationCode: String
        ) : ActivateResponse()

        data class ServerError(val message: String) : ActivateResponse()

        object NetworkError : ActivateResponse()
    }

    /**
     * Success adds hasUsedInvitationCode beyond the fields of ActivateResponse.Success.
     */
    sealed class LifeUseResponse {
        data class Success(
            val lifeCount: Int,
            val invitationCode: String,
            val hasUsedInvitationCode: Boolean
        ) : LifeUseResponse()

        data class ServerError(val message: String) : LifeUseResponse()

        object NetworkError : LifeUseResponse()
    }

    fun useLife(quizToken: String, articleId: Long, quizId: String, questionId: String): Observable<LifeUseResponse>
    fun activateInvitation(invitationCode: String): Observable<ActivateResponse>
    fun getLifeStatue(quizToken: String): Observable<LifeStatus>
    /**
     * This overload takes the quiz token ahead of the invitation code.
     */
    fun activateInvitation(quizToken: String, invitationCode: String): Observable<ActivateResponse>
}
