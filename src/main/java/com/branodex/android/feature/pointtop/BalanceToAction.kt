/*
 * Wraps each Balance emitted by pointRepository.loadBalance() in an OnBalanceLoaded action for the
 * presenter's reducer.
 */
package com.branodex.android.feature.pointtop

import com.branodex.android.entity.Balance
import rx.functions.Func1

/**
 * ポイント残高取得 -> アクション変換
 */
internal object BalanceToAction : Func1<Balance, PointTopContract.Action.OnBalanceLoaded> {
    override fun call(balance: Balance): PointTopContract.Action.OnBalanceLoaded {
        return PointTopContract.Action.OnBalanceLoaded(balance)
    }
}
