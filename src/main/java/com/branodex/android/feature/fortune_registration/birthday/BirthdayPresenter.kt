/*
 * Runs the birthday step of fortune registration. Each intent from the view becomes one or more
 * actions: log events, view commands, state changes, or navigation actions from
 * FortuneRegistrationActonFlow. State actions go through reduceState into a State that holds year,
 * month, day and a registering flag, and the birthday and registering flows are read from those
 * states. Event actions go to kinesisRepository. A registration tap needs a complete birthday, and
 * registrationRunning together with the registering flag turn away taps while a registration is in
 * flight.
 */
package com.branodex.android.feature.fortune_registration.birthday

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.extension.toLocalDate
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActonFlow
import com.branodex.android.feature.fortune_registration.birthday.BirthdayContract.Action
import com.branodex.android.feature.fortune_registration.birthday.BirthdayContract.Intent
import com.branodex.android.feature.fortune_registration.birthday.BirthdayContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.log.ClickRegisterFortuneBirthday
import com.branodex.client.schema.log.ClickSelectZodiacSignFortune
import com.branodex.client.schema.log.ImpFortuneBirthdayRegistration
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import com.branodex.android.entity.log.Location as LogEntityLocation
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The scope is given at creation time, and fortuneRegistrationActonFlow is passed to the base
 * presenter as an extra action flow beside this presenter's own actions.
 */
class BirthdayPresenter @AssistedInject constructor(
    @Assisted coroutineScope: CoroutineScope,
    fortuneRegistrationActonFlow: FortuneRegistrationActonFlow,
    private val fortuneUseCase: FortuneUseCase,
    private val kinesisRepository: KinesisRepository,
) : FlowPresenter<Intent, State, Action, Action.Event, Action.View, Action.State>(
    coroutineScope = coroutineScope,
    initializeState = State.initialize(),
    extraActionFlows = listOf(
        fortuneRegistrationActonFlow,
    ),
) {

    /**
     * A tap claims this with compareAndSet when it arrives, before the buffered flatMapConcat runs
     * it, and onCompletion of that same tap's flow clears it. The registering flag in state only
     * changes once the tap's flow is running.
     */
    private val registrationRunning = AtomicBoolean(false)

    /**
     * Emits only when all three parts are set and one of them has changed. For example, states
     * 1990/5/null and then 1990/5/12 give a single Triple(1990, 5, 12), and a later state that
     * only flips registering gives nothing.
     */
    val birthday: Flow<Triple<Int?, Int?, Int?>> = states
        .distinctUntilChanged { old, new ->
            old.year == new.year && old.month == new.month && old.day == new.day
        }
        .filter { it.year != null && it.month != null && it.day != null }
        .map { Triple(it.year, it.month, it.day) }

    /**
     * Repeats are dropped, so birthday changes alone never re-emit the flag.
     */
    val registering: Flow<Boolean> = states
        .distinctUntilChangedBy { it.registering }
        .map { it.registering }

    val logLocation: Location = LogEntityLocation.FortuneBirthdayRegistration.convertToLogLocation()

    /**
     * Log is the only event case, and each one is appended to kinesisRepository.
     */
    override suspend fun Action.Event.reduceEvent() {
        when (this) {
            is Action.Event.Log -> {
                kinesisRepository.add(this.streamData)
            }
        }
    }

    /**
     * SetBirthday replaces all three parts together, so a null in the action clears that part.
     */
    override fun Action.State.reduceState(state: State): State = when (this) {
        is Action.State.SetBirthday -> state.copy(
            year = this.year,
            month = this.month,
            day = this.day,
        )
        is Action.State.SetRegistering -> state.copy(
            registering = this.registering,
        )
    }

    /**
     * Each intent type gets its own sub-flow. flatMapConcat runs intents of one type one after
     * another, while merge lets different types run at the same time.
     */
    override fun Flow<Intent>.increaseAction(
        state: () -> State,
    ): Flow<FlowAction> = merge(
        filterIsInstance<Intent.OnViewCreated>().flatMapConcat {
            flow {
                // The impression log reads registered at the moment the view is created.
                Action.Event.Log(
                    streamData = ImpFortuneBirthdayRegistration(
                        registered = fortuneUseCase.registered(),
                    ),
                ).let { emit(it) }
            }
        },
        filterIsInstance<Intent.ClickPickBirthday>().flatMapConcat {
            flow {
                // The picker opens preset with the current values, which may still be null.
                state().let {
                    Action.View.ShowBirthdayPicker(
                        year = it.year,
                        month = it.month,
                        day = it.day,
                    ).let { emit(it) }
                }
            }
        },
        filterIsInstance<Intent.PickBirthday>().flatMapConcat { intent ->
            flow {
                Action.State.SetBirthday(
                    year = intent.year,
                    month = intent.month,
                    day = intent.day,
                ).let { emit(it) }
            }
        },
        // Each tap is checked as it arrives (buffer lets the check run while a registration is
        // running), so a tap during a registration is logged but registers nothing.
        filterIsInstance<Intent.ClickRegistration>().map { registrationRunning.compareAndSet(false, true) }.buffer().flatMapConcat { started ->
            flow {
                // The click is logged before any check, so every tap is recorded even when it
                // registers nothing.
                Action.Event.Log(
                    streamData = ClickRegisterFortuneBirthday(
                        location = logLocation,
                        registered = fortuneUseCase.registered(),
                    ),
                ).also { emit(it) }
                // The state is read after the log emit, so it shows the latest reduced birthday.
                val (year, month, day, registering) = state()
                // Skip while a registration is running or the birthday is incomplete
                if (!started || registering || year == null || month == null || day == null) return@flow
                // The flag is set before the suspending call, so the registering flow shows
                // progress while it waits.
                Action.State.SetRegistering(true).also { emit(it) }
                // Success and failure both reset registering before their next emit, so the flag
                // does not stay true after a finished attempt.
                runCatching {
                    fortuneUseCase.registerProfile(
                        year = year,
                        month = month,
                        day = day,
                    )
                }.onSuccess { (profile, horoscope) ->
                    Action.State.SetRegistering(false).also { emit(it) }
                    // A null image URL is passed through orEmpty rather than as null.
                    FortuneRegistrationActonFlow.ActionFlow.NavigateToCompletion(
                        tag = "BirthdayFragment",
                        birthday = profile.birthday.toLocalDate(),
                        constellation = horoscope.constellation,
                        imageUrl = horoscope.imageUrl.orEmpty(),
                    ).also { emit(it) }
                }.onFailure {
                    Action.State.SetRegistering(false).also { emit(it) }
                    Action.View.ShowErrorToast.also {
                        emit(it)
                    }
                }
            }.onCompletion { if (started) registrationRunning.set(false) }
        },
        filterIsInstance<Intent.ClickConstellation>().flatMapConcat {
            flow {
                // Navigation is emitted first, and the zodiac-sign click log comes after it.
                FortuneRegistrationActonFlow.ActionFlow.NavigateToConstellation.also {
                    emit(it)
                }
                Action.Event.Log(
                    ClickSelectZodiacSignFortune(
                        location = logLocation,
                        registered = fortuneUseCase.registered(),
                    ),
                ).also {
                    emit(it)
                }
            }
        },
    )
}
