/*
 * Records an achievement-unlocked app event with the Facebook SDK and attaches the given text as
 * the event's description parameter. A new logger is created from the context on every call, and
 * nothing is kept between calls.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.branodex.android.domain.repository.FacebookRepository
import javax.inject.Inject

class FacebookDataRepository @Inject constructor() : FacebookRepository {

    override fun logEvent(context: Context, description: String) {
        val logger = AppEventsLogger.newLogger(context)
        logger.logEvent(
                EVENT_NAME_ACHIEVED_UNLOCKED,
                Bundle().apply {
                    putString(DESCRIPTION, description)
                }
        )
    }

    companion object {
        private const val EVENT_NAME_ACHIEVED_UNLOCKED = "fb_mobile_achievement_unlocked"
        private const val DESCRIPTION = "fb_description"
    }
}
