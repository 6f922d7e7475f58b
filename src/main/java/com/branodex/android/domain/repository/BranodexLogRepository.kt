package com.branodex.android.domain.repository

import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.ActionParam
import com.branodex.android.entity.log.Location

interface BranodexLogRepository {

    fun appForeground()

    /**
     * Both arguments are nullable, so a background event may be logged with no known location or
     * placement.
     */
    fun appBackground(lastLocation: Location?, lastPlacement: Int?)

    fun impBottomTabNotification()

    /**
     * Coordinates are nullable, so the action can be logged without a position.
     */
    fun geographicLocation(action: Action, latitude: Double?, longitude: Double?)

    fun impErrorScreenIfNeeded(location: Location)

    /**
     * An action log: what was done (action) to which target, on which screen (location), with the
     * action's own parameters when it has any.
     */
    fun action(action: Action, location: Location, target: Location, actionParam: ActionParam? = null)
}
