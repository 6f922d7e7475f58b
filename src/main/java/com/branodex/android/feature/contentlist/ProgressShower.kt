/*
 * Suspending action that tells the presenter's view to show its progress indicator.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope

internal class ProgressShower(
    private val presenter: ContentsPresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.view.showProgress()
    }
}
