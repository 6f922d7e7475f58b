package com.branodex.android.feature.livetop

/**
 * Non-Refresh events map to null, so callers can drop them.
 */
object LiveProgramsRefreshEventFilter : (LiveTopContract.Event) -> LiveTopContract.Event.Refresh? {
    override fun invoke(p1: LiveTopContract.Event): LiveTopContract.Event.Refresh? =
        p1 as? LiveTopContract.Event.Refresh
}
