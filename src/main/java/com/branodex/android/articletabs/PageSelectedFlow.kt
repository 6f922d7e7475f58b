/*
 * Turns a page selection into up to two events, a tab-change event and a swipe log, each emitted
 * only when its own conditions hold.
 */
package com.branodex.android.articletabs

import com.branodex.android.entity.SwipeTransitionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
internal fun PageSelectedFlow(
    onPageSelected: ArticleTabsContract.Intent.OnPageSelected,
): Flow<ArticleTabsContract.Action> = flow {
    val position = onPageSelected.position
    val previousPosition = onPageSelected.previousPosition
    val previousItem = onPageSelected.previousItem
    val item = onPageSelected.item
    // Equal positions, e.g. 2 and 2, mean no change; a null previousPosition counts as unequal yet
    // still stops the emit below.
    val isTabChanged = position != previousPosition
    // Skipped while channel navigation is shown, and whenever the previous position, either item,
    // or a real position change is missing.
    if (isTabChanged && previousPosition != null && previousItem != null && item != null && !onPageSelected.isChannelNavigationShown) {
        emit(
            ArticleTabsContract.Action.Event.OnChangeTab(
                from = previousItem.location,
                to = item.location,
                lastVisiblePosition = onPageSelected.lastVisiblePosition,
            )
        )
    }

    // Unlike the tab change, this compares log ids rather than positions and ignores channel
    // navigation; a None or null transition type logs nothing.
    if (previousPosition != null && previousItem != null && item != null && onPageSelected.transitionType != null && onPageSelected.transitionType != SwipeTransitionType.None && previousItem.logId != item.logId) {
        emit(
            ArticleTabsContract.Action.Event.LogSwipeTab(
                from = previousPosition,
                to = position,
                fromLocation = previousItem.location.convertToLogLocation(),
                toLocation = item.location.convertToLogLocation(),
                transitionType = onPageSelected.transitionType!!.toLogTransitionType()
            )
        )
    }
}
