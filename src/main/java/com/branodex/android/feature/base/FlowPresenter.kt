package com.branodex.android.feature.base

import com.branodex.android.extension.getClassByGeneric
import com.branodex.android.util.flow.ActionFlow
import com.branodex.android.util.flow.FlowAction
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

@Suppress("UNCHECKED_CAST")
abstract class FlowPresenter<Intent, State, Action : FlowAction, EventAction : Action, ViewAction : Action, StateAction : Action>(
    coroutineScope: CoroutineScope,
    initializeState: State,
    initializeIntents: List<Intent> = emptyList(),
    extraIntentFlows: List<Flow<Intent>> = emptyList(),
    extraActionFlows: List<ActionFlow<*>> = emptyList(),
    coroutineContext: CoroutineContext = Dispatchers.Default,
) {

    /**
     * Indices count the class's type parameters from zero, so 3, 4 and 5 are EventAction,
     * ViewAction and StateAction; an unresolved class gives null and mapCast then drops every
     * action.
     */
    private val actionClass: Class<*>? = getClassByGeneric<EventAction>(this::class, 3)
    private val viewActionClass: Class<*>? = getClassByGeneric<ViewAction>(this::class, 4)
    private val stateActionClass: Class<*>? = getClassByGeneric<StateAction>(this::class, 5)

    /**
     * With unlimited replay and buffer, tryEmit never fails, and each new collector receives every
     * intent sent so far, including those sent before the actions flow first subscribes.
     */
    private val intents: MutableSharedFlow<Intent> by lazy {
        MutableSharedFlow(
            replay = Int.MAX_VALUE,
            extraBufferCapacity = Int.MAX_VALUE
        )
    }

    private val actions: SharedFlow<FlowAction> by lazy {
        channelFlow<Intent> {
            // The init block below starts this flow while the subclass is still being constructed
            // on the scope's thread, and its intents read the subclass's properties: a turn on that
            // thread first lets the construction finish.
            withContext(coroutineScope.coroutineContext[ContinuationInterceptor] ?: EmptyCoroutineContext) {}
            // Initial intents are sent before any other flow is collected, so they always come
            // first.
            withContext(coroutineContext) { initializeIntents.forEach { send(it) } }
            (extraIntentFlows + listOf(intents)).forEach { flow ->
                launch(start = CoroutineStart.UNDISPATCHED) { flow.collect(this@channelFlow::send) }
            }
        }.increaseAction { states.value }
            .flowOn(coroutineContext)
            .shareIn(coroutineScope, startedWithInitialCollectors)
    }

    /** How many collectors init starts on the actions. */
    private var initialCollectors = 1

    /**
     * The actions keep no replay, so they start only once every collector that init starts has
     * subscribed: one that subscribes late, such as the states', would miss the first actions.
     * They stop when no collector is left.
     */
    private val startedWithInitialCollectors = object : SharingStarted {
        override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
            subscriptionCount.mapNotNull { count ->
                when {
                    count == 0 -> SharingCommand.STOP
                    count >= initialCollectors -> SharingCommand.START
                    else -> null
                }
            }
    }

    private val eventJob: Job by lazy {
        actions.mapCast<EventAction>(actionClass)
            .onEach { it.reduceEvent() }
            .flowOn(coroutineContext)
            .launchIn(coroutineScope)
    }

    val views: SharedFlow<ViewAction> by lazy {
        actions.mapCast<ViewAction>(viewActionClass)
            .flowOn(coroutineContext)
            .shareIn(coroutineScope, SharingStarted.Eagerly)
    }

    val states: StateFlow<State> by lazy {
        actions.mapCast<StateAction>(stateActionClass)
            .scan(initializeState) { state, action -> action.reduceState(state) }
            .flowOn(coroutineContext)
            .stateIn(coroutineScope, SharingStarted.Eagerly, initializeState)
    }

    /**
     * Reading a lazy property creates it; these accesses start the eager collectors, which start
     * the actions flow once all of them have subscribed and keep it running.
     */
    init {
        // eventJob and views start only when their class resolves to a subtype of Action;
        // otherwise eventJob never runs and views stays uncreated until read.
        val classByGeneric = getClassByGeneric<Action>(this::class, 2)
        val startsEvents = classByGeneric != null && actionClass != null && classByGeneric.isAssignableFrom(actionClass)
        val startsViews = classByGeneric != null && viewActionClass != null && classByGeneric.isAssignableFrom(viewActionClass)
        initialCollectors = 1 + (if (startsEvents) 1 else 0) + (if (startsViews) 1 else 0) + extraActionFlows.size

        // Start collecting states right away
        states
        if (startsEvents) eventJob
        if (startsViews) views

        extraActionFlows.forEach { it.subscribe(actions, coroutineScope) }
    }

    abstract fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction>
    open suspend fun EventAction.reduceEvent() = Unit
    abstract fun StateAction.reduceState(state: State): State

    fun sendIntent(intent: Intent) {
        intents.tryEmit(intent)
    }

    // Keeps only the actions that can be cast to the given class
    private fun <T : FlowAction> Flow<FlowAction>.mapCast(actionClass: Class<*>?) =
        mapNotNull { runCatching { actionClass?.cast(it) as? T }.getOrNull() }
}
