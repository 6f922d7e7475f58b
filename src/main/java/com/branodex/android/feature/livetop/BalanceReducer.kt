/*
 * Copies the balance amount into the state's pointSum and leaves every other state field
 * unchanged.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.Balance

object BalanceReducer : (Balance, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(balance: Balance, state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(pointSum = balance.amount)
    }
}
