/*
 * Turns a notification-toggle click into screen actions: it reads the program from getState and,
 * if that program is followed, runs NotificationStatusCollector for the opposite setting. Progress
 * is shown first, then each value from that inner flow produces an updated program, hidden
 * progress and events, while a failure restores the state's program and shows an error.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioProgram
import com.branodex.client.schema.log.ClickAudioNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal class ClickNotificationHandler(
    private val getState: () -> AudioProgramContract.State,
    private val presenter: AudioProgramPresenter
) {
    suspend operator fun invoke(intent: AudioProgramContract.Intent.ClickNotification): Flow<AudioProgramContract.Action> = flow {
        val audioProgram = getState().audioProgram ?: return@flow
        val followStatus = audioProgram.followStatus ?: return@flow
        // Unfollowed, missing or statusless programs make the returned flow complete without
        // emitting anything.
        if (!followStatus.isFollowing) return@flow
        // Flips the current setting: with notifications off, toBeEnabled is true and the logged
        // status becomes On.
        val toBeEnabled = !followStatus.isEnabledNotification
        flow<Unit> { NotificationStatusCollector(presenter, audioProgram, toBeEnabled).invoke(this) }
            .onStart {
                emit(AudioProgramContract.Action.View.ShowNotificationProgress)
            }
            .catch {
                // Restore the program from the current state and report the failure
                emit(AudioProgramContract.Action.State.SetAudioProgram(getState().audioProgram))
                emit(AudioProgramContract.Action.View.HideNotificationProgress)
                emit(AudioProgramContract.Action.View.ShowErrorMessage)
            }
            .collect {
                // Built from the program captured before the request, not re-read from state.
                val toBePresentedProgram = audioProgram.copy(
                    followStatus = AudioProgram.FollowStatus(toBeEnabled, true)
                )
                emit(AudioProgramContract.Action.State.SetAudioProgram(toBePresentedProgram))
                emit(AudioProgramContract.Action.View.HideNotificationProgress)
                emit(AudioProgramContract.Action.Event.ChangeFollowStatus(toBePresentedProgram))
                val toBeLoggedStatus =
                    if (toBePresentedProgram.followStatus?.isEnabledNotification == true) {
                        ClickAudioNotification.Status.On
                    } else {
                        ClickAudioNotification.Status.Off
                    }
                emit(
                    AudioProgramContract.Action.Event.LogClickAudioNotification(
                        toBePresentedProgram.id,
                        toBeLoggedStatus
                    )
                )
            }
    }
}
