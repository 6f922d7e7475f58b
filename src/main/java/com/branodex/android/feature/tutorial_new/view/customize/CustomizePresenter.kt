/*
 * Connects CustomizeFragment to two repositories: it reads the new-character onboarding A/B flag
 * and records that the tutorial's customize step has started.
 */
package com.branodex.android.feature.tutorial_new.view.customize

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.LaunchRepository

import javax.inject.Inject

class CustomizePresenter @Inject constructor(
    private val launchRepository: LaunchRepository,
    private val abTestingsRepository: ABTestingsRepository,
) {
    fun isNewCharOnboardingEnabled(): Boolean {
        return abTestingsRepository.isNewCharOnboardingEnabled()
    }

    fun startCustomize() {
        // It always writes true, so repeated calls from a restarted animation leave the same
        // state.
        launchRepository.setTutorialCustomizeStarted(true)
    }
}
