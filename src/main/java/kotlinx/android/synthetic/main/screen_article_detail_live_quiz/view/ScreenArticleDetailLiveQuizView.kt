// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout screen_article_detail_live_quiz.
package kotlinx.android.synthetic.main.screen_article_detail_live_quiz.view

import android.view.TextureView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.articledetail_live.view.QuizProgressView
import com.branodex.android.presentation.view.custom.FixedAspectFrameLayout
import com.branodex.android.presentation.view.custom.animator.HeartLayout
import com.branodex.android.ui.FixedAspectImageView
import com.branodex.android.feature.articledetail.R

val View.accountButton: ImageView
    get() = requireViewById<ImageView>(R.id.accountButton)

val View.commentInput: EditText
    get() = requireViewById<EditText>(R.id.commentInput)

val View.commentSend: ImageView
    get() = requireViewById<ImageView>(R.id.commentSend)

val View.commentVisibilityToggle: View
    get() = requireViewById<View>(R.id.commentVisibilityToggle)

val View.container: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.container)

val View.heartLayout: HeartLayout
    get() = requireViewById<HeartLayout>(R.id.heartLayout)

val View.infoButton: ImageView
    get() = requireViewById<ImageView>(R.id.infoButton)

val View.inputBackground: View
    get() = requireViewById<View>(R.id.inputBackground)

val View.inviteButton: ImageView
    get() = requireViewById<ImageView>(R.id.inviteButton)

val View.jankenRemainCount: TextView
    get() = requireViewById<TextView>(R.id.jankenRemainCount)

val View.likeButton: ImageView
    get() = requireViewById<ImageView>(R.id.likeButton)

val View.likeCount: TextView
    get() = requireViewById<TextView>(R.id.likeCount)

val View.liveEndedTop: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.liveEndedTop)

val View.liveNotStartedTop: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.liveNotStartedTop)

val View.liveSetting: TextView
    get() = requireViewById<TextView>(R.id.liveSetting)

val View.liveStatusItems: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.liveStatusItems)

val View.liveVideoContainer: FixedAspectFrameLayout
    get() = requireViewById<FixedAspectFrameLayout>(R.id.liveVideoContainer)

val View.liveVideoView: TextureView
    get() = requireViewById<TextureView>(R.id.liveVideoView)

val View.playerLifeCount: TextView
    get() = requireViewById<TextView>(R.id.playerLifeCount)

val View.playerNotificationDot: View
    get() = requireViewById<View>(R.id.playerNotificationDot)

val View.quizProgress: QuizProgressView
    get() = requireViewById<QuizProgressView>(R.id.quizProgress)

val View.quizProgressItems: ConstraintLayout
    get() = requireViewById<ConstraintLayout>(R.id.quizProgressItems)

val View.recyclerView: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.recyclerView)

val View.remainCount: TextView
    get() = requireViewById<TextView>(R.id.remainCount)

val View.shareButton: ImageView
    get() = requireViewById<ImageView>(R.id.shareButton)

val View.snackbarContainer: FrameLayout
    get() = requireViewById<FrameLayout>(R.id.snackbarContainer)

val View.statusLabel: TextView
    get() = requireViewById<TextView>(R.id.statusLabel)

val View.telopView: ImageView
    get() = requireViewById<ImageView>(R.id.telopView)

val View.totalQuizCount: TextView
    get() = requireViewById<TextView>(R.id.totalQuizCount)

val View.twitterToggle: SwitchCompat
    get() = requireViewById<SwitchCompat>(R.id.twitterToggle)

val View.videoOverlay: FixedAspectImageView
    get() = requireViewById<FixedAspectImageView>(R.id.videoOverlay)

val View.viewCount: TextView
    get() = requireViewById<TextView>(R.id.viewCount)
