/*
 * Pairs each activation response with the isInList flag of the click event given at construction,
 * so later steps know which view the activation came from.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.ChallengeActivateResponse
import rx.functions.Func1

/**
 * アクティベートレスポンスと、一覧からの操作かどうかのフラグを組にする関数を定義する
 */
class ActivateResponseWithListFlag(private val activate: LiveTopContract.Event.OnClickChallengeActivate) :
        Func1<ChallengeActivateResponse, Pair<ChallengeActivateResponse, Boolean>> {
    override fun call(response: ChallengeActivateResponse): Pair<ChallengeActivateResponse, Boolean> {
        return Pair(response, activate.isInList)
    }
}
