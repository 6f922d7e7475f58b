/*
 * Declares the screen events that the tab read-time logging reacts to: clicks, tab changes,
 * navigation, lifecycle and loading. The Int parameters carry the last visible list position at
 * the time of the event. Where that position is nullable, callers may pass none.
 */
package com.branodex.android.articletabs

import com.branodex.android.entity.log.Location

interface TabSessionManager {
    fun onAdClicked(lastVisiblePosition: Int)
    fun onArticleClicked(articleId: Long, lastVisiblePosition: Int)
    fun onBeforeNavigateToVideoFullscreen(videoId: Long, lastVisiblePosition: Int)
    fun onChangeTab(from: Location, to: Location, lastVisiblePosition: Int)
    fun onDismissChannelNavigation(location: Location)
    fun onNavigated(location: Location, lastVisiblePosition: Int?)
    fun onOtherBottomTabClicked(targetLocation: Location, lastVisiblePosition: Int?)
    fun onResume(location: Location)
    fun onSelectTabByCategory()
    fun onSelectTabByChannel()
    fun onSelected(location: Location)
    fun onStop(lastVisiblePosition: Int?)
    fun onTabLoaded(location: Location)
    fun clearSession()
    fun setLocation(location: Location)
}
