/*
 * Picks currentTabs out of State, so bindStates renders and diffs only that list.
 */
package com.branodex.android.feature.channeledit

import com.branodex.android.feature.channeledit.ChannelEditContract.State
import com.branodex.android.feature.channeledit.model.ChannelEdit

internal object CurrentTabsSelector {
    fun currentTabsOf(state: State): List<ChannelEdit> = state.currentTabs
}
