/*
 * Dagger assisted factory that builds an AudioSettingFollowPresenter bound to the CoroutineScope
 * supplied at creation time.
 */
package com.branodex.android.feature.audio_setting_follow

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
public interface Factory {

    public fun create(
        coroutineScope: CoroutineScope
    ): AudioSettingFollowPresenter
}
