package com.branodex.android.domain.repository

import android.content.Context

import com.branodex.android.entity.TabPreference

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.sync.Mutex

import rx.Observable

interface LaunchRepository {

    /**
     * Nullable and mutable, so check for null before completing or joining it.
     */
    var tutorialJob: CompletableJob?

    val launchMutex: Mutex

    var preLaunched: Boolean

    /**
     * True while the first-run tutorial is on screen; the feed holds back what would cover it.
     */
    var isTutorialStarting: Boolean

    /**
     * Set when the tutorial's customize step starts its progress animation.
     */
    fun setTutorialCustomizeStarted(started: Boolean)

    /**
     * Both server timings are nullable Floats, so either may be absent.
     */
    var latestServerResponseTime: Float?

    var latestServerProcessingTime: Float?

    fun launchWithObservable(restartSession: Boolean): Observable<List<TabPreference>>

    fun preLaunch(context: Context)

    /**
     * Gives the same kind of result as launchWithObservable, but through a coroutine instead of
     * RxJava.
     */
    suspend fun launch(restartSession: Boolean): List<TabPreference>

    fun clearCache()
}
