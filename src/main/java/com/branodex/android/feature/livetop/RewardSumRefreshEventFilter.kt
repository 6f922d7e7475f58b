/*
 * Casts an event to Refresh and yields null for any other event type, letting callers drop it.
 */
package com.branodex.android.feature.livetop

object RewardSumRefreshEventFilter : (LiveTopContract.Event) -> LiveTopContract.Event.Refresh? {
    override fun invoke(event: LiveTopContract.Event): LiveTopContract.Event.Refresh? =
        event as? LiveTopContract.Event.Refresh
}
