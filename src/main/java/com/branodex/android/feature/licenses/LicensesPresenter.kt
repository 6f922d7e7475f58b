/*
 * Turns user intents on the licenses screen into actions and keeps the current page in state. Each
 * intent type is filtered out of the incoming stream into its own flow, and the four flows are
 * merged into one action stream. State actions are folded into the state by reduceState, while
 * view actions such as closing the screen or opening the open source list cause no state change
 * here. The page flow exposes page changes to the view.
 */
package com.branodex.android.feature.licenses

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.feature.base.FlowPresenter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

class LicensesPresenter @AssistedInject constructor(@Assisted coroutineScope: CoroutineScope) :
    FlowPresenter<LicensesContract.Intent, LicensesContract.State, LicensesContract.Action, Nothing, LicensesContract.Action.View, LicensesContract.Action.State>(
        coroutineScope,
        LicensesContract.State.initialize(),
        listOf(LicensesContract.Intent.Initialize),
    ) {
    /**
     * Emits only when the page differs from the previous state's page and skips null pages; states
     * with pages Top, Top, SoundEffects yield Top, then SoundEffects.
     */
    val page: Flow<LicensesContract.Page> = states.distinctUntilChangedBy { it.page }
        .mapNotNull { it.page }

    override fun Flow<LicensesContract.Intent>.increaseAction(
        state: () -> LicensesContract.State
    ): Flow<FlowAction> {
        // Initialize is the starting intent passed to the base class, and it sets the page to Top.
        val initialize = this
            .filterIsInstance<LicensesContract.Intent.Initialize>()
            .flatMapConcat {
                flow {
                    emit(LicensesContract.Action.State.ChangePage(LicensesContract.Page.Top))
                }
            }

        // Back on the top page closes the screen; on a sub page it returns to the top page.
        val clickBack = this
            .filterIsInstance<LicensesContract.Intent.ClickBack>()
            .flatMapConcat {
                flow {
                    // state() is read when the click is handled, so the page current at that
                    // moment decides the outcome; any other page value emits nothing.
                    when (state().page) {
                        LicensesContract.Page.Top -> emit(LicensesContract.Action.View.Finish)
                        LicensesContract.Page.SoundEffects -> emit(
                            LicensesContract.Action.State.ChangePage(LicensesContract.Page.Top)
                        )
                        else -> Unit
                    }
                }
            }

        val clickToOssLicenses = this
            .filterIsInstance<LicensesContract.Intent.ClickToOssLicenses>()
            .flatMapConcat {
                flow {
                    emit(LicensesContract.Action.View.NavigateOssLicenses)
                }
            }

        val clickToSoundEffects = this
            .filterIsInstance<LicensesContract.Intent.ClickToSoundEffects>()
            .flatMapConcat {
                flow {
                    emit(LicensesContract.Action.State.ChangePage(LicensesContract.Page.SoundEffects))
                }
            }

        return merge(
            initialize,
            clickBack,
            clickToOssLicenses,
            clickToSoundEffects,
        )
    }

    /**
     * copy changes only the page and keeps every other field of the state.
     */
    override fun LicensesContract.Action.State.reduceState(state: LicensesContract.State): LicensesContract.State {
        return when (this) {
            is LicensesContract.Action.State.ChangePage -> state.copy(page = this.page)
        }
    }
}
