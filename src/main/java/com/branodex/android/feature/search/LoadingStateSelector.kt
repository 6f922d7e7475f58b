/*
 * Reads only the loadingState field out of a search contents state.
 */
package com.branodex.android.feature.search

object LoadingStateSelector {
    fun selectLoadingState(state: SearchContentsContract.State) =
        state.loadingState
}
