/*
 * Supplies a tab content screen's coroutine scope, view, debug flag, channel id, log location and
 * two shared flows to Dagger, with every provider scoped by PerActivity. syncFlow is a queue of
 * suspend blocks. The collector started in init runs them one at a time, in the order they were
 * emitted, on Dispatchers.Default inside the given scope. stateFlow starts from the contract's
 * initial state, and every injection point gets this same instance.
 */
package com.branodex.android.feature.contentlist

import android.os.Bundle
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.internal.di.PerActivity
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Module
class TabContentsModule(
    coroutineScope: CoroutineScope,
    private val arguments: Bundle?,
    view: TabContentsContract.View,
    enableDebugPlacement: Boolean
) {
    private val coroutineScope = coroutineScope
    private val view = view
    private val enableDebugPlacement = enableDebugPlacement
    /**
     * Keeps emitted blocks for replay with unbounded extra buffer until the collector has run them,
     * so emitters never suspend and a later collector still gets all blocks.
     */
    private val syncFlow = MutableSharedFlow<suspend () -> Unit>(
            replay = Int.MAX_VALUE,
            extraBufferCapacity = Int.MAX_VALUE
    )
    private val stateFlow = MutableStateFlow(TabContentsContract.State.initializeState())
    /**
     * Read lazily and only once, so v3ChannelId and location share a single Bundle lookup.
     */
    private val v3ChannelIdLazy: Lazy<String> = lazy { getV3ChannelId() }

    init {
        // The collector moves to the next block only after the current one returns. Clearing the
        // replay cache after each block means a collector that subscribes later does not receive
        // blocks that were already emitted.
        syncFlow.onEach {
            it()
            syncFlow.resetReplayCache()
        }
                .flowOn(Dispatchers.Default)
                .launchIn(coroutineScope)
    }

    /**
     * Null arguments and a missing key both give the empty-string default.
     */
    private fun getV3ChannelId(): String = arguments?.getString("v3_channelId") ?: ""

    @PerActivity
    @Provides
    fun v3ChannelId(): String = v3ChannelIdLazy.value

    @PerActivity
    @Provides
    fun coroutineScope(): CoroutineScope = coroutineScope

    @PerActivity
    @Provides
    fun view(): TabContentsContract.View = view

    /**
     * Built from the same lazily read channel id as v3ChannelId.
     */
    @PerActivity
    @Provides
    fun location() = Location.Tab(v3ChannelIdLazy.value)


    @PerActivity
    @Provides
    fun stateFlow() = stateFlow

    @PerActivity
    @Provides
    fun syncFlow() = syncFlow

    @PerActivity
    @Provides
    fun enableDebugPlacement() = enableDebugPlacement
}
