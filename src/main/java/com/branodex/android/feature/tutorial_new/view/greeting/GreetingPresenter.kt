/*
 * Handles the greeting page's actions. Each click logs a ClickTutorial event with the page's
 * location. Terms and privacy also open a web view, and Next also starts appsFlyerRepository. It
 * exposes the A/B flag the fragment uses for its layout.
 */
package com.branodex.android.feature.tutorial_new.view.greeting

import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AppsFlyerRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.client.schema.log.ClickTutorial

import javax.inject.Inject

class GreetingPresenter @Inject constructor(
    private val kinesisRepository: KinesisRepository,
    private val navigator: ActivityScopedNavigator,
    private val abTestingsRepository: ABTestingsRepository,
    private val appsFlyerRepository: AppsFlyerRepository,
) {
    /**
     * Used by every navigation and log call, so all greeting events report the same location.
     */
    private val location = Location.TutorialTermConfirm

    fun clickTerms() {
        navigator.navigateToWebView("https://news-app.example/about/terms", location)
        kinesisRepository.add(ClickTutorial(location.convertToLogLocation(), ClickTutorial.Target.Terms))
    }

    fun clickPrivacyPolicy() {
        navigator.navigateToWebView("https://news-app.example/about/privacypolicy", location)
        kinesisRepository.add(ClickTutorial(location.convertToLogLocation(), ClickTutorial.Target.PrivacyPolicy))
    }

    fun clickNext() {
        kinesisRepository.add(ClickTutorial(location.convertToLogLocation(), ClickTutorial.Target.Next))
        // Started only on Next, after that click has been logged.
        appsFlyerRepository.start()
    }

    /**
     * Queries the repository on every access instead of caching the value.
     */
    val isNewCharOnboardingEnabled: Boolean
        get() {
            return abTestingsRepository.isNewCharOnboardingEnabled()
        }
}
