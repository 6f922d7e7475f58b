/*
 * Reads and writes the opt-out preference for the settings screen and logs each change.
 * onChangeOptOutStatus stores the new value, then adds an Optout record with the same value to the
 * Kinesis repository, so passing true stores true and logs Optout(true).
 */
package com.branodex.android.presentation.modules.settings.optout

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.Optout
import javax.inject.Inject

class SettingOptOutPresenter @Inject constructor (
        private val preferenceRepository: PreferenceRepository,
        private val kinesisRepository: KinesisRepository
) : BasePresenter() {
    override val location: Location = Location("optout")

    fun isOptOutDisabled(): Boolean {
        return preferenceRepository.isOptOutDisabled
    }

    fun onChangeOptOutStatus(newSetting: Boolean) {
        preferenceRepository.isOptOutDisabled = newSetting
        kinesisRepository.add(Optout(newSetting))
    }
}
