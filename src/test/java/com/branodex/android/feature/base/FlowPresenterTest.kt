package com.branodex.android.feature.base

import android.os.Looper
import com.branodex.android.feature.idleUntil
import com.branodex.android.util.flow.DeliveryActionFlow
import com.branodex.android.util.flow.FlowAction
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlowPresenterTest {

    sealed interface Intent {
        object Load : Intent
        data class Add(val n: Int) : Intent
        object Open : Intent
        object Toast : Intent
    }

    data class State(val total: Int = 0, val loaded: Boolean = false)

    sealed interface Action : FlowAction {
        sealed interface Event : Action
        sealed interface View : Action
        sealed interface State : Action

        object Loaded : State
        data class Added(val n: Int) : State
        object Opened : Event
        object Toasted : View
        data class Navigate(val to: String) : FlowAction.NavigationAction
    }

    class Navigation : DeliveryActionFlow<FlowAction.NavigationAction>()

    class CounterPresenter(
        scope: CoroutineScope,
        intentFlows: List<Flow<Intent>>,
        navigation: Navigation,
        context: CoroutineContext = Dispatchers.Default,
    ) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
        coroutineScope = scope,
        initializeState = State(),
        initializeIntents = listOf(Intent.Load),
        extraIntentFlows = intentFlows,
        extraActionFlows = listOf(navigation),
        coroutineContext = context,
    ) {
        val events = MutableSharedFlow<Action.Event>(replay = 10)

        override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> = map {
            when (it) {
                Intent.Load -> Action.Loaded
                is Intent.Add -> Action.Added(it.n)
                Intent.Open -> Action.Opened
                Intent.Toast -> Action.Toasted
            }
        }

        override suspend fun Action.Event.reduceEvent() {
            events.emit(this)
            if (this == Action.Opened) sendIntent(Intent.Add(100))
        }

        override fun Action.State.reduceState(state: State): State = when (this) {
            Action.Loaded -> state.copy(loaded = true)
            is Action.Added -> state.copy(total = state.total + n)
        }
    }

    /** Sets its property only after the base constructor has started the flows that read it. */
    class SlowlyBuiltPresenter(scope: CoroutineScope) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
        coroutineScope = scope,
        initializeState = State(),
        initializeIntents = listOf(Intent.Load),
    ) {
        private val loadedCount: Int = run { Thread.sleep(300); 4 }

        override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> = map { Action.Added(loadedCount) }

        override fun Action.State.reduceState(state: State): State = if (this is Action.Added) state.copy(total = state.total + n) else state
    }

    /** Queues the blocks it is given; the test runs them itself, in the order it chooses. */
    class QueueDispatcher : CoroutineDispatcher() {
        val queue = ConcurrentLinkedDeque<Runnable>()

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            queue.add(block)
        }

        /** Runs the queued blocks and the main looper until neither has work left. */
        fun drain() {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                (queue.pollFirst() ?: return).run()
            }
        }
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun initialAndSentIntentsAreReducedIntoState() = runBlocking {
        val presenter = CounterPresenter(scope, emptyList(), Navigation())

        presenter.sendIntent(Intent.Add(2))
        presenter.sendIntent(Intent.Add(3))

        val state = withTimeout(5_000) { presenter.states.first { it.total == 5 } }
        assertEquals(State(total = 5, loaded = true), state)
    }

    @Test
    fun initialIntentsWaitUntilTheSubclassIsBuiltOnTheScopesThread() {
        val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val presenter = SlowlyBuiltPresenter(mainScope)

        idleUntil(5_000) { presenter.states.value.total != 0 }
        mainScope.cancel()
        assertEquals(4, presenter.states.value.total)
    }

    @Test
    fun theStatesTakeTheFirstActionsWhicheverCollectorSubscribesLast() {
        // Built on the main thread, the presenter hands each collector that init starts to its
        // context; each of the blocks queued there by then runs last in turn.
        var last = 0
        do {
            val context = QueueDispatcher()
            val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            val presenter = CounterPresenter(mainScope, emptyList(), Navigation(), context)
            val queued = context.queue.toList()
            context.queue.remove(queued[last])
            context.drain()
            queued[last].run()
            // The navigation's collector subscribes from a default thread, so this waits for it.
            val loaded = idleUntil(5_000) { context.drain(); presenter.states.value.loaded }
            mainScope.cancel()
            assertTrue("block $last of ${queued.size} run last", loaded)
        } while (++last < queued.size)
    }

    @Test
    fun intentsFromExtraFlowsCountLikeSentOnes() = runBlocking {
        val outside = MutableSharedFlow<Intent>(replay = 1)
        outside.emit(Intent.Add(7))
        val presenter = CounterPresenter(scope, listOf(outside), Navigation())

        val state = withTimeout(5_000) { presenter.states.first { it.total == 7 } }
        assertEquals(true, state.loaded)
    }

    @Test
    fun eventsAreReducedAndViewActionsReachTheView() = runBlocking {
        val presenter = CounterPresenter(scope, emptyList(), Navigation())
        val view = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { presenter.views.first() } }
        presenter.sendIntent(Intent.Toast)
        presenter.sendIntent(Intent.Open)

        assertEquals(Action.Toasted, view.await())
        assertEquals(Action.Opened, withTimeout(5_000) { presenter.events.first() })
        withTimeout(5_000) { presenter.states.first { it.total == 100 } }
        Unit
    }

    @Test
    fun navigationActionsGoToTheActionFlow() = runBlocking {
        val navigation = Navigation()
        val received = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { navigation.receive().first() } }
        val presenter = object : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
            coroutineScope = scope,
            initializeState = State(),
            extraActionFlows = listOf(navigation),
        ) {
            override fun Flow<Intent>.increaseAction(state: () -> State): Flow<FlowAction> =
                map { Action.Navigate("detail") }

            override fun Action.State.reduceState(state: State): State = state
        }
        // The shared receive flow connects to its source asynchronously and keeps no replay.
        kotlinx.coroutines.delay(200)
        presenter.sendIntent(Intent.Open)

        assertEquals(Action.Navigate("detail"), received.await())
    }
}
