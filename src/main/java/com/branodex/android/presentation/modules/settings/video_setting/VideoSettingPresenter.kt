/*
 * Turns radio-button ids from the settings screen into VideoSetting.AutoPlay values and saves
 * them. General video autoplay is sent through VideoSettingRepository together with this screen's
 * location. Ad autoplay is written straight to PreferenceRepository. Both getters read their
 * repository on every access and cache nothing.
 */
package com.branodex.android.presentation.modules.settings.video_setting

import com.branodex.android.R
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.entity.VideoSetting
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.presenter.BasePresenter
import javax.inject.Inject

class VideoSettingPresenter @Inject constructor(
    val videoSettingRepository: VideoSettingRepository,
    val preferenceRepository: PreferenceRepository
) : BasePresenter() {

    override val location = Location("video_setting")

    val videoAutoPlay: VideoSetting.AutoPlay
        get() = videoSettingRepository.autoPlaySetting()

    val videoAdAutoPlay: VideoSetting.AutoPlay
        get() = preferenceRepository.videoAdAutoPlay

    /**
     * Ids outside the three buttons, for example the -1 a RadioGroup reports when its check is
     * cleared, return early without saving. This method never produces Cancel.
     */
    fun onVideoAutoPlayChecked(checked: Int) {
        val autoPlay = when (checked) {
            R.id.videoAutoButton -> VideoSetting.AutoPlay.Auto
            R.id.videoWifiButton -> VideoSetting.AutoPlay.Wifi
            R.id.videoNoneButton -> VideoSetting.AutoPlay.None
            else -> return
        }
        // The location "video_setting" is passed along with the new value.
        this.videoSettingRepository.sendAutoPlaySetting(autoPlay, location)
    }

    /**
     * Uses the same id-to-value mapping as above, but for the ad group's buttons, and stores the
     * result in preferences instead.
     */
    fun onVideoAdAutoPlayChecked(checked: Int) {
        val autoPlay = when (checked) {
            R.id.videoAdAutoButton -> VideoSetting.AutoPlay.Auto
            R.id.videoAdWifiButton -> VideoSetting.AutoPlay.Wifi
            R.id.videoAdNoneButton -> VideoSetting.AutoPlay.None
            else -> return
        }
        this.preferenceRepository.videoAdAutoPlay = autoPlay
    }
}
