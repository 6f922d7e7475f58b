/*
 * Suspending fetch of the interest list and upload of chosen interest ids.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Interest

interface InterestSurveyRepository {
    suspend fun getInterests(): List<Interest>

    suspend fun putInterests(interestIds: List<String>): Unit
}
