/*
 * Toggles the follow state of one audio program and reports each step as FlowAction values sent to
 * a collector. The program id is first marked as changing in state. The presenter's repository is
 * then called to follow or unfollow, depending on the program's current status. On success, the
 * updated program and two log events are emitted; on failure, only an error message is. The
 * changing-ids list is read fresh through getState before each update, so each emitted state
 * action must be applied before the next read.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.entity.AudioProgram
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickAudioNotification
import com.branodex.client.schema.log.ClickProgramFollow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class ClickFollowFlow(
    private val follow: AudioSettingFollowContract.Intent.ClickFollow,
    private val getState: () -> AudioSettingFollowContract.State,
    private val presenter: AudioSettingFollowPresenter
) {
    suspend operator fun invoke(
        collector: FlowCollector<FlowAction>
    ) {
        val program = follow.audioProgram

        // Adds the id to a copy of the list so the view can show the program as busy. Duplicates
        // are not checked, so a second click adds the id twice and each later remove drops only
        // one copy.
        collector.emit(
            AudioSettingFollowContract.Action.State.SetFollowStatusChangingProgramIds(
                getState().followStatusChangingProgramIds.toMutableList().apply {
                    add(program.id)
                }
            )
        )

        // A null followStatus means no direction can be chosen, so the error is shown and the id
        // released before returning.
        val followStatus = program.followStatus?.isFollowing
        if (followStatus == null) {
            collector.emit(AudioSettingFollowContract.Action.View.ShowErrorMessage)
            collector.emit(
                AudioSettingFollowContract.Action.State.SetFollowStatusChangingProgramIds(
                    getState().followStatusChangingProgramIds.toMutableList().apply {
                        remove(program.id)
                    }
                )
            )
            return
        }

        if (followStatus) {
            flow {
                // The result is ignored, and Unit is emitted only if the call returns without
                // throwing. The catch below therefore ends the flow empty and skips all three
                // events.
                presenter.audioRepository.unFollowPrograms(listOf(program.id))
                emit(Unit)
            }
                .catch { collector.emit(AudioSettingFollowContract.Action.View.ShowErrorMessage) }
                .collect {
                    // Built locally with both flags false, because unfollowing also turns
                    // notifications off, matching the Off log below.
                    collector.emit(
                        AudioSettingFollowContract.Action.Event.ChangeFollowStatus(
                            program.copy(
                                followStatus = AudioProgram.FollowStatus(
                                    isEnabledNotification = false,
                                    isFollowing = false
                                )
                            )
                        )
                    )
                    collector.emit(
                        AudioSettingFollowContract.Action.Event.LogClickProgramFollow(
                            program.id,
                            ClickProgramFollow.Status.UnFollow
                        )
                    )
                    collector.emit(
                        AudioSettingFollowContract.Action.Event.LogClickAudioNotification(
                            program.id,
                            ClickAudioNotification.Status.Off
                        )
                    )
                }
        } else {
            flow {
                // Unlike the unfollow branch, the new status comes from the response: the program
                // is looked up by id, falling back to the unchanged program if absent.
                emit(presenter.audioRepository.followPrograms(listOf(program.id)))
            }
                .catch { collector.emit(AudioSettingFollowContract.Action.View.ShowErrorMessage) }
                .collect { data ->
                    collector.emit(
                        AudioSettingFollowContract.Action.Event.ChangeFollowStatus(
                            data.audioPrograms.firstOrNull { it.id == program.id }
                                ?: program
                        )
                    )
                    collector.emit(
                        AudioSettingFollowContract.Action.Event.LogClickProgramFollow(
                            program.id,
                            ClickProgramFollow.Status.Follow
                        )
                    )
                    collector.emit(
                        AudioSettingFollowContract.Action.Event.LogClickAudioNotification(
                            program.id,
                            ClickAudioNotification.Status.On
                        )
                    )
                }
        }

        // Releases the id after either branch, whether the call succeeded or its error was caught.
        collector.emit(
            AudioSettingFollowContract.Action.State.SetFollowStatusChangingProgramIds(
                getState().followStatusChangingProgramIds.toMutableList().apply {
                    remove(program.id)
                }
            )
        )
    }
}
