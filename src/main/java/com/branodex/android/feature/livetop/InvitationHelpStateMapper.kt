/*
 * Compares consecutive screen states and emits the help-visibility flag with the life status and
 * share text, or null when neither trigger fired.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.entity.LifeStatus

internal object InvitationHelpStateMapper :
    (Pair<LiveTopContract.State?, LiveTopContract.State>) -> Pair<Boolean, Pair<LifeStatus?, String?>>? {
    override fun invoke(pair: Pair<LiveTopContract.State?, LiveTopContract.State>): Pair<Boolean, Pair<LifeStatus?, String?>>? {
        val (previous, current) = pair
        // Emits when the life status first becomes available or the help visibility changes.
        return if (
            previous?.lifeStatus == null && current.lifeStatus != null
            || previous?.isShowingInvitationHelp != current.isShowingInvitationHelp
            && current.lifeStatus != null
        ) {
            // Share text travels along, but a change to it alone never triggers emission.
            Pair(current.isShowingInvitationHelp, Pair(current.lifeStatus, current.shareText))
        } else {
            null
        }
    }
}
