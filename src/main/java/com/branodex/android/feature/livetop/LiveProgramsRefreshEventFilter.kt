/*
 * Casts an event to Refresh and yields null for every other event type, so callers can drop those
 * events.
 */
package com.branodex.android.feature.livetop

object LiveProgramsRefreshEventFilter : (LiveTopContract.Event) -> LiveTopContract.Event.Refresh? {
    override fun invoke(event: LiveTopContract.Event): LiveTopContract.Event.Refresh? =
        event as? LiveTopContract.Event.Refresh
}
