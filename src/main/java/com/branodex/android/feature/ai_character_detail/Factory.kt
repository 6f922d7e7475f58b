/*
 * Dagger assisted factory that builds the presenter from a runtime coroutine scope, an optional
 * character and a source location; the "sourceLocation" qualifier names that Location parameter
 * for injection.
 */
package com.branodex.android.feature.ai_character_detail

import com.branodex.android.entity.AiComment
import com.branodex.android.entity.log.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    fun create(
        coroutineScope: CoroutineScope,
        aiCharacterDetail: AiComment.AiCharacter?,
        @Assisted("sourceLocation") sourceLocation: Location,
    ): AiCharacterDetailPresenter
}
