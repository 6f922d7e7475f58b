/*
 * Keeps only refresh events by safe cast, returning null for null or other types.
 */
package com.branodex.android.feature.livetop

object RefreshOfType : (LiveTopContract.Event?) -> LiveTopContract.Event.Refresh? {
    override operator fun invoke(event: LiveTopContract.Event?): LiveTopContract.Event.Refresh? =
        (event as? LiveTopContract.Event.Refresh)
}
