/*
 * Reducer that copies the balance amount into the state's pointSum, leaving every other state
 * field as it was.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.Balance

object BalanceReducer2 : (Balance, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(balance: Balance, state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(pointSum = balance.amount)
    }
}
