/*
 * Predicate that passes only Refresh and OnShow events and rejects every other event type.
 */
package com.branodex.android.feature.livetop

import rx.functions.Func1

object RefreshOrShowFilter : Func1<LiveTopContract.Event, Boolean> {
    override fun call(event: LiveTopContract.Event): Boolean =
        event is LiveTopContract.Event.Refresh || event is LiveTopContract.Event.OnShow
}
