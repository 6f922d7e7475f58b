/*
 * Turns any updateChannels result into OnSaved and ignores the returned list.
 */
package com.branodex.android.feature.channeledit

import com.branodex.android.feature.channeledit.ChannelEditContract.Action

internal object OnSavedMapper {
    fun toSavedAction(list: List<Any>): Action.OnSaved = Action.OnSaved
}
