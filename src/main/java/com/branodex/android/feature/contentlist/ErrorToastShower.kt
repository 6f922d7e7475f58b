/*
 * Suspending action that asks the presenter's view to show its error toast.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope

internal class ErrorToastShower(
    private val presenter: ContentsPresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.view.showErrorToast()
    }
}
