package com.branodex.android.entity

import com.branodex.client.schema.log.ImpChallenge

/**
 * Exhaustive when: adding a Status value breaks compilation until it is mapped here.
 */
fun Challenge.Status.convertToLogStatus() = when (this) {
    Challenge.Status.InProgress -> ImpChallenge.ChallengeStatus.InProgress
    Challenge.Status.Activated -> ImpChallenge.ChallengeStatus.Activated
}
