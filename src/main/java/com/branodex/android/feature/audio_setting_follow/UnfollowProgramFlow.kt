/*
 * Unfollows one program by passing its id as a one-element list, then emits Unit.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.entity.AudioProgram
import kotlinx.coroutines.flow.FlowCollector

/**
 * 番組のフォローを解除する
 */
@Suppress("SuspendFunctionOnCoroutineScope")
internal suspend fun FlowCollector<Unit>.UnfollowProgramFlow(
    audioRepository: AudioRepository,
    program: AudioProgram
) {
    audioRepository.unFollowPrograms(listOf(program.id))
    // Unit is emitted only after the repository call returns.
    emit(Unit)
}
