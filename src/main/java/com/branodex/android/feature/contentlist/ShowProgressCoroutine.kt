/*
 * Tells the presenter's view to show its progress indicator.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showProgressCoroutine(
    presenter: ContentsPresenter
) {
    presenter.view.showProgress()
}
