/*
 * Presenter that keeps the audio play order in PreferenceRepository and sends switch events to
 * KinesisRepository. Reads and writes go straight to the repository property, with no cached copy.
 */
package com.branodex.android.feature.audio_setting_order

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.SwitchAudioPlayOrder
import com.branodex.client.schema.log.SwitchAudioPlayOrder.AudioPlayOrder

import javax.inject.Inject

class AudioSettingOrderPresenter @Inject constructor(
  private val preferenceRepository: PreferenceRepository,
  private val kinesisRepository: KinesisRepository
) : BasePresenter() {

  override val location: Location = Location.audioSettings

  fun logSwitchAudioPlayOrder() {
    // The event carries whatever order is stored when this is called, so calling it after a change
    // records the new value.
    kinesisRepository.add(SwitchAudioPlayOrder(getAudioPlayOrder()))
  }

  fun getAudioPlayOrder(): AudioPlayOrder = preferenceRepository.audioPlayOrder

  fun setAudioPlayOrder(audioPlayOrder: AudioPlayOrder) {
      preferenceRepository.audioPlayOrder = audioPlayOrder
  }
}
