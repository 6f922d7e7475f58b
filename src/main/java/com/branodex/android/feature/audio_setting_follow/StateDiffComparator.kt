package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.State

/** Treats two states as equal when their follow data and changing program ids match. */
internal object StateDiffComparator : (
    State,
    State
) -> Boolean {
    /**
     * Any other State fields are ignored, so differences only in them count as equal.
     */
    override fun invoke(old: State, new: State) =
        old.audioFollowData == new.audioFollowData && old.followStatusChangingProgramIds == new.followStatusChangingProgramIds
}
