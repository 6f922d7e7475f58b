/*
 * Holds the video auto-play and mute settings. The auto-play choice is read from preferences once
 * and then kept in memory. Each change is written back to preferences and emitted on a subject so
 * listeners can react. Mute lives only in memory, starts as muted, and every change is pushed to
 * its own subject.
 */
package com.branodex.android.data.repository

import com.branodex.android.domain.repository.NetworkStateRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.entity.VideoSetting
import com.branodex.android.entity.log.Location
import javax.inject.Inject
import rx.Observable
import rx.subjects.PublishSubject

class VideoSettingDataRepository @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    newtworkStateRepository: NetworkStateRepository,
) : VideoSettingRepository {

    private val networkStateRepository = newtworkStateRepository
    private var cachedAutoPlaySetting: VideoSetting.AutoPlay? = null

    private val settingChangeSubject = PublishSubject.create<Unit>()
    private val muteSettingChangeSubject = PublishSubject.create<Boolean>()
    private var muted = true

    /**
     * An unset or unknown stored value falls back to Auto, which is then cached like any other
     * value.
     */
    override fun autoPlaySetting(): VideoSetting.AutoPlay {
        return cachedAutoPlaySetting ?: run {
            VideoSetting.AutoPlay.entries.find { it.value == preferenceRepository.autoPlaySetting }
                ?: VideoSetting.AutoPlay.Auto
        }
            .also { cachedAutoPlaySetting = it }
    }

    /**
     * Goes back to muted and emits true, as at start.
     */
    override fun clearSession() {
        setMute(true)
    }

    override fun isMute(): Boolean {
        return muted
    }

    override fun muteSettingSubject(): Observable<Boolean> {
        return muteSettingChangeSubject
    }

    /**
     * Cancel is never stored, and an unchanged value writes and emits nothing.
     */
    override fun sendAutoPlaySetting(setting: VideoSetting.AutoPlay, location: Location) {
        if (setting == VideoSetting.AutoPlay.Cancel) return
        if (cachedAutoPlaySetting == setting) return

        cachedAutoPlaySetting = setting
        preferenceRepository.autoPlaySetting = setting.value
        settingChangeSubject.onNext(Unit)
    }

    override fun setMute(value: Boolean) {
        muted = value
        muteSettingChangeSubject.onNext(value)
    }

    override fun settingChangeSubject(): Observable<Unit> {
        return settingChangeSubject
    }

    /**
     * True for Auto, and true for Wifi only while on Wi-Fi; any other setting gives false.
     */
    override fun shouldAutoStartVideo(): Boolean {
        return autoPlaySetting() == VideoSetting.AutoPlay.Auto ||
            (autoPlaySetting() == VideoSetting.AutoPlay.Wifi && networkStateRepository.isWifi())
    }
}
