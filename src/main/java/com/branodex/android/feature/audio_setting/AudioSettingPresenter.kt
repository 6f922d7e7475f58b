/*
 * Presenter for the audio settings screen. It records an impression event through
 * KinesisRepository, turns each row click into a navigator call, and reads the play order from
 * PreferenceRepository. It keeps no state besides its location.
 */
package com.branodex.android.feature.audio_setting

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.ImpAudioSettings
import com.branodex.client.schema.log.SwitchAudioPlayOrder
import javax.inject.Inject

class AudioSettingPresenter @Inject constructor(
        private val navigator: ActivityScopedNavigator,
        private val kinesisRepository: KinesisRepository,
        private val preferenceRepository: PreferenceRepository
) : BasePresenter() {
    override val location: Location = Location.audioSettings

    fun impressAudioSettings() {
        kinesisRepository.add(ImpAudioSettings)
    }

    fun onClickFollowSetting() {
        navigator.navigateToAudioFollowSetting()
    }

    fun onClickPushSetting() {
        navigator.navigateToAudioPushSetting()
    }

    fun onClickOrderSetting() {
        navigator.navigateToAudioOrderSetting()
    }

    /**
     * Reads the repository on every call without caching, so the fragment sees the newest value
     * when its preference listener fires.
     */
    fun getAudioPlayOrder(): SwitchAudioPlayOrder.AudioPlayOrder {
        return preferenceRepository.audioPlayOrder
    }
}
