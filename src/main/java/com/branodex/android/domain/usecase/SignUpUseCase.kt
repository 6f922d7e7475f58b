package com.branodex.android.domain.usecase

import android.content.Context

interface SignUpUseCase {
    /**
     * Counts the launch and tells whether the user is signed up with tab preferences in place;
     * if so, the day-return and daily-active events go out in the background.
     */
    suspend fun launch(context: Context): Boolean

    /**
     * Registers the device as a new anonymous user (POST /news/users/create_with_device_identifier)
     * unless a token is stored, then posts the first tab preferences. Throws when either fails.
     */
    suspend fun signUp(context: Context)
}
