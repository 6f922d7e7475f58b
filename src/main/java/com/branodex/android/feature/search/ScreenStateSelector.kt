/*
 * Reads only the screenState field out of a search contents state.
 */
package com.branodex.android.feature.search

object ScreenStateSelector {
    fun selectScreenState(state: SearchContentsContract.State) =
        state.screenState
}
