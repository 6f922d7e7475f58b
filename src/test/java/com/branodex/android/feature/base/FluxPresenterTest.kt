package com.branodex.android.feature.base

import android.os.Looper
import com.branodex.android.entity.log.Location
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.Observable

@RunWith(RobolectricTestRunner::class)
class FluxPresenterTest {

    data class State(val items: List<String>, val saved: Boolean)

    sealed class Intent {
        data class Add(val item: String) : Intent()
        object Save : Intent()
    }

    sealed class Action {
        data class Loaded(val items: List<String>) : Action()
        data class Added(val item: String) : Action()
        object Saved : Action()
    }

    sealed class Effect {
        data class ShowSaved(val count: Int) : Effect()
    }

    class ListPresenter : FluxPresenter<State, Intent, Action, Effect>() {
        override val location: Location = Location("list")
        override val initialState: State = State(emptyList(), false)
        val effects = mutableListOf<Effect>()

        override fun initialActions(): Observable<Action> = Observable.just(Action.Loaded(listOf("a")))

        override fun actions(intents: Observable<Intent>, getState: () -> State): Observable<Action> =
            intents.map {
                when (it) {
                    is Intent.Add -> Action.Added(it.item)
                    Intent.Save -> Action.Saved
                }
            }

        override fun reduce(state: State, action: Action, effectHandler: (effect: Effect) -> Unit): State =
            when (action) {
                is Action.Loaded -> state.copy(items = action.items)
                is Action.Added -> state.copy(items = state.items + action.item)
                Action.Saved -> state.copy(saved = true).also { effectHandler(Effect.ShowSaved(it.items.size)) }
            }

        override fun onEffect(effect: Effect, getState: () -> State) {
            effects += effect
        }

        fun stateStream(): Observable<State> = states()
    }

    private fun ListPresenter.awaitState(predicate: (State) -> Boolean): State =
        stateStream().filter(predicate).timeout(5, TimeUnit.SECONDS).toBlocking().first()

    @Test
    fun initialActionsAndIntentsAreReducedIntoState() {
        val presenter = ListPresenter()
        // The view's subscription keeps the replayed state stream connected.
        presenter.stateStream().subscribe()
        presenter.awaitState { it.items == listOf("a") }

        presenter.processIntent(Intent.Add("b"))

        assertEquals(State(listOf("a", "b"), false), presenter.awaitState { it.items.size == 2 })
    }

    @Test
    fun effectsRunOnTheMainLooperAfterReduce() {
        val presenter = ListPresenter()
        // The view's subscription keeps the replayed state stream connected.
        presenter.stateStream().subscribe()
        presenter.awaitState { it.items == listOf("a") }

        presenter.processIntent(Intent.Save)
        presenter.awaitState { it.saved }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Effect>(Effect.ShowSaved(1)), presenter.effects)
    }
}
