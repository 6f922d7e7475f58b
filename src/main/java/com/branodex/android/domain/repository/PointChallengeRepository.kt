package com.branodex.android.domain.repository

import com.branodex.android.entity.ChallengeProgress
import rx.Observable

/**
 * One trigger can report progress on several challenges at once, so the result is a list.
 */
interface PointChallengeRepository {
    /**
     * ポイントのチャレンジ進捗を確認する
     * @param triggerType 進捗を確認のトリガーとなるイベント種別
     * @param trigger 進捗を確認のトリガーとなったイベント詳細
     * @return チャレンジ達成状況
     */
    fun progressChallenge(
        triggerType: ChallengeProgress.TriggerType,
        trigger: ChallengeProgress.ChallengeTrigger
    ): Observable<List<ChallengeProgress>>
}
