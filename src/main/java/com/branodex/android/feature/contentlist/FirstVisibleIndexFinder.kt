/*
 * Pairs the state's rows with their indices and returns a nullable index from indexOfFirstOrNull
 * using VisibleAutoPlayPredicate.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.extension.indexOfFirstOrNull

internal class FirstVisibleIndexFinder(
    private val state: TabContentsContract.State
) : () -> Int? {

    override fun invoke() = state.contentListRows
        .withIndex()
        .indexOfFirstOrNull(predicate = VisibleAutoPlayPredicate(state))
}
