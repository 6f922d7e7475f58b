package com.branodex.android.feature.fortune_top

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {
    /**
     * The scope comes from each call; the other dependencies are injected.
     */
    fun create(scope: CoroutineScope): FortuneTopPresenter
}
