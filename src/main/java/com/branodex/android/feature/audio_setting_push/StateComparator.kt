/*
 * Treats two states as equal when both their audioFollowData and their
 * notificationStatusChangingProgramIds match under equals.
 */
package com.branodex.android.feature.audio_setting_push

internal object StateComparator : (AudioSettingPushContract.State, AudioSettingPushContract.State) -> Boolean {

    override operator fun invoke(
        old: AudioSettingPushContract.State,
        state: AudioSettingPushContract.State,
    ): Boolean {
        // Every other State field is ignored, so two states that differ only in those fields still
        // return true.
        return old.audioFollowData == state.audioFollowData &&
            old.notificationStatusChangingProgramIds == state.notificationStatusChangingProgramIds
    }

}
