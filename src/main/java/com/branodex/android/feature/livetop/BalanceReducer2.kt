package com.branodex.android.feature.livetop

import com.branodex.android.entity.Balance

/**
 * Copies the balance amount into pointSum; all other state fields stay unchanged.
 */
object BalanceReducer2 : (Balance, LiveTopContract.State) -> LiveTopContract.State {
    override fun invoke(p1: Balance, p2: LiveTopContract.State): LiveTopContract.State {
        return p2.copy(pointSum = p1.amount)
    }
}
