/*
 * Reads the completely visible range from the view and, if it differs from the stored range and
 * neither end is -1, applies it through UpdateVisiblePositionsLambda.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.visiblePositionsCoroutine(
    presenter: ContentsPresenter
) {
    val (first, last) = presenter.view.findCompletelyVisiblePositions()
    val state = presenter.state
    if (first == state.firstVisiblePosition && last == state.lastVisiblePosition) return

    if (first != -1 && last != -1) {
        presenter.updateState(
            UpdateVisiblePositionsLambda(
                presenter = presenter,
                first = first,
                last = last
            )
        )
    }
}
