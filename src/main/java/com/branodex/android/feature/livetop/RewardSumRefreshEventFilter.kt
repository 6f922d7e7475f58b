package com.branodex.android.feature.livetop

/**
 * Passes Refresh events through unchanged; any other event becomes null.
 */
object RewardSumRefreshEventFilter : (LiveTopContract.Event) -> LiveTopContract.Event.Refresh? {
    override fun invoke(p1: LiveTopContract.Event): LiveTopContract.Event.Refresh? =
        p1 as? LiveTopContract.Event.Refresh
}
