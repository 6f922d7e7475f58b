/*
 * Declares a suspend upload of gender and age, both nullable, that returns a nullable
 * SuccessResponse.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Gender
import com.branodex.android.entity.SuccessResponse

interface DemographicSurveyRepository {
    suspend fun putDemographic(gender: Gender?, age: Int?): SuccessResponse?
}
