/*
 * Turns each redisplay intent into a flow that emits one ClearImpressedIds event and then
 * completes; the view argument is never read.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.feature.audio_top.AudioTopContract.Action.Event.ClearImpressedIds
import com.branodex.android.feature.audio_top.AudioTopContract.Intent.RedisplayView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * 画面の再表示をトリガとして、インプレッション済みのIDをクリアさせるための処理
 */
internal suspend fun ClearImpressedIdsFlow(
    view: RedisplayView
): Flow<ClearImpressedIds> {
    return flowOf(ClearImpressedIds)
}
