/*
 * Drives the zodiac sign registration screen: intents are turned into actions in increaseAction,
 * State actions are folded into the screen state by reduceState, and Log events are sent to
 * kinesisRepository by reduceEvent. An Initialize intent carrying the injected date is queued at
 * construction, so rows exist before any click is handled. A registration click uses the
 * constellation stored by an earlier sign click, and registrationRunning lets only one
 * registration run at a time. Navigation actions come from FortuneRegistrationActonFlow, which is
 * passed in as an extra action flow.
 */
package com.branodex.android.feature.fortune_registration.constellation

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.usecase.FortuneUseCase
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.extension.toLocalDate
import com.branodex.android.feature.base.FlowPresenter
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActonFlow
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.log.ClickSelectZodiacSign
import com.branodex.client.schema.log.ImpConfigureFortuneBirthday
import com.branodex.client.schema.log.ImpFortuneZodiacSignRegistration
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicBoolean

class ConstellationPresenter @AssistedInject constructor(
  @Assisted coroutineScope: CoroutineScope,
  @Assisted date: ZonedDateTime,
  fortuneRegistrationActonFlow: FortuneRegistrationActonFlow,
  internal val fortuneUseCase: FortuneUseCase,
  private val kinesisRepository: KinesisRepository
) : FlowPresenter<ConstellationContract.Intent, ConstellationContract.State, ConstellationContract.Action, ConstellationContract.Action.Event, ConstellationContract.Action.View, ConstellationContract.Action.State>(
  coroutineScope = coroutineScope,
  initializeState = ConstellationContract.State.initialize(),
  initializeIntents = listOf(ConstellationContract.Intent.Initialize(date)),
  extraActionFlows = listOf(fortuneRegistrationActonFlow),
) {

  /**
   * Null rows are skipped, so collectors get nothing until Initialize has filled the rows; equal
   * consecutive lists are dropped.
   */
  val rows: Flow<List<ConstellationContract.Row>> = states
    .distinctUntilChangedBy { it.rows }
    .mapNotNull { it.rows }

  /**
   * Emits only when the registering flag changes, such as false, true, false around one
   * registration.
   */
  val registering: Flow<Boolean> = states
    .distinctUntilChangedBy { it.registering }
    .map { it.registering }

  /**
   * The log location shared by the birthday impression log and the sign click log.
   */
  private val location: Location = com.branodex.android.entity.log.Location.FortuneConstellationRegistration.convertToLogLocation()

  /**
   * Used only to encode the chosen constellation into a JSON primitive whose string content goes
   * into the click log.
   */
  private val json = Json {
    ignoreUnknownKeys = true
  }

  /**
   * Set to true by the filter that admits a registration click, and reset in onCompletion, so a
   * later click can start a new registration.
   */
  private val registrationRunning = AtomicBoolean(false)

  /**
   * Log is the only event handled; its stream data is added to the Kinesis repository.
   */
  override suspend fun ConstellationContract.Action.Event.reduceEvent() {
    when (this) {
      is ConstellationContract.Action.Event.Log ->
        kinesisRepository.add(streamData)
    }
  }

  override fun ConstellationContract.Action.State.reduceState(
    state: ConstellationContract.State
  ): ConstellationContract.State {
    // Any other State action leaves the state unchanged.
    return when (this) {
      is ConstellationContract.Action.State.SetRows ->
        state.copy(rows = this.rows)
      is ConstellationContract.Action.State.SetConstellation ->
        state.copy(constellation = this.constellation)
      is ConstellationContract.Action.State.SetRegistering ->
        state.copy(registering = this.registering)
      else -> state
    }
  }

  override fun Flow<ConstellationContract.Intent>.increaseAction(
    state: () -> ConstellationContract.State
  ): Flow<FlowAction> =
    merge(
      filterIsInstance<ConstellationContract.Intent.OnViewCreated>()
        .flatMapConcat {
          // Each OnViewCreated sends two impression logs in this order, and each calls
          // registered() on its own.
          flow {
            emit(
              ConstellationContract.Action.Event.Log(
                ImpFortuneZodiacSignRegistration(
                  fortuneUseCase.registered()
                )
              )
            )
            emit(
              ConstellationContract.Action.Event.Log(
                ImpConfigureFortuneBirthday(
                  location,
                  fortuneUseCase.registered()
                )
              )
            )
          }
        },
      filterIsInstance<ConstellationContract.Intent.Initialize>()
        .flatMapConcat { intent ->
          flow {
            // one unselected row per horoscope of the given date
            InitializeEmitter(this@ConstellationPresenter, intent)(this)
          }
        },
      filterIsInstance<ConstellationContract.Intent.ClickConstellation>()
        .flatMapConcat { intent ->
          flow {
            // A click before the rows exist emits nothing, so registration is not enabled yet.
            val beforeRows = state().rows ?: return@flow
            // Only the row whose constellation matches the click is marked selected, and every
            // other sign row is cleared, so a second click moves the selection. Rows that are not
            // ConstellationRow are kept as they are.
            val afterRows = beforeRows
              .map { row ->
                when (row) {
                  is ConstellationContract.Row.ConstellationRow -> row.copy(
                    selected = row.horoscope.constellation == intent.constellation
                  )
                  else -> row
                }
              }
            // The rows are updated first, then the chosen constellation is stored for the
            // registration click, and then the registration button is enabled.
            emit(ConstellationContract.Action.State.SetRows(rows = afterRows))
            emit(ConstellationContract.Action.State.SetConstellation(constellation = intent.constellation))
            emit(ConstellationContract.Action.View.EnableRegistration)
            emit(
              value = ConstellationContract.Action.Event.Log(
                ClickSelectZodiacSign(
                  location,
                  fortuneUseCase.registered(),
                  json.encodeToJsonElement(
                    serializer = json.serializersModule.serializer<HoroscopeData.Horoscope.Constellation>(),
                    value = intent.constellation
                  ).jsonPrimitive.content
                )
              )
            )
          }
        },
      filterIsInstance<ConstellationContract.Intent.ClickRegistration>()
        // A click that arrives while a registration is running is dropped; buffer lets the
        // check run as each click arrives.
        .filter { registrationRunning.compareAndSet(false, true) }
        .buffer()
        .flatMapConcat {
          flow {
            // If no constellation has been chosen, the flow ends without output, and onCompletion
            // still clears registrationRunning.
            val constellation = state().constellation ?: return@flow
            // The registering flag is set before the call and cleared on both success and failure,
            // so the view can show progress.
            emit(ConstellationContract.Action.State.SetRegistering(registering = true))
            // If registerConstellation throws, an error toast is shown instead of going to the
            // completion screen.
            runCatching { fortuneUseCase.registerConstellation(constellation) }
              .onSuccess { (profile, horoscope) ->
                emit(ConstellationContract.Action.State.SetRegistering(registering = false))
                // The completion screen receives the profile birthday as a LocalDate and the
                // registered sign, and a null image URL becomes an empty string.
                emit(
                  FortuneRegistrationActonFlow.ActionFlow.NavigateToCompletion(
                    tag = "ConstellationFragment",
                    birthday = profile.birthday.toLocalDate(),
                    constellation = horoscope.constellation,
                    imageUrl = horoscope.imageUrl.orEmpty()
                  )
                )
              }
              .onFailure {
                emit(ConstellationContract.Action.State.SetRegistering(registering = false))
                emit(ConstellationContract.Action.View.ShowErrorToast)
              }
          }.onCompletion { registrationRunning.set(false) }
        },
      filterIsInstance<ConstellationContract.Intent.ClickBirthday>()
        .flatMapConcat {
          // A birthday click only navigates to the birthday screen and changes no state.
          flow {
            emit(FortuneRegistrationActonFlow.ActionFlow.NavigateToBirthday)
          }
        }
    )
}
