/*
 * Defines the contract for a live article screen. View is the set of commands the screen must
 * carry out, covering live status, like and view counters, comments, video playback, quiz dialogs,
 * user settings and tutorials. Its signatures use ArticleLivePresenter.UserSettingState and
 * QuizReducers.QuizState.ProgressItem, which ties it to those types. CommentRow is the unit of the
 * list passed to showComments, and ViewType and LiveStatus are the enums those rows and
 * setLiveStatus take.
 */
package com.branodex.android.feature.articledetail_live

import androidx.recyclerview.widget.DiffUtil

import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.entity.LiveVideoStreamResponse
import com.branodex.android.entity.Quiz
import com.branodex.android.entity.TelopResponse
import com.branodex.android.entity.log.Location

class ArticleLiveContract {
    interface View {
        val sourceLocation: Location

        fun setLiveStatus(status: LiveStatus)

        fun setLikeCount(likeCount: Int, likeCountDiff: Int, animate: Boolean)

        fun setViewCount(viewCount: Int, animate: Boolean)

        fun showToast(message: String)

        /**
         * The DiffResult has to be computed between the previously shown comment list and this
         * one, so the view can apply item-level changes; a result from other lists would not match
         * these rows.
         */
        fun showComments(comments: List<CommentRow>, diff: DiffUtil.DiffResult)

        fun clearCommentInputAndHide()

        fun showInfoWebView(
            url: String,
            title: String,
            isFollowing: Boolean,
            lifeCount: Int
        )

        fun hideInfoWebview()

        fun updateFollowingState(isFollowing: Boolean)

        /**
         * loop defaults to false here, and only the interface may declare that default, because
         * Kotlin overrides inherit it and cannot redeclare it.
         */
        fun playVideo(videoUrl: String, loop: Boolean = false)

        fun hideVideoOverlay()

        fun showVideoOverlay(imageUrl: String?)

        fun stopVideo()

        fun shrinkCommentInput()

        fun expandCommentInput()

        fun hideNotViewedCommentCount()

        fun showTwitterTutorial()

        fun showTwitterLoginSuccess()

        fun showTwitterAuthFailed()

        fun scrollToBottom()

        fun seekToLiveEdge()

        fun toggleAnimation(animate: Boolean)

        fun setTwitterToggle(enable: Boolean)

        fun share(message: String, url: String)

        /**
         * fallBackYoutubeUrl is nullable, so implementations must also handle an error that comes
         * with no alternative link.
         */
        fun showErrorMessage(errorMessage: String, fallBackYoutubeUrl: String?)

        fun showTelop(telop: TelopResponse.Telop)

        fun hideTelop()

        /**
         * Height comes before width, the reverse of the usual width-then-height order, so callers
         * must keep the arguments in this order.
         */
        fun setContentSize(height: Int, width: Int)

        fun showForceUpdate()

        fun showInvitationCodeInputDialog()

        fun showChallengeProgress(challengeProgress: ChallengeProgress)

        fun showUserSettings(shareText: String?, state: ArticleLivePresenter.UserSettingState, isBranodexPointEnabled: Boolean)

        fun showUserSettingDot()

        fun applyUserSettingsState(shareText: String?, state: ArticleLivePresenter.UserSettingState, isBranodexPointEnabled: Boolean)

        fun hideUserSettingDot()

        fun hideUserSettingView()

        fun showNotificationTutorial()

        fun hideNotificationTutorial()

        fun setLifeCount(lifeCount: Int)

        fun back()

        /**
         * startAt and endAt are plain Long values with no unit in the signature. selectedOptionId
         * may be null, meaning no selected option is passed.
         */
        fun showQuestionDialog(
            quiz: Quiz,
            question: Quiz.Question,
            canAnswer: Boolean,
            startAt: Long,
            endAt: Long,
            selectedOptionId: String?
        )

        fun showQuestionResultDialog(
            quiz: Quiz,
            question: Quiz.Question,
            result: Quiz.QuestionResult,
            selectedOptionId: String?
        )

        fun showIncorrectAnswerDialog(
            shareText: String?,
            invitationCode: String,
            quiz: Quiz,
            question: Quiz.Question,
            lifeAvailable: Boolean,
            hasLifeUsed: Boolean,
        )

        fun hideIncorrectAnswerDialog()

        fun showWinners(winners: List<Quiz.Winner>, withSound: Boolean)

        fun hideWinners()

        fun hideQuestionDialog()

        fun hideQuestionResultDialog()

        fun showPostAnswerError(message: String)

        /**
         * remainingUsers is nullable in both the show and hide calls, so the view must be able to
         * render progress without a remaining-user count.
         */
        fun showQuizProgress(progress: List<QuizReducers.QuizState.ProgressItem>, remainingUsers: Int?)

        fun hideQuizProgress(currentIndex: Int, remainingUsers: Int?, canAnswer: Boolean)

        fun showQuizWinDialog(reward: String, isBranodexPointEnabled: Boolean)

        fun hideQuizWinDialog()

        fun setFontZoom(fontZoom: PreferenceRepository.FontZoom)

        fun setNotViewedCommentCount(notViewedCommentCount: Int)

        fun showInvitationHelp(shareText: String?, state: ArticleLivePresenter.UserSettingState)

        fun showAlreadyStartedDialog()

        fun hideAlreadyStartedDialog()

        fun showVideoQualityDialog(hlsUrls: List<Article.LiveVideo.LiveVideoUrl>, selectedLabel: String)

        fun showCurrentVideoQuality(label: String)

        fun showQuizIsOngoingCautionDialog()

        fun updateLifeUsedCounts(usedCount: Int)

        fun showTimeUpDialog(shareText: String?, invitationCode: String)

        fun hideTimeUpDialog()

        fun showNotificationDialogOnBackPressed()

        fun showSelfLike()
        fun hideInvitationToolTip()

        fun showInvitationTooltip()
    }

    /**
     * comment is nullable, so a row can carry only its id, ownership flag and view type, while id
     * is always present.
     */
    data class CommentRow(
        val id: String,
        val comment: LiveVideoStreamResponse.LiveVideoStreamData.Comment?,
        val isMyComment: Boolean,
        val viewType: ViewType
    )

    /**
     * Comment is the only constant, so every CommentRow currently carries the same view type.
     */
    enum class ViewType {
        Comment,
    }

    enum class LiveStatus {
        NotStarted,
        OnAir,
        Ended,
    }
}
