/*
 * Selector that gives the row list of a screen state; invoking the object returns the state's own
 * rows list as is.
 */
package com.branodex.android.feature.fortune_top

internal object SelectRows : (FortuneTopContract.State) -> List<FortuneTopContract.Row> {
    private fun selectRows(state: FortuneTopContract.State): List<FortuneTopContract.Row> {
        return state.rows
    }

    override fun invoke(state: FortuneTopContract.State): List<FortuneTopContract.Row> {
        return selectRows(state)
    }
}
