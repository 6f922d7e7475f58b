/*
 * Passes only Intent.Refresh values to the wrapped collector and drops everything else.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshFilterCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {

    /**
     * A value that does not match, including null, returns Unit without reaching the wrapped
     * collector.
     */
    override suspend fun emit(value: Any?) = when (value) {
        is Intent.Refresh -> collector.emit(value)
        else -> Unit
    }
}
