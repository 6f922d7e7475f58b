/*
 * Asks the presenter's view to show its error toast.
 */
package com.branodex.android.feature.contentlist

suspend fun ShowErrorToast(presenter: ContentsPresenter) {
    presenter.view.showErrorToast()
}
