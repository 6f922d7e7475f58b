/*
 * Returns the event cast to Refresh, or null for any other event type.
 */
package com.branodex.android.feature.livetop

object LifeRefreshEventFilter : (LiveTopContract.Event) -> LiveTopContract.Event.Refresh? {
    override fun invoke(event: LiveTopContract.Event): LiveTopContract.Event.Refresh? =
        event as? LiveTopContract.Event.Refresh
}
