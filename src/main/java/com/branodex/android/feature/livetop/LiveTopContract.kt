/*
 * Defines the contract for the live top screen. User actions arrive as Event values, and the
 * screen's data is held in one immutable State. The View interface receives output as lists of
 * LiveTopRow and ChallengeListRow, each list with an optional DiffUtil result. LiveTopListCallback
 * carries clicks from list cells, and some of its methods take the same arguments as an Event, as
 * onClickFollowLiveProgram does with OnToggleFollow. Each row's id is either a fixed number or
 * derived from an entity id, which gives every row a stable key.
 */
package com.branodex.android.feature.livetop

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.entity.Challenge
import com.branodex.android.entity.LifeStatus
import com.branodex.android.entity.LiveVideoProgram
import com.branodex.android.entity.RewardRanking
import com.branodex.android.feature.quiz.view.callback.LiveShareCallback
import com.branodex.android.util.IdGenerator

interface LiveTopContract {
    /**
     * Each object is an input with no data, and each data class carries the values that input
     * needs, such as the typed invitation code.
     */
    sealed class Event {
        object Refresh : Event()
        object OnShow : Event()
        object OnToastDisplayed : Event()
        object OnClickInvitationHelp : Event()
        object OnCloseInvitationHelp : Event()
        data class OnInputInvitationCode(val invitationCode: String) : Event()
        /**
         * The fields match LiveTopListCallback.onClickFollowLiveProgram one to one, so a cell
         * click can be turned into this event without any conversion.
         */
        data class OnToggleFollow(
            val targetIsFollowing: Boolean,
            val liveVideoProgram: LiveVideoProgram
        ) : Event()
        /**
         * isInList matches the same flag on onClickActivateChallenge, which lets the handler tell
         * a click in the challenge list apart from other clicks.
         */
        data class OnClickChallengeActivate(val challenge: Challenge, val isInList: Boolean) : Event()
        object OnClickChallengeNavigation : Event()
        object OnCloseChallengeList : Event()
        object RefreshChallenge : Event()
        object OnScrolledToCurrentPoint : Event()
    }

    /**
     * Updates are made by copying this data class. hasChallengeFlag is the only field with a
     * default, false, so any construction may leave it out.
     */
    data class State(
        val liveVideoPrograms: List<LiveVideoProgram>,
        val ranking: RewardRanking?,
        val lifeStatus: LifeStatus?,
        val rewardSum: Int,
        val pointSum: Int?,
        val hasUsedInvitationCodeInSession: Boolean,
        val isLoading: Boolean,
        val isShowingInvitationHelp: Boolean,
        val toastMessage: String?,
        val shareText: String?,
        val challenge: Challenge?,
        val userName: String?,
        val deeplink: String?,
        val isShowingChallengeList: Boolean,
        val isChallengeListLoading: Boolean,
        val challengeList: List<Challenge>?,
        val hasChallengeFlag: Boolean = false
    )

    interface View {
        fun showToast(message: String)
        val lastVisiblePosition: Int
        /**
         * diff is nullable, so rows may be passed without a precomputed DiffResult. setChallenges
         * takes the same pair.
         */
        fun setRows(rows: List<LiveTopRow>, diff: DiffUtil.DiffResult?)
        fun showInvitationCodeInputDialog()
        fun showInvitationHelp(lifeStatus: LifeStatus, shareText: String?)
        fun hideInvitationHelp()
        fun hideRefreshLayout()
        fun updatePopupLifeStatus(lifeStatus: LifeStatus, shareText: String?)
        fun setChallenges(challenges: List<ChallengeListRow>, diff: DiffUtil.DiffResult?)
        fun showChallengeList()
        fun hideChallengeList()
    }

    interface LiveTopListCallback : LiveShareCallback {
        fun onClickLiveProgramUrl(url: String, liveVideoProgram: LiveVideoProgram)
        fun onClickActivateChallenge(challenge: Challenge, isInList: Boolean)
        fun onClickPoint(amount: Int)
        fun onClickFollowLiveProgram(targetIsFollowing: Boolean, liveVideoProgram: LiveVideoProgram)
        fun onClickLiveProgramCell(liveVideoProgram: LiveVideoProgram, placement: Int)
        fun onClickRewardsSum()
        fun onClickInvitationHelp()
        fun onClickChallengeNavigation()
        fun onRankingClick()
    }

    /**
     * Each subclass passes its id to this base constructor as a Long.
     */
    sealed class LiveTopRow(val id: Long) {
        /**
         * Adding 2 keeps program row ids apart from the fixed ids 0 and 1 whenever the program id
         * is zero or more; for example, a program with id 5 gets row id 7.
         */
        data class Program(val liveVideoProgram: LiveVideoProgram) :
            LiveTopRow(liveVideoProgram.id + 2)

        data class Header(
            val lifeCount: Int,
            val rewardSum: Int,
            val pointSum: Int?,
            val challenge: Challenge?,
            val userName: String?,
            val isBranodexPointEnabled: Boolean
        ) : LiveTopRow(0)

        object Progress : LiveTopRow(1)
        /**
         * Invitation and Ranking pass id 0, the same id as Header.
         */
        data class Invitation(
            val invitationCode: String,
            val hasUsedInvitationCodeInSession: Boolean,
            val hasUsedInvitationCode: Boolean,
            val shareText: String?
        ) : LiveTopRow(0)

        data class Ranking(
            val ranking: RewardRanking?,
            val isBranodexPointEnabled: Boolean
        ) : LiveTopRow(0)
    }

    sealed class ChallengeListRow(val id: Long) {
        companion object {
            /**
             * The companion holds a single generator, built with 2L, that every ChallengeRow
             * shares.
             */
            val idGenerator = IdGenerator(2L)
        }

        object Header : ChallengeListRow(0)
        object Progress : ChallengeListRow(1)
        /**
         * The row id is computed once, when the row is constructed, by passing challenge.id to the
         * shared generator. Header and Progress keep the fixed ids 0 and 1.
         */
        data class ChallengeRow(val challenge: Challenge) : ChallengeListRow(idGenerator.get(challenge.id))
    }
}
