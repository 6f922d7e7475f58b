/*
 * Holds mute and auto-play settings for video, with Observables for mute values and setting
 * changes, sends the auto-play choice with a Location, and clears session state.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.VideoSetting
import com.branodex.android.entity.log.Location

import kotlin.Unit

import rx.Observable

interface VideoSettingRepository {
    fun muteSettingSubject(): Observable<Boolean>

    fun settingChangeSubject(): Observable<Unit>

    fun autoPlaySetting(): VideoSetting.AutoPlay

    fun shouldAutoStartVideo(): Boolean

    fun sendAutoPlaySetting(setting: VideoSetting.AutoPlay, location: Location)

    fun isMute(): Boolean

    fun setMute(mute: Boolean)

    fun clearSession()
}
