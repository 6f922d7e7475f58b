/*
 * Fetches the presenter's rows, then runs its post-load update, in that order.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadCoroutine(
    presenter: ContentsPresenter
) {
    presenter.fetchRows()
    presenter.updateAfterLoad()
}
