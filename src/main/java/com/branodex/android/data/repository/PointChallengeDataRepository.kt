/*
 * Reports a challenge trigger to the server. It loads the bearer token, sends the trigger together
 * with the trigger type's value, and maps the reply to the list of updated progresses. Failures
 * anywhere in that chain are handed to ignoreError with CommonErrorLogger, and the whole chain is
 * subscribed through the IO thread extension.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.PointChallengeApi
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.PointChallengeRepository
import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.extension.ignoreError
import com.branodex.android.extension.subscribeOnIoThread
import javax.inject.Inject
import rx.Observable

/**
 * 獲得ポイント関連APIのRepository実装
 *
 */
class PointChallengeDataRepository @Inject constructor(
    private val pointChallengeApi: PointChallengeApi,
    private val credentialRepository: CredentialRepository
) : PointChallengeRepository {
    override fun progressChallenge(
        triggerType: ChallengeProgress.TriggerType,
        trigger: ChallengeProgress.ChallengeTrigger
    ): Observable<List<ChallengeProgress>> =
        credentialRepository.loadBearerJwtToken().flatMap {
            pointChallengeApi.putChallengeTrigger(it, triggerType.value, trigger).map(UpdatedProgressesMapper)
        }.ignoreError(CommonErrorLogger).subscribeOnIoThread()
}
