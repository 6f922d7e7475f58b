/*
 * Reduces each state to its permissionGranted flag; equal values in a row are all passed on, not
 * deduplicated.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

class MapPermissionGrantedCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<AudioSettingPushContract.State> {
    override suspend fun emit(value: AudioSettingPushContract.State) {
        downstream.emit(value.permissionGranted)
    }
}
