/*
 * Pairs the life status with the share text. A null lifeStatus gives null, while a null share text
 * still gives a pair.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.LifeStatus

/**
 * シェア用ライフステータスとシェアテキストを抽出するセレクタ関数を定義する
 */
object ShareTextSelector : ((LiveTopContract.State) -> Pair<LifeStatus, String?>?) {
    override fun invoke(state: LiveTopContract.State): Pair<LifeStatus, String?>? {
        return state.lifeStatus?.let {
            Pair(it, state.shareText)
        }
    }
}
