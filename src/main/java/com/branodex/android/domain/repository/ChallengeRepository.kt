/*
 * Declares Rx Observable operations for challenges: fetching the top challenge, activating one by
 * id, listing them, and reading the selected title.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Challenge
import com.branodex.android.entity.ChallengeActivateResponse
import com.branodex.android.entity.LiveTitle
import rx.Observable

interface ChallengeRepository {
    /**
     * Overloaded with a token variant, and both emit a nullable Challenge.
     */
    fun getChallengeTop(): Observable<Challenge?>
    fun getChallengeTop(token: String): Observable<Challenge?>
    fun activateChallenge(challengeId: String): Observable<ChallengeActivateResponse?>
    /**
     * The emitted list itself is nullable, which is distinct from an empty list.
     */
    fun getChallenges(): Observable<List<Challenge>?>
    fun getSelectedTitle(): Observable<LiveTitle?>
}
