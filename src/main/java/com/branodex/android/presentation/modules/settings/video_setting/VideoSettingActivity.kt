/*
 * Builds the video autoplay settings screen and picks one of two layouts from the
 * "enableAcceptVideoAds" intent extra. The ads layout adds a second radio group for ad autoplay.
 * Each group first gets a pre-checked button from the presenter's current value. Only then is a
 * listener attached that forwards every later change back to the presenter. Injection has to run
 * before the presenter is first read while the layout is being built.
 */
package com.branodex.android.presentation.modules.settings.video_setting

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.branodex.android.databinding.ActivityVideoSettingAdsBinding
import com.branodex.android.databinding.ActivityVideoSettingBinding
import com.branodex.android.entity.VideoSetting
import com.branodex.android.presentation.modules.BasePresenterActivity

class VideoSettingActivity : BasePresenterActivity<VideoSettingPresenter>() {

    var binding: ViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the presenter is first read below, inside the layout-building block.
        applicationComponent.inject(this)

        // When the extra is missing it defaults to false, so the screen shows the plain layout
        // without the ad group.
        val binding = intent.getBooleanExtra("enableAcceptVideoAds", false)
            .let { enableAdVideo ->
                if (enableAdVideo) {
                    val binding = ActivityVideoSettingAdsBinding.inflate(layoutInflater).apply {
                        setSupportActionBar(toolbar)

                        // Cancel has no button of its own, so it shows as the None button; the
                        // when must cover every AutoPlay value because its result is assigned.
                        when (presenter.videoAutoPlay) {
                            VideoSetting.AutoPlay.Auto -> videoAutoButton
                            VideoSetting.AutoPlay.Wifi -> videoWifiButton
                            VideoSetting.AutoPlay.None, VideoSetting.AutoPlay.Cancel -> videoNoneButton
                        }.isChecked = true

                        when (presenter.videoAdAutoPlay) {
                            VideoSetting.AutoPlay.Auto -> videoAdAutoButton
                            VideoSetting.AutoPlay.Wifi -> videoAdWifiButton
                            VideoSetting.AutoPlay.None, VideoSetting.AutoPlay.Cancel -> videoAdNoneButton
                        }.isChecked = true

                        // The listener is attached after the initial check, so pre-selecting the
                        // saved value does not call back into the presenter and write it again.
                        videoRadio.setOnCheckedChangeListener { _, checked ->
                            presenter.onVideoAutoPlayChecked(checked)
                        }

                        videoAdRadio.setOnCheckedChangeListener { _, checked ->
                            presenter.onVideoAdAutoPlayChecked(checked)
                        }
                    }
                    binding
                } else {
                    val binding = ActivityVideoSettingBinding.inflate(layoutInflater).apply {
                        setSupportActionBar(toolbar)

                        when (presenter.videoAutoPlay) {
                            VideoSetting.AutoPlay.Auto -> videoAutoButton
                            VideoSetting.AutoPlay.Wifi -> videoWifiButton
                            VideoSetting.AutoPlay.None, VideoSetting.AutoPlay.Cancel -> videoNoneButton
                        }.isChecked = true
                        videoRadio.setOnCheckedChangeListener { _, checked ->
                            presenter.onVideoAutoPlayChecked(checked)
                        }
                    }
                    binding
                }
            }
        // The chosen binding is kept in the field only until onDestroy, which clears it so the
        // activity stops holding its views.
        this.binding = binding
        setHomeAsUpEnabled()
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
