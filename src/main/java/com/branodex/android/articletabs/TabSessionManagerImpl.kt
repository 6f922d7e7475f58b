/*
 * Measures how long the user stays on a tab and logs a ReadTab record to the Kinesis repository
 * when they leave it. A session is a current location plus a start time. startSession opens a
 * session only when none is open, so repeated resume, load or select events keep the first start
 * time. Leaving events go through sendReadTab, which logs the elapsed time and the target, then
 * clears the session so that the next start opens a fresh one.
 */
package com.branodex.android.articletabs

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.client.schema.log.ReadTab

import javax.inject.Inject

class TabSessionManagerImpl @Inject constructor(
    val kinesisRepository: KinesisRepository
) : TabSessionManager {
    /**
     * Location being timed. Null means no session is open, and startSession may then open one.
     */
    private var currentLocation: Location? = null
    /**
     * Epoch milliseconds at which the session opened. Without it, sendReadTab logs nothing.
     */
    private var sessionStartTime: Long? = null
    private var pendingSessionRestart = false
    /**
     * Set by a category or channel selection so that the next tab change restarts timing instead
     * of logging a transition.
     */
    private var tabSelectedExplicitly = false

    /**
     * 計測しているセッションを打ち切り、遷移ログを送信する。
     */
    private fun sendReadTab(
        target: Location,
        lastVisiblePosition: Int?,
        location: Location? = currentLocation
    ) {
        // Logging needs both a location and a start time; otherwise the call does nothing and
        // leaves the state unchanged.
        if (location == null) return
        // Elapsed milliseconds are divided by 1000 to give seconds, e.g. 2500 ms becomes 2.5.
        sessionStartTime?.let { startTime ->
            kinesisRepository.add(
                ReadTab(
                    location = location.convertToLogLocation(),
                    target = target.convertToLogLocation(),
                    sessionLength = (System.currentTimeMillis() - startTime).toFloat() / 1000,
                    placement = lastVisiblePosition
                )
            )
            // Clearing lets the next startSession open a new session; without it, the old start
            // time would stay in place.
            clearSession()
        }
    }

    /**
     * セッションをリセットし再開始する。
     */
    private fun restartSession(location: Location) {
        // Clearing first is required because startSession ignores calls while a location is set.
        clearSession()
        startSession(location)
    }

    /**
     * 遷移ログを送信せず新しくセッションを記録する。
     */
    private fun startSession(location: Location) {
        if (currentLocation == null) {
            currentLocation = location
            sessionStartTime = System.currentTimeMillis()
        }
    }

    /**
     * セッション情報をNullセットする。
     */
    override fun clearSession() {
        currentLocation = null
        sessionStartTime = null
    }

    override fun onAdClicked(lastVisiblePosition: Int) {
        sendReadTab(Target.Ad, lastVisiblePosition)
    }

    override fun onArticleClicked(articleId: Long, lastVisiblePosition: Int) {
        sendReadTab(Location.Cache(articleId = articleId), lastVisiblePosition)
    }

    override fun onBeforeNavigateToVideoFullscreen(videoId: Long, lastVisiblePosition: Int) {
        sendReadTab(Location.Video(videoId = videoId), lastVisiblePosition)
    }

    /**
     * タブを切り替えた。
     */
    override fun onChangeTab(from: Location, to: Location, lastVisiblePosition: Int) {
        when {
            pendingSessionRestart -> {
                pendingSessionRestart = false
                restartSession(to)
            }
            tabSelectedExplicitly -> {
                tabSelectedExplicitly = false
                restartSession(to)
            }
            // Leaving an ad logs nothing. The old session is dropped and timing starts on the new
            // tab.
            from.value == Target.Ad.value -> {
                clearSession()
                startSession(to)
            }
            else -> {
                // The log uses from as its location rather than currentLocation, with the new tab
                // as its target. Timing then starts on the new tab.
                sendReadTab(to, lastVisiblePosition, from)
                startSession(to)
            }
        }
    }

    override fun onDismissChannelNavigation(location: Location) {
        restartSession(location)
    }

    /**
     * BottomTabからタブを選択し画面遷移した
     */
    override fun onNavigated(location: Location, lastVisiblePosition: Int?) {
        sendReadTab(location, lastVisiblePosition)
    }

    override fun onOtherBottomTabClicked(targetLocation: Location, lastVisiblePosition: Int?) {
        sendReadTab(targetLocation, lastVisiblePosition)
    }

    override fun onResume(location: Location) {
        startSession(location)
    }

    override fun onSelectTabByCategory() {
        tabSelectedExplicitly = true
    }

    override fun onSelectTabByChannel() {
        tabSelectedExplicitly = true
    }

    override fun onSelected(location: Location) {
        startSession(location)
    }

    override fun onStop(lastVisiblePosition: Int?) {
        sendReadTab(Target.Background, lastVisiblePosition)
    }

    override fun onTabLoaded(location: Location) {
        startSession(location)
    }

    /**
     * Replaces the location but keeps the start time, so a running session is later logged under
     * the new location. With no start time, nothing is logged.
     */
    override fun setLocation(location: Location) {
        currentLocation = location
    }
}
