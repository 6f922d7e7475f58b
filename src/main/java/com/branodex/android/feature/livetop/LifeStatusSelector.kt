/*
 * Reads lifeStatus from the state, giving null whenever the state holds no life status.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.LifeStatus

/**
 * ライフステータスを抽出するセレクタ関数を定義する
 */
object LifeStatusSelector : ((LiveTopContract.State) -> LifeStatus?) {
    override fun invoke(state: LiveTopContract.State): LifeStatus? {
        return state.lifeStatus
    }
}
