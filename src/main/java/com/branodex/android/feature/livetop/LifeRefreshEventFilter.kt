package com.branodex.android.feature.livetop

/**
 * Yields the event as Refresh, or null for every other type.
 */
object LifeRefreshEventFilter : (LiveTopContract.Event) -> LiveTopContract.Event.Refresh? {
    override fun invoke(p1: LiveTopContract.Event): LiveTopContract.Event.Refresh? =
        p1 as? LiveTopContract.Event.Refresh
}
