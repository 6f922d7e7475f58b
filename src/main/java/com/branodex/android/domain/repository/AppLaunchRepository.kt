/*
 * Declares launch timing, measured from start to endWithSend, with clear to reset it.
 */
package com.branodex.android.domain.repository

interface AppLaunchRepository {
    fun start(launchStartTime: Long)
    fun endWithSend(launchEndTime: Long)
    fun clear()
}
