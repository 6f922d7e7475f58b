/*
 * Tells the presenter's view to stop its refreshing indicator.
 */
package com.branodex.android.feature.contentlist

suspend fun StopRefreshing(presenter: ContentsPresenter) {
    presenter.view.setIsRefreshing(false)
}
