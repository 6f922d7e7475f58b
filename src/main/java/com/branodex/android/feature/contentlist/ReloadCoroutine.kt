/*
 * Fetches rows again, without the post-load update that loadCoroutine adds.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reloadCoroutine(
    presenter: ContentsPresenter
) {
    presenter.fetchRows()
}
