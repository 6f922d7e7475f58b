/*
 * Builds the list shown on load: one Header first, then one Tab for each followed TabPreference in
 * the given order, all wrapped in OnFollowedTabsLoaded.
 */
package com.branodex.android.feature.channeledit

import com.branodex.android.entity.TabPreference
import com.branodex.android.feature.channeledit.ChannelEditContract.Action
import com.branodex.android.feature.channeledit.model.ChannelEdit

internal object FollowedTabsMapper {
    fun toFollowedTabsAction(list: List<TabPreference>): Action =
        listOf(ChannelEdit.Header)
            .plus(
                list.map(
                    ChannelEdit::Tab
                )
            ).run {
                Action.OnFollowedTabsLoaded(
                    this
                )
            }
}
