/*
 * Records analytics for the terms dialog and opens its legal pages. Each event is written to two
 * sinks: an action on logRepository, tagged with this presenter's location and
 * Pattern.ReInstallDialog, and a schema event added to kinesisRepository. The link handlers log
 * the click, ask the activity-scoped navigator to open a web view, and return the same URL to the
 * fragment.
 */
package com.branodex.android.feature.tutorial.termsconfirmation

import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Pattern
import com.branodex.android.entity.log.Target
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.ClickStartUseAppDialog
import com.branodex.client.schema.log.ViewStartUseAppDialog

import javax.inject.Inject

class TermsConfirmationPresenter
@Inject constructor(
    private val logRepository: BranodexLogRepository,
    private val kinesisRepository: KinesisRepository,
    private val navigator: ActivityScopedNavigator
) : BasePresenter() {

    // Used as the source location in every log call and passed to the navigator with each URL.
    override val location: Location = Location.StartOverlay

    // One click produces two records: target goes to the action log, and targetPattern goes to the
    // ClickStartUseAppDialog event.
    private fun logDialogClick(target: Location, targetPattern: ClickStartUseAppDialog.TargetPattern) {
        logRepository.action(Action.Click, location, target, Pattern.ReInstallDialog, null)
        kinesisRepository.add(ClickStartUseAppDialog(targetPattern))
    }

    fun onViewInstallDialog() {
        // A view event has no target, so null is passed where clicks pass theirs.
        logRepository.action(Action.View, location, null, Pattern.ReInstallDialog, null)
        kinesisRepository.add(ViewStartUseAppDialog())
    }

    fun onClickStartForFirstTime() {
        logDialogClick(target = Target.UseForFirstTime, targetPattern = ClickStartUseAppDialog.TargetPattern.First)
    }

    // The URL is returned after navigation starts, so the caller receives a page that is already
    // opening.
    fun onClickPrivacyTextLink(): String {
        logDialogClick(
            target = Target.PrivacyButton,
            targetPattern = ClickStartUseAppDialog.TargetPattern.Privacy
        )

        val url = "https://app.example/about/privacypolicy"
        navigator.navigateToWebView(url, location)
        return url
    }

    // The same steps as the privacy link, using the terms target, pattern and URL.
    fun onClickTermsTextLink(): String {
        logDialogClick(
            target = Target.TermsButton,
            targetPattern = ClickStartUseAppDialog.TargetPattern.Terms
        )

        val url = "https://app.example/about/terms"
        navigator.navigateToWebView(url, location)
        return url
    }
}
