/*
 * Tells the presenter's view to hide its progress indicator.
 */
package com.branodex.android.feature.contentlist

suspend fun HideProgress(presenter: ContentsPresenter) {
    presenter.view.hideProgress()
}
