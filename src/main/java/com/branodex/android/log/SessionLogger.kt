/*
 * Times a session and logs it as a View action with its length in seconds. setParams must run
 * before onStop, because target, location and the generator are lateinit and onStop reads all
 * three. onStart sets the start time that onStop measures from.
 */
package com.branodex.android.log

import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.ActionParam
import com.branodex.android.entity.log.Location
import javax.inject.Inject

class SessionLogger @Inject constructor(
    private val branodexLogRepository: BranodexLogRepository
) {

    var sessionStartAt: Long = 0L

    lateinit var target: Location
    lateinit var location: Location
    lateinit var extraParamsGenerator: () -> ActionParam.Session

    fun onStart() {
        sessionStartAt = System.currentTimeMillis()
    }

    fun onStop() {
        val action = Action.View
        val location = location
        val target = target
        // The generator is called on every stop, so the parameters reflect the state at that
        // moment.
        val extraParams = extraParamsGenerator()
            .apply {
                // Elapsed milliseconds become seconds, so 12500 ms gives 12.5.
                sessionLength = ((System.currentTimeMillis() - sessionStartAt).toFloat() / 1000)
            }

        branodexLogRepository.action(action, location, target, extraParams = extraParams)
    }

    fun setParams(target: Location, location: Location, extraParamsGenerator: () -> ActionParam.Session) {
        this.target = target
        this.location = location
        this.extraParamsGenerator = extraParamsGenerator
    }
}
