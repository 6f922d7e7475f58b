/*
 * Drives the on-screen side of a live broadcast that carries a quiz: video playback, a reversed
 * comment list, like and view counters, telop images and a set of quiz dialogs, all reporting user
 * actions to a presenter. The player's timed ID3 text frames feed three listener lambdas, and
 * those lambdas forward quiz, telop and timestamp data to the presenter. The lambdas stay null
 * until playVideo sets them, and clearCallbacks or onPause can cut that path again. Lifecycle
 * calls manage shared resources: the sound pool is released in onPause and rebuilt in onResume,
 * audio focus is taken in playVideo and given back in stopVideo, and the player can be handed to a
 * background service while paused.
 */
package com.branodex.android.feature.articledetail_live

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AsyncPlayer
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import at.grabner.circleprogress.CircleProgressView

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.gson.Gson
import com.branodex.android.data.util.NetworkUtil
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.ChallengeProgress
import com.branodex.android.entity.Quiz
import com.branodex.android.entity.TelopResponse
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.delay
import com.branodex.android.extension.executeInBackground
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.show
import com.branodex.android.extension.hide
import com.branodex.android.extension.gone
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.unfocus
import com.branodex.android.extension.focus
import com.branodex.android.extension.enlargeAndBack
import com.branodex.android.extension.toggleVisibility
import com.branodex.android.extension.incrementTo
import com.branodex.android.extension.incrementToWithRotation
import com.branodex.android.extension.createIncrementAnimation
import com.branodex.android.extension.addOnAttachViewHolderListener
import com.branodex.android.extension.loadWithListener
import com.branodex.android.extension.load
import com.branodex.android.extension.slideIn
import com.branodex.android.extension.shrinkOut
import com.branodex.android.extension.setPadding
import com.branodex.android.extension.each
import com.branodex.android.extension.parseOrNull
import com.branodex.android.feature.articledetail.ArticleDetailChildView
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_live.view.CountdownView
import com.branodex.android.feature.articledetail_live.view.CustomSnackbar
import com.branodex.android.feature.pointnotification.view.PointChallengeNotification
import com.branodex.android.feature.quiz.view.setLiveInvitationShare
import com.branodex.android.feature.quiz.view.QuizDialog
import com.branodex.android.feature.video.service.LiveVideoService
import com.branodex.android.feature.video.view.player.ExoPlayerHelper
import com.branodex.android.feature.video.view.player.SimpleExoPlayerEventListener
import com.branodex.android.presentation.view.custom.animator.HeartLayout
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.ShareUtil
import com.branodex.android.util.ViewUtils

import it.sephiroth.android.library.tooltip.Tooltip

import java.text.NumberFormat
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.screen_article_detail_live_quiz.view.*

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

import timber.log.Timber

/**
 * A FrameLayout built in code around an activity, an article and a presenter. The activity is kept
 * for keyboard events, finishing and back presses, and most view events become presenter calls.
 * Every quiz dialog field below stays null while that dialog is not shown, and each show method
 * checks its field so it does not open a second copy.
 */
@SuppressLint("ViewConstructor")
class ArticleLiveView(
    private val activity: AppCompatActivity,
    val article: Article,
    val presenter: ArticleLivePresenter,
    override val sourceLocation: Location
) :
        FrameLayout(activity),
        ArticleLiveContract.View,
        ArticleDetailChildView {

    /**
     * Items are set together with a precomputed DiffUtil result in showComments, which also reads
     * back how many new comments landed out of view.
     */
    private val commentAdapter = CommentAdapter(context)
    private val gson by lazy { Gson() }
    /**
     * US grouping gives comma separators for the like, view and reward counters, for example 12345
     * shown as "12,345".
     */
    internal val numberFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
    /**
     * AsyncPlayer queues its play and stop commands on its own thread, so playSound never blocks
     * the UI for one-off or looping raw sounds.
     */
    private val mediaPlayer by lazy { AsyncPlayer(ArticleLiveView::class.java.simpleName) }
    /**
     * The overridden layout pass catches IndexOutOfBoundsException and logs it. A layout pass that
     * trips over a stale index is skipped instead of crashing the screen.
     */
    private val commentLayoutManager = object : LinearLayoutManager(context) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Timber.e(e, e.message)
            }
        }
    }
    /**
     * Lazy because it reads the presenter's point flag once, on the first showWinners call.
     */
    private val winnerAdapter by lazy { WinnersAdapter(context, presenter.isBranodexPointEnabled()) }
    private val winnersLayoutManager by lazy { LinearLayoutManager(context, LinearLayout.HORIZONTAL, false) }

    /**
     * The pool holds only the looping countdown sound. It is built in init and again in onResume,
     * and releaseSoundPool nulls it in onPause.
     */
    private var soundPool: SoundPool? = null
    /**
     * Sound id returned by SoundPool.load, needed both to play and to unload the sound.
     */
    private var countingSoundId: Int? = null
    /**
     * Stream id from the last play call, which stopCountingSound uses to stop the loop.
     */
    private var countingStreamId: Int? = null

    private var timeUpDialog: QuizDialog? = null
    private var alreadyStartedDialog: QuizDialog? = null
    internal var questionDialog: QuizDialog? = null
    internal var answerDialog: QuizDialog? = null
    private var userSettingDialog: QuizDialog? = null
    private var invitationHelpDialog: QuizDialog? = null
    private var invitationToolTip: Tooltip.TooltipView? = null
    private var quizWinDialog: QuizDialog? = null
    private var challengeNotification: PointChallengeNotification? = null

    /**
     * Metadata sinks called from the player's metadata output. While they are null, metadata
     * frames are simply dropped.
     */
    private var quizDataListener: ((String, Long) -> Unit)? = null
    private var telopDataListener: ((String?) -> Unit)? = null
    private var timestampListener: ((Long) -> Unit)? = null

    /**
     * Updated only when playback actually starts after audio focus is granted. It is reported to
     * the presenter on each READY state and on destroy.
     */
    private var currentVideoUrl: String? = null

    private lateinit var audioManager: AudioManager
    private var audioFocusRequest: AudioFocusRequest? = null
    private var player: SimpleExoPlayer? = null
    /**
     * The last raw JSON and its parsed object form a one-entry cache, so repeated identical
     * metadata frames skip Gson parsing.
     */
    private var lastQuizJson: String? = null
    private var lastQuiz: Quiz? = null
    private var lastTelopJson: String? = null
    private var lastTelopResponse: TelopResponse? = null

    private var likeCountAnimator: ValueAnimator? = null
    private var viewCountAnimator: ValueAnimator? = null

    /**
     * Non-null while a telop image is on screen. showTelop sets it after a successful load,
     * hideTelop clears it after the shrink animation, and toggleBottomBar fades the telop only
     * when it is set.
     */
    private var currentTelop: TelopResponse.Telop? = null

    /**
     * Cuts the metadata path to the presenter. playVideo must set these listeners again before
     * quiz, telop or timestamp data flows.
     */
    private fun clearCallbacks() {
        quizDataListener = null
        telopDataListener = null
        timestampListener = null
    }

    /**
     * Reverse layout with stack-from-end puts adapter position 0 at the bottom, so the newest
     * comment sits nearest the input. The layout must be inflated before the synthetic view
     * references below are touched.
     */
    init {
        commentLayoutManager.reverseLayout = true
        commentLayoutManager.stackFromEnd = true
        LayoutInflater.from(context).inflate(R.layout.screen_article_detail_live_quiz, this)
        recyclerView.layoutManager = commentLayoutManager
        recyclerView.adapter = commentAdapter
        recyclerView.addOnAttachViewHolderListener { holder ->
            if (holder.adapterPosition == 0) {
                presenter.onLastCommentViewed()
            }
        }
        // The heart animation runs from the start. toggleAnimation stops it while the comment
        // input is expanded.
        heartLayout.startAnimation()
        setupClickListeners()
        registerKeyboardListeners()
        initSoundPool()
        initAudioManager()
        initPlayer()
    }

    /**
     * Each tap is forwarded to the presenter. Most icon buttons also run a short enlarge-and-back
     * animation first.
     */
    private fun setupClickListeners() {
        likeButton.setOnClickListener {
            it.enlargeAndBack()
            presenter.onLikeClicked()
        }
        shareButton.setOnClickListener {
            it.enlargeAndBack()
            presenter.onShareClick()
        }
        infoButton.setOnClickListener {
            it.enlargeAndBack()
            // Before its first inflation the info panel exists only as its ViewStub, so the check
            // falls back to the inflated container. The presenter learns whether the panel is
            // currently visible.
            presenter.onInfoIconClicked(
                (findViewById<ViewStub>(R.id.infoWebviewStub)
                        ?: findViewById<FrameLayout>(R.id.infoWebviewContainer)).visibility == View.VISIBLE
            )
        }
        accountButton.setOnClickListener {
            it.enlargeAndBack()
            presenter.onUserIconClicked()
        }
        // Every check change, including the programmatic ones made by setTwitterToggle, reaches
        // the presenter.
        twitterToggle.setOnCheckedChangeListener { _, b ->
            presenter.onTwitterToggleChanged(b)
        }
        commentSend.setOnClickListener {
            presenter.onCommentInput(commentInput.text.toString())
        }
        findViewById<View>(R.id.scrollToBottom).setOnClickListener {
            presenter.onScrollToBottomClick()
        }
        liveSetting.setOnClickListener {
            presenter.onMoreClicked()
        }

        // Local toggle that hides or shows the comment overlay without going through the
        // presenter.
        commentVisibilityToggle.setOnClickListener {
            toggleCommentVisibility()
        }
        inviteButton.setOnClickListener {
            it.enlargeAndBack()
            presenter.onClickInvitationHelp()
        }
        // Tapping the life counter opens the same invitation help as the invite button.
        playerLifeCount.setOnClickListener {
            it.enlargeAndBack()
            presenter.onClickInvitationHelp()
        }
    }

    /**
     * Keyboard open and close events reach the presenter only while the comment field has focus,
     * so other inputs such as dialog text fields do not move the bottom bar.
     */
    private fun registerKeyboardListeners() {
        KeyboardVisibilityEvent.registerEventListener(activity,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        if (commentInput.isFocused) {
                            presenter.onKeyboardOpenChanged(isOpen)
                        }
                    }
                })
        // The IME Send action submits the text just as the send button does and consumes the
        // event. Any other action falls through to default handling.
        commentInput.setOnEditorActionListener { textView, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    presenter.onCommentInput(textView.text.toString()); true
                }
                else -> false
            }
        }
    }

    /**
     * true switches the bottom bar to typing mode: the action icons fade out and the input
     * background, Twitter toggle and send button fade in. false reverses this. The field's margin
     * and text colours change after a 200 ms delay so they follow the cross-fade.
     */
    private fun toggleBottomBar(toggle: Boolean) {
        val disappearViews = listOf(
                inputBackground,
                twitterToggle,
                commentSend
        )
        val appearViews = listOf(
                likeButton,
                shareButton,
                infoButton,
                accountButton,
                heartLayout,
                playerLifeCount,
                playerNotificationDot,
                inviteButton
        )
        // Hearts pause while typing, since the argument is the inverse of toggle.
        toggleAnimation(!toggle)
        // Any attached quiz dialog fades out while typing and returns when the bar collapses.
        getCurrentDialog()?.let {
            if (toggle) {
                it.view.fadeOut()
            } else {
                it.view.fadeIn()
            }
        }

        // The telop is touched only while one is shown, so a collapse does not fade in a hidden
        // telop.
        currentTelop?.let {
            telopView.apply {
                if (toggle) {
                    telopView.fadeOut()
                } else {
                    telopView.fadeIn()
                }
            }
        }

        (if (toggle) appearViews else disappearViews)
                .forEach { view ->
                    view.animate().cancel()
                    // Pending animations are cancelled first, so a fast second toggle cannot leave
                    // a view half-faded. Views are set to gone only after a 200 ms fade.
                    view.fadeOut(200L) { view.gone() }
                }
        (if (toggle) disappearViews else appearViews)
                .forEach {
                    // Incoming views start fully transparent and fade in over 200 ms after a 200
                    // ms delay, which begins once the outgoing fade has finished.
                    it.animate().cancel()
                    it.alpha = 0.0F
                    it.show()
                    it.fadeIn(200L, 200L)
                }
        // The selected state and the colours below differ between expanded and collapsed. Taps on
        // the visibility toggle are blocked while typing.
        commentInput.isSelected = toggle
        commentVisibilityToggle.isClickable = !toggle
        delay(200L) {
            commentInput.clearAnimation()
            commentInput.setHintTextColor(context.getColorCompat(if (toggle) R.color.black else R.color.white))
            commentInput.setTextColor(context.getColorCompat(if (toggle) R.color.black else R.color.white))
            // 現在のmarginから目標のmarginへ変化させる
            val from = (commentInput.layoutParams as ConstraintLayout.LayoutParams).leftMargin
            // Target left margin is 52 dp when expanded and 12 dp when collapsed. The start value
            // is read at run time, so an interrupted change still animates from wherever it
            // stopped.
            val to = context.dp2px(if (toggle) 52 else 12)
            val animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    commentInput.run {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // Linear blend of the two margins. With from 36 px and to 156 px, an
                        // interpolated time of 0.5 gives 96 px, and layoutParams is reassigned so
                        // each frame triggers a new layout.
                        params.leftMargin = (from * (1 - interpolatedTime) + to * interpolatedTime).toInt()
                        layoutParams = params
                    }
                }
            }.apply {
                duration = 200L
                interpolator = FastOutSlowInInterpolator()
            }
            commentInput.startAnimation(animation)
        }
    }

    /**
     * Hides or shows the comment overlay and the bottom icons as a group. The toggle stays
     * unclickable while the fades run, and each view's fade end makes it clickable again.
     */
    private fun toggleCommentVisibility() {
        // commentInput が非表示ならコメントを再表示する
        val willShow = !commentInput.isVisible
        val visibilityToggle = commentVisibilityToggle

        if (!willShow) {
            // While hiding, a short toast tells the user that tapping the screen shows the
            // comments again.
            Toast.makeText(context, "画面をタップしてコメントを再表示", Toast.LENGTH_SHORT).show()
        }

        listOf(
                commentInput,
                recyclerView,
                shareButton,
                infoButton,
                likeButton,
                accountButton,
                playerLifeCount,
                heartLayout,
                inviteButton,
                playerNotificationDot
        ).forEach { view ->
            visibilityToggle.isClickable = false
            // Showing makes a view visible before fading it in. Hiding sets it to gone only after
            // its fade-out ends, so it still takes part in layout during the fade.
            if (willShow) {
                view.show()
                view.fadeIn { visibilityToggle.isClickable = willShow }
            } else {
                view.fadeOut {
                    view.gone()
                    visibilityToggle.isClickable = !willShow
                }
            }
        }
    }

    /**
     * At most one stream plays at a time, which is enough for the single countdown loop.
     */
    private fun initSoundPool() {
        soundPool = SoundPool.Builder()
                .setAudioAttributes(AudioAttributes.Builder().apply {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                }.build())
                .setMaxStreams(1)
                .build()
        // Loading is asynchronous. The id is stored now, and a play call made before loading
        // finishes has no effect.
        countingSoundId = soundPool?.load(context, R.raw.quiz_counting, 1)
    }

    /**
     * Takes the player from ExoPlayerHelper.getInstance and renders it into liveVideoView. The
     * metadata output and state listener added here stay for the player's lifetime.
     */
    private fun initPlayer() {
        player = ExoPlayerHelper.getInstance(context).apply {
            setVideoTextureView(liveVideoView)
            addMetadataOutput { metadata ->
                val metadataList = (0 until metadata.length()).map { metadata[it] }
                val timestamp = (metadataList.firstOrNull { it is TextInformationFrame &&
                        it.description == "programDateTime" } as TextInformationFrame?)?.value?.toLong()
                val quizData = (metadataList.firstOrNull { it is TextInformationFrame &&
                        it.description == "quiz" } as TextInformationFrame?)?.value
                val telopData = (metadataList.firstOrNull { it is TextInformationFrame &&
                        it.description == "telop" } as TextInformationFrame?)?.value
                // The timestamp is forwarded by itself whenever it is present.
                timestamp?.let { timestampListener?.invoke(it) }
                // Quiz JSON is passed on only together with its timestamp. A quiz frame without
                // programDateTime is ignored.
                if (timestamp != null && quizData != null) {
                    quizDataListener?.invoke(quizData, timestamp)
                }
                // Called even when no telop frame is present, so a missing frame arrives as null.
                // onTelopJsonReceived treats that as a change if the last value was not null.
                telopDataListener?.invoke(telopData)
            }

            addListener(object : SimpleExoPlayerEventListener() {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Play and pause are reported only once the player is READY, with
                    // playWhenReady showing whether it is actually playing.
                    if (playbackState == Player.STATE_READY) {
                        presenter.onPlayPause(playWhenReady, currentVideoUrl)
                    }
                }
            })
        }
    }

    /**
     * Builds the focus request once for API 26 and later. Older devices use the deprecated
     * stream-based calls in requestAudioFocus and abandonAudioFocus.
     */
    private fun initAudioManager() {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .build()
        }
    }

    /**
     * Asks the app's audio service to pause its own playback first, then requests focus. Returns
     * true only when the system grants it. On API 26+ a missing request gives null, which counts
     * as not granted.
     */
    private fun requestAudioFocus(): Boolean {
        presenter.sendAudioServiceAction("action_pause_by_live")
        val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioFocusRequest?.let {
                        audioManager.requestAudioFocus(it)
                    }
                } else {
                    @Suppress("DEPRECATION")
                    audioManager.requestAudioFocus(
                        null,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                }
        // Equivalent to result == AUDIOFOCUS_REQUEST_GRANTED, with null treated as false.
        return !(result == null || result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
    }

    /**
     * Gives back the focus taken in requestAudioFocus, on the same API branch.
     */
    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(null)
        }
    }

    /**
     * Live画像のアスペクト比より、VideoViewに設定するマージンを計算
     */
    override fun setContentSize(height: Int, width: Int) {
        // Width and height are in pixels, and note the parameter order is height then width.
        // Example: a 1080×1920 container and a 1280×720 video give 1080*720/1280 = 607, so the
        // margin is 1920-607 = 1313. That is capped at 9% of the height, (1920*0.09).toInt() =
        // 172, so topMargin becomes 172.
        val frameHeight = container.height
        val frameWidth = container.width
        val maxVerticalMargin = (frameHeight * 0.09).toInt()
        // Integer arithmetic, so the scaled height is truncated before the subtraction.
        val margin = frameHeight - (frameWidth * height / width)
        // A video taller than the container gives a negative margin, which is clamped to 0.
        val computedMargin = if (margin < 0) 0 else minOf(maxVerticalMargin, margin)
        val ratio = height.toFloat() / width
        liveVideoContainer.ratio = ratio
        videoOverlay.setAspectRatio(ratio)
        liveVideoContainer.fitInSide = false

        (liveVideoContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The same ratio string and margin are applied to the video container and the overlay
            // image, so the poster lines up exactly with the video.
            dimensionRatio = "$width:$height"
            topMargin = computedMargin
        }

        (videoOverlay.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = "$width:$height"
            topMargin = computedMargin
        }
    }

    /**
     * Any running counter animation is cancelled first. When animating, the label counts up to
     * likeCount over 2 s, and likeCountDiff white hearts are queued on heartLayout.
     */
    override fun setLikeCount(likeCount: Int, likeCountDiff: Int, animate: Boolean) {
        likeCountAnimator?.cancel()
        if (animate) {
            this.likeCount.createIncrementAnimation(numberFormat, likeCount, 2000L)
                .run {
                    start()
                    likeCountAnimator = this
                }
            // Hearts are added to the queue, so several updates before it drains pile up.
            heartLayout.queuedWhiteHeartCount += likeCountDiff
        } else {
            this.likeCount.text = numberFormat.format(likeCount)
        }
    }

    /**
     * Counts up over 2 s when animating. Otherwise the number is written directly.
     */
    override fun setViewCount(viewCount: Int, animate: Boolean) {
        if (animate) {
            viewCountAnimator?.cancel()
            this.viewCount.createIncrementAnimation(numberFormat, viewCount, 2000L)
                .run {
                    start()
                    viewCountAnimator = this
                }
        } else {
            this.viewCount.text = numberFormat.format(viewCount)
        }
    }

    override fun setLifeCount(lifeCount: Int) {
        playerLifeCount.text = lifeCount.toString()
    }

    /**
     * Runs off the main thread. If the JSON matches the last one and a parsed quiz is cached, the
     * cache is reused. Either way the presenter gets the quiz with the new timestamp, so the same
     * quiz is reported on every frame that carries it.
     */
    private fun onQuizJsonReceived(quizJson: String, timestamp: Long) = executeInBackground {
        if (isStagingOrQa()) {
            Timber.d("onQuizJsonReceive:$timestamp:$quizJson")
        }
        val quiz = if (quizJson == lastQuizJson && lastQuiz != null) {
            lastQuiz
        } else {
            // When Gson yields null, for example for empty input, the frame is dropped and the
            // cache is left as it was.
            lastQuiz = gson.fromJson(quizJson, Quiz::class.java)
                ?: return@executeInBackground
            lastQuizJson = quizJson
            lastQuiz
        }
        // The non-null assertion holds because both branches leave lastQuiz non-null on this path.
        presenter.onReceiveQuiz(quiz!!, timestamp)
    }

    /**
     * Runs off the main thread. The presenter is told only when the telop JSON differs from the
     * last one, or when the last parse gave nothing, so steady frames do not repeat notifications.
     */
    private fun onTelopJsonReceived(telopJson: String?) = executeInBackground {
        if (BuildUtil.isStagingOrQa()) {
            Timber.d("onTelopJsonReceive:$telopJson")
        }
        if (telopJson != lastTelopJson || lastTelopResponse == null) {
            // Malformed JSON becomes null instead of an exception. The null is cached and still
            // sent to the presenter.
            val telopResponse = try {
                gson.fromJson(telopJson, TelopResponse::class.java)
            } catch (e: Exception) {
                null
            }
            lastTelopResponse = telopResponse
            lastTelopJson = telopJson
            presenter.onReceiveTelop(telopResponse)
        }
    }

    private fun onTimestampReceived(timestamp: Long) {
        presenter.onReceiveTsProgramDateTime(timestamp)
    }

    /**
     * Plays the counting sound on a loop (-1), at full volume in both channels with priority 1.
     * The returned stream id is kept so stopCountingSound can end it.
     */
    private fun playCountingSound() =
            soundPool?.run {
                countingSoundId?.let {
                    countingStreamId =
                            play(it, 1F, 1F, 1, -1, 1F)
                }
            }

    /**
     * 完全に中断する
     */
    internal fun stopCountingSound() {
        // Does nothing if the pool is gone or nothing has played yet.
        soundPool?.run {
            countingStreamId?.let {
                stop(it)
            }
        }
    }

    /**
     * バックグラウンドでの再生のために、ExoPlayerを渡して、サービスを起動。
     */
    private fun startLiveBackgroundService() {
        // The shared player instance is handed to the service before starting it, so the same
        // stream keeps playing without being prepared again. A foreground start is needed for the
        // service to run while the screen is paused.
        LiveVideoService.setPlayer(player)
        LiveVideoService.setLiveVideoInfo(article)
        ContextCompat.startForegroundService(context, Intent(context, LiveVideoService::class.java))
    }

    /**
     * @param loop ループ再生するかどうか
     */
    internal fun playSound(@RawRes rawId: Int, loop: Boolean = false) {
        // Builds an android.resource URI from the package name and the raw id, and plays it on the
        // music stream.
        mediaPlayer.play(context, Uri.parse("android.resource://" + context.packageName + "/" + rawId), loop,
                AudioManager.STREAM_MUSIC)
    }

    private fun stopMediaPlayer() {
        mediaPlayer.stop()
    }

    /**
     * Stops the loop, unloads the sound and releases the pool. Nulling the fields lets
     * initSoundPool build a new pool in onResume.
     */
    private fun releaseSoundPool() =
            soundPool?.run {
                countingStreamId?.let { stop(it) }
                countingSoundId?.let { unload(it) }
                release()
                this@ArticleLiveView.soundPool = null
                this@ArticleLiveView.countingSoundId = null
            }

    private fun releasePlayer() {
        player?.release()
    }

    private fun stopLiveBackgroundService() {
        LiveVideoService.setPlayer(null)
        context.stopService(Intent(context, LiveVideoService::class.java))
    }

    /**
     * Jumps to the default position of the current window, which for a live stream is the live
     * edge.
     */
    private fun seekPlayerToDefault() {
        player?.seekToDefaultPosition()
    }

    override fun back() {
        activity.onBackPressed()
    }

    /**
     * Paths ending in m3u8 get an HLS source. Anything else is treated as MP4.
     */
    override fun playVideo(videoUrl: String, loop: Boolean) {
        val uri = Uri.parse(videoUrl)
        val mediaSource =
                if (uri.path?.endsWith("m3u8") == true) {
                    ExoPlayerHelper.createHlsMediaSource(context, videoUrl, false)
                } else {
                    ExoPlayerHelper.createMp4MediaSource(context, videoUrl)
                }

        // The source is always prepared, but playback starts and the URL is recorded only when
        // audio focus is granted.
        player?.prepare(mediaSource)
        if (requestAudioFocus()) {
            if (!liveVideoView.isVisible) {
                liveVideoView.show()
            }
            player?.playWhenReady = true
            currentVideoUrl = videoUrl
        }
        // The metadata listeners are set even when focus was refused, so quiz and telop data can
        // still arrive once playback starts.
        quizDataListener = { quiz, time -> onQuizJsonReceived(quiz, time) }
        telopDataListener = { telop -> onTelopJsonReceived(telop) }
        timestampListener = { timestamp -> onTimestampReceived(timestamp) }
    }

    /**
     * Stops the player, gives up audio focus and hides the video surface. The metadata listeners
     * are left in place.
     */
    override fun stopVideo() {
        player?.stop()
        abandonAudioFocus()
        if (liveVideoView.isVisible) {
            liveVideoView.gone()
        }
    }

    override fun toggleAnimation(animate: Boolean) {
        if (animate) {
            heartLayout.startAnimation()
        } else {
            heartLayout.stopAnimation()
        }
    }

    /**
     * With a fallback id, the positive button offers to watch on YouTube and passes the id to the
     * presenter. Without one it is a plain OK. A cancel button is always added.
     */
    override fun showErrorMessage(errorMessage: String, youtubeFallbackId: String?) {
        val dialog = MaterialDialog.Builder(context)
                .title("お知らせ")
                .content(errorMessage)
        youtubeFallbackId?.let {
            dialog
                    .positiveText("Youtubeでみる")
                    .onPositive { _, _ ->
                        presenter.onYoutubeFallbackClicked(it)
                    }
        } ?: dialog.positiveText("OK")

        dialog
                .negativeText("キャンセル")
                .show()
    }

    override fun showTwitterTutorial() {
        CustomSnackbar.Builder(context)
                .layout(R.layout.snackbar_live_twitter_tutorial)
                .background(R.color.white)
                .duration(CustomSnackbar.LENGTH.LONG)
                .swipe(false)
                .build(snackbarContainer).show()
    }

    /**
     * Builds one radio row per URL, reading the name and description components. The row whose
     * name equals selectedLabel starts checked.
     */
    override fun showVideoQualityDialog(hlsUrls: List<Article.LiveVideo.LiveVideoUrl>, selectedLabel: String) {
        val qualityRadioGroup = RadioGroup(context)
        qualityRadioGroup.orientation = RadioGroup.VERTICAL
        val inflater = LayoutInflater.from(context)
        hlsUrls.forEach { (qualityName, _, description) ->
            val view = inflater.inflate(R.layout.listitem_live_video_quality, qualityRadioGroup, false)
            view.findViewById<RadioButton>(R.id.radio).isChecked = qualityName == selectedLabel
            view.findViewById<TextView>(R.id.label).text = qualityName
            view.findViewById<TextView>(R.id.description).text = description
            qualityRadioGroup.addView(view)
        }

        val dialog = MaterialDialog.Builder(context)
                .title("画質設定")
                .customView(qualityRadioGroup, true)
                .negativeText("キャンセル")
                .show()
        qualityRadioGroup.run {
            // A tap on the row or on its radio reports that row's label and closes the dialog. The
            // radio group's own single-choice handling is not used.
            each { item ->
                fun onClick() {
                    presenter.onVideoQualitySelected(item.findViewById<TextView>(R.id.label).text.toString())
                    dialog.dismiss()
                }
                item.setOnClickListener { onClick() }
                item.findViewById<RadioButton>(R.id.radio).setOnClickListener { onClick() }
            }
        }
    }

    override fun scrollToBottom() {
        // With the reversed layout, position 0 is the newest comment at the bottom.
        recyclerView.smoothScrollToPosition(0)
    }

    override fun showCurrentVideoQuality(label: String) {
        liveSetting.text = label
        liveSetting.show()
    }

    /**
     * Collapses the bottom bar and drops focus, but keeps the typed text, unlike
     * clearCommentInputAndHide.
     */
    override fun shrinkCommentInput() {
        toggleBottomBar(false)
        commentInput.unfocus()
        commentInput.clearFocus()
    }

    override fun showComments(comments: List<ArticleLiveContract.CommentRow>, diff: DiffUtil.DiffResult) {
        // The user counts as scrolled away when the newest item is not fully visible and the list
        // is not empty.
        val canScroll = commentLayoutManager.findFirstCompletelyVisibleItemPosition() != 0
                && commentAdapter.itemCount != 0
        // setItems applies the diff and returns the number of new comments outside the visible
        // area, or null.
        val notVisibleCommentCount = commentAdapter.setItems(comments, diff)
        // At the bottom, or with an empty list, the view stays pinned to the newest comment.
        // Otherwise the position is kept and the presenter learns how many comments were added out
        // of view.
        if (!canScroll) {
            commentLayoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            notVisibleCommentCount?.let {
                presenter.onAddNotVisibleComments(it)
            }
        }
    }

    override fun hideAlreadyStartedDialog() {
        alreadyStartedDialog?.hide()
        alreadyStartedDialog = null
    }

    override fun clearCommentInputAndHide() {
        toggleBottomBar(false)
        commentInput.unfocus()
        commentInput.clearFocus()
        commentInput.setText("")
    }

    override fun setLiveStatus(status: ArticleLiveContract.LiveStatus) {
        // Exactly one of the three status views ends up visible. The other two are toggled off
        // with the same call.
        val activeView: View = when (status) {
            ArticleLiveContract.LiveStatus.NotStarted -> liveNotStartedTop
            ArticleLiveContract.LiveStatus.OnAir -> liveStatusItems
            ArticleLiveContract.LiveStatus.Ended -> liveEndedTop
        }
        listOf<View>(liveNotStartedTop, liveStatusItems, liveEndedTop)
                .forEach { it.toggleVisibility(it == activeView, true) }
    }

    override fun setTwitterToggle(enable: Boolean) {
        twitterToggle.isChecked = enable
    }

    override fun setNotViewedCommentCount(notViewedCommentCount: Int) {
        // The count is not drawn here. The scroll-to-bottom button is only shown and faded in when
        // it is not already showing.
        val isHidden = !findViewById<View>(R.id.scrollToBottom).isShown
        if (isHidden) {
            findViewById<View>(R.id.scrollToBottom).show()
            findViewById<View>(R.id.scrollToBottom).fadeIn()
        }
    }

    private fun focusCommentInput() {
        // Posted so the focus and keyboard request run after any layout pass currently pending.
        commentInput.post {
            commentInput.requestFocus()
            commentInput.focus()
        }
    }

    override fun expandCommentInput() {
        toggleBottomBar(true)
    }

    override fun hideNotViewedCommentCount() {
        // Sets the view to gone only after its fade-out ends.
        findViewById<View>(R.id.scrollToBottom).fadeOut { findViewById<View>(R.id.scrollToBottom).gone() }
    }

    override fun showTwitterAuthFailed() {
        setTwitterToggle(false)
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showSelfLike() {
        heartLayout.addHeart(HeartLayout.HeartType.Pink)
    }

    /**
     * Reports paused with the current URL before releasing the player, stops any background
     * service, then clears the metadata sinks before the presenter's own teardown.
     */
    override fun onDestroy() {
        presenter.onPlayPause(false, currentVideoUrl)
        releasePlayer()
        context.stopService(Intent(context, LiveVideoService::class.java))
        clearCallbacks()
        presenter.onDestroy()
        super<ArticleDetailChildView>.onDestroy()
    }

    override fun showVideoOverlay(imageUrl: String?) {
        videoOverlay.show()
        videoOverlay.load(imageUrl, scaleType = ScaleType.FitCenter)
    }

    override fun hideVideoOverlay() {
        videoOverlay.gone()
    }

    /**
     * Stops the countdown loop and AsyncPlayer sounds and frees the sound pool.
     */
    override fun onPause() {
        super<ArticleDetailChildView>.onPause()
        presenter.onPause()
        stopCountingSound()
        stopMediaPlayer()
        releaseSoundPool()
        // With background play enabled and the activity not finishing, an on-air broadcast moves
        // to the foreground service and the metadata callbacks stay. If background play is off or
        // the activity is finishing, the callbacks are cleared.
        if (presenter.isLiveBackgroundPlayEnabled() && !activity.isFinishing) {
            if (presenter.isLiveVideoOnAir()) {
                startLiveBackgroundService()
            }
        } else {
            clearCallbacks()
        }
    }

    /**
     * Seeks back to the live edge, since time has passed while paused, and rebuilds the sound pool
     * that onPause released.
     */
    override fun onResume() {
        super<ArticleDetailChildView>.onResume()
        presenter.onResume()
        seekPlayerToDefault()
        initSoundPool()
        // Takes playback back from the service when background play is enabled.
        if (presenter.isLiveBackgroundPlayEnabled()) {
            stopLiveBackgroundService()
        }
    }

    override fun showUserSettings(shareText: String?, state: ArticleLivePresenter.UserSettingState, isBranodexPointEnabled: Boolean) {
        // Opens only when no settings dialog is showing. onClosed clears the field so the next
        // call can open it again.
        if (userSettingDialog == null) {
            userSettingDialog = QuizDialog(activity, container, false).apply {
                setContent(R.layout.view_live_user_settings)
                onClosed = { userSettingDialog = null }
                bindUserSettings(view, shareText, state, isBranodexPointEnabled)
            }.show()
        }
    }

    /**
     * Refreshes whichever of the settings, invitation help and time-up dialogs are open. It also
     * writes the life count into the info panel, which inflates the panel's ViewStub if it has not
     * been inflated yet.
     */
    override fun applyUserSettingsState(shareText: String?, state: ArticleLivePresenter.UserSettingState, isBranodexPointEnabled: Boolean) {
        userSettingDialog?.let {
            it.view?.let { v -> bindUserSettings(v, shareText, state, isBranodexPointEnabled) }
        }
        invitationHelpDialog?.let {
            it.view?.run {
                setLiveInvitationShare(shareText, state.invitationCode, state.canEnterInvitationCode, presenter)
            }
        }
        timeUpDialog?.let {
            it.view?.run {
                setLiveInvitationShare(shareText, state.invitationCode, state.canEnterInvitationCode, presenter)
            }
        }
        (findViewById<ViewStub>(R.id.infoWebviewStub)?.inflate()
                ?: findViewById<FrameLayout>(R.id.infoWebviewContainer))?.run {
            val lifeCountInInfo: TextView? = findViewById(R.id.lifeCountInInfo)
            lifeCountInInfo?.text = state.lifeCount.toString()
        }
    }

    override fun share(message: String, url: String) {
        activity.startActivity(Intent.createChooser(ShareUtil.buildShareIntent(message, url), "共有先を選択"))
    }

    override fun showInvitationHelp(shareText: String?, state: ArticleLivePresenter.UserSettingState) {
        if (invitationHelpDialog == null) {
            // Opens only when none is showing. onClosed clears the field. The page is loaded with
            // JavaScript enabled, and the close button hides the dialog.
            val d = QuizDialog(activity, container, false, true)
            d.setContent(R.layout.view_live_invitation_help)
            d.onClosed = {
                invitationHelpDialog = null
            }
            val v = d.view
            v.run {
                val webview = findViewById<WebView>(R.id.webview)
                webview.settings.javaScriptEnabled = true
                webview.webViewClient = InvitationHelpWebViewClient(this, this@ArticleLiveView)
                webview.loadUrl("https://live.example/invitations/about/")
                findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
                    invitationHelpDialog?.hide()
                }
                setLiveInvitationShare(shareText, state.invitationCode, state.canEnterInvitationCode, presenter)
            }
            invitationHelpDialog = d.show()
        }
    }

    override fun showInvitationTooltip() {
        // Only one tooltip at a time. Every failure, hide or close callback clears the field so a
        // later call can show a new one.
        if (invitationToolTip != null) {
            return
        }
        invitationToolTip = Tooltip.make(context, Tooltip.Builder().apply {
            anchor(playerLifeCount, Tooltip.Gravity.TOP)
            // Closes on any touch, which it consumes, or after 5000 ms.
            closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 5000)
            text("招待して復活カードをGET!")
            withStyleId(R.style.ToolTipLayoutLiveInvitation)
            withOverlay(false)
            withCallback(object : Tooltip.Callback {
                override fun onTooltipFailed(view: Tooltip.TooltipView?) {
                    invitationToolTip = null
                }

                override fun onTooltipShown(view: Tooltip.TooltipView?) {
                }

                override fun onTooltipHidden(view: Tooltip.TooltipView?) {
                    invitationToolTip = null
                }

                override fun onTooltipClose(
                    view: Tooltip.TooltipView?,
                    fromUser: Boolean,
                    containsTouch: Boolean
                ) {
                    invitationToolTip = null
                }
            })
        }.build()).apply {
            show()
        }
    }

    override fun hideInvitationToolTip() {
        invitationToolTip?.run {
            if (isShown) remove()
        }
    }

    override fun showTimeUpDialog(shareText: String?, invitationCode: String) {
        // Opens only when none is showing. Tapping the background or the close button asks the
        // presenter to close it. The invitation code entry button is hidden here.
        if (timeUpDialog == null) {
            timeUpDialog = QuizDialog(activity, container).apply {
                setContent(R.layout.view_alert_live_quiz_time_up)
                view.setOnClickListener {
                    presenter.onCloseTimeUpDialog()
                }
                view.setLiveInvitationShare(shareText, invitationCode, true, presenter)
                view.findViewById<ImageView>(R.id.invitationHelp).setOnClickListener {
                    presenter.onClickInvitationHelp()
                }
                view.findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
                    presenter.onCloseTimeUpDialog()
                }
                view.findViewById<View>(com.branodex.android.feature.quiz.R.id.enterInvitationCodeBtn).gone()
            }.show()
        }
    }

    /**
     * Hides the dialog and clears the field, so showTimeUpDialog can open a new one.
     */
    override fun hideTimeUpDialog() {
        timeUpDialog?.hide()
        timeUpDialog = null
    }

    override fun showAlreadyStartedDialog() {
        // Tapping the background or the continue button both ask the presenter to close. The
        // notification button asks for a reminder.
        if (alreadyStartedDialog == null) {
            alreadyStartedDialog = QuizDialog(activity, container).apply {
                setContent(R.layout.view_alert_live_quiz_already_started)
                view.setOnClickListener {
                    presenter.onCloseAlreadyStartedDialog()
                }
                view.findViewById<ImageView>(R.id.alreadyStartedContinueButton).setOnClickListener {
                    presenter.onCloseAlreadyStartedDialog()
                }
                view.findViewById<TextView>(R.id.alreadyStartedAlertNotificationButton).setOnClickListener {
                    presenter.onNotificationOkInAlreadyStartedDialog()
                }
            }.show()
        }
    }

    override fun showQuestionDialog(quiz: Quiz, question: Quiz.Question, canAnswer: Boolean, startsAt: Long, endsAt: Long, selectedOptionId: String?) {
        // At most one question dialog at a time. hideQuestionDialog must clear the field before
        // the next question can appear.
        if (questionDialog != null) {
            return
        }
        val currentAtMillis = System.currentTimeMillis()

        questionDialog = QuizDialog(activity, container)
        // Example with startsAt 10_000 and endsAt 20_000. At 21_000 the window has passed, so no
        // dialog is shown, and time-up is reported only for a player who could answer but picked
        // nothing. At 15_000 the options show at once with about 5_000 ms left. At 8_000 they
        // appear after 2_000 ms with the full 10_000 ms.
        if (endsAt < currentAtMillis) {
            questionDialog = null
            if (canAnswer && selectedOptionId == null) {
                presenter.onQuizTimeUp()
            }
        } else if (startsAt < currentAtMillis) {
            // The full duration is kept so the countdown can show how much of the window is
            // already gone.
            showQuestionOptions(quiz, question, canAnswer, endsAt - startsAt, endsAt - System.currentTimeMillis(), selectedOptionId)
        } else {
            // The delayed path passes the full duration as the remaining time, because the options
            // appear exactly at startsAt.
            delay(startsAt - currentAtMillis) {
                showQuestionOptions(quiz, question, canAnswer, endsAt - startsAt, endsAt - startsAt, selectedOptionId)
            }
        }
    }

    /**
     * Fills the already created questionDialog. Nothing happens if hideQuestionDialog cleared the
     * field before a delayed call ran.
     */
    private fun showQuestionOptions(
        quiz: Quiz,
        question: Quiz.Question,
        canAnswer: Boolean,
        duration: Long,
        remainingTime: Long,
        defaultSelectedOptionId: String?
    ) {
        // A mutable holder shared by every option's click listener and by the time-up action, so a
        // selection made in the dialog is seen when time runs out.
        val selectedOptionId = Ref.ObjectRef<String?>().apply { element = defaultSelectedOptionId }
        questionDialog?.run {
            setContent(R.layout.view_quiz_show_question)
            val countdownView = CountdownView(context)
            countdownView.startCountDown(duration, remainingTime, canAnswer)
            setHeaderContent(countdownView)
            view.findViewById<AppCompatTextView>(R.id.quizText).text = question.text
            // Inflates one option row per question option into optionContainer, in order, so list
            // index i matches question.options[i].
            val optionTextViewList = question.options.map {
                LayoutInflater.from(context).inflate(
                        R.layout.view_quiz_show_question_option,
                        view.findViewById<LinearLayout>(R.id.optionContainer),
                        false
                ).apply {
                    view.findViewById<LinearLayout>(R.id.optionContainer).addView(this)
                }.findViewById<TextView>(R.id.option)
            }

            // The spectate label appears only for users who cannot answer.
            view.findViewById<TextView>(R.id.spectateModeLabel).toggleVisibility(!canAnswer, true)

            optionTextViewList.forEachIndexed { i, textView ->
                val option = question.options[i]
                textView.text = option.label
                val isAnswered = selectedOptionId.element != null
                // An earlier answer takes priority: the chosen option is selected and all others
                // are disabled. Otherwise players who can answer get click listeners, and
                // spectators see every option disabled at half opacity.
                when {
                    isAnswered -> {
                        if (option.id == selectedOptionId.element) {
                            textView.isSelected = true
                        } else {
                            textView.isEnabled = false
                        }
                    }
                    canAnswer ->
                        textView.setOnClickListener(
                                QuizOptionClickListener(
                                        option,
                                        textView,
                                        optionTextViewList,
                                        this@ArticleLiveView,
                                        question,
                                        selectedOptionId,
                                        quiz
                                )
                        )
                    else -> {
                        textView.isEnabled = false
                        textView.alpha = 0.5f
                    }
                }
            }

            // The start jingle plays at once, and the counting loop joins after one second.
            playSound(R.raw.quiz_start)
            handler.delay(1000L) {
                playCountingSound()
            }
            // The time-up action is posted on the dialog's handler after the remaining time, and
            // gets the shared selection holder.
            handler.delay(remainingTime, QuizTimeUpAction(
                    this,
                    this@ArticleLiveView,
                    canAnswer,
                    selectedOptionId
            ))
            show()
        }
    }

    override fun updateLifeUsedCounts(usedCount: Int) {
        // Counts up to the new total in 500 ms, if an answer dialog with that field is open.
        answerDialog?.view?.run {
            findViewById<TextView>(R.id.lifeUsedCount)?.incrementTo(
                numberFormat,
                usedCount,
                500L
            )
        }
    }

    override fun showQuestionResultDialog(quiz: Quiz, question: Quiz.Question, result: Quiz.QuestionResult, selectedOptionId: String?) {
        // Reuses the answer dialog when one exists, since the incorrect-answer footer shares it.
        // onClosed is set before the early return below.
        val dialog = answerDialog ?: QuizDialog(activity, container, false)
        dialog.onClosed = { answerDialog = null }
        // A dialog that already has content is left alone, so a repeated result call does not add
        // a second set of option rows.
        if (dialog.isContentAdded()) {
            return
        }
        dialog.run {
            setContent(R.layout.view_quiz_show_question_result)
            // The lives-used group is hidden on the last question, where currentQuestionIndex
            // equals questionCount-1.
            if (quiz.currentQuestionIndex == quiz.questionCount - 1) {
                view.findViewById<Group>(R.id.lifeUsedCountGroup).gone()
            }
            // true only when an option was picked and it differs from the correct one. With no
            // selection it is false, and a result without any answer option counts as wrong.
            val selectedWrongAnswer = selectedOptionId?.let { result.options.firstOrNull { it.isAnswer }?.id != selectedOptionId } ?: false
            view.findViewById<AppCompatTextView>(R.id.resultQuizText).text = question.text
            // Total number of selections across all options, passed on to each option's reveal.
            val counts = result.options.map { it.selectedUserCount }
            val countSum = counts.sum()
            result.options.forEach { option ->
                val optionView = LayoutInflater.from(context).inflate(
                        R.layout.view_quiz_show_question_result_option,
                        view.findViewById<LinearLayout>(R.id.resultOptionContainer),
                        false
                ).apply {
                    view.findViewById<LinearLayout>(R.id.resultOptionContainer).addView(this)
                }
                val textView = optionView.findViewById<TextView>(R.id.resultOption)
                textView.text = option.label
                // The correct answer is styled first, then the user's pick, then everything else.
                // A correct pick therefore gets the answer colours.
                val colors = when {
                    option.isAnswer -> Pair(R.color.quiz_option_border_answer, R.color.quiz_option_background_answer)
                    option.id == selectedOptionId -> Pair(R.color.quiz_option_border_selected, R.color.quiz_option_background_selected)
                    else -> Pair(R.color.quiz_option_border_disabled, R.color.quiz_option_background_disabled)
                }
                // The answer and the user's pick get a 2 dp border, and the other options 1 dp.
                val strokeWidth = when {
                    option.isAnswer -> context.dp2px(2).toFloat()
                    option.id == selectedOptionId -> context.dp2px(2).toFloat()
                    else -> context.dp2px(1).toFloat()
                }
                // Every option's reveal is posted with the same 300 ms delay, after the rows have
                // been added.
                delay(300L, ShowResultOptionAction(
                        optionView,
                        colors,
                        strokeWidth,
                        option,
                        this,
                        countSum,
                        selectedWrongAnswer,
                        this@ArticleLiveView,
                        quiz,
                        selectedOptionId,
                        result,
                        question
                ))
            }
            // The content is shown at once, and the option styling follows when the delayed
            // actions run.
            showContent()
        }
        // Stored so the incorrect footer, the life counter and the hide calls can reach this
        // dialog.
        answerDialog = dialog
    }

    override fun showIncorrectAnswerDialog(shareText: String?, invitationCode: String, quiz: Quiz, question: Quiz.Question, lifeAvailable: Boolean, hasLifeUsed: Boolean) {
        // Shares the answer dialog with the result view. The incorrect message goes into the
        // footer, so the result content can stay above it.
        val dialog = answerDialog ?: QuizDialog(activity, container, false)
        dialog.onClosed = { answerDialog = null }
        dialog.run {
            setFooterContent(if (lifeAvailable) {
                R.layout.view_live_quiz_incorrect_with_life
            } else {
                R.layout.view_live_quiz_incorrect_without_life
            })
            if (lifeAvailable) {
                ReviveClickListener(
                        this@run,
                        this@ArticleLiveView,
                        lifeAvailable,
                        hasLifeUsed,
                        quiz,
                        question,
                        shareText,
                        invitationCode
                ).let {
                    // A life already used hides the life offer and its countdown. Otherwise the
                    // circle fills linearly from 0 to 100 over 5 s, and the footer is hidden when
                    // that time ends.
                    if (hasLifeUsed) {
                        it.hideLife()
                        view.findViewById<CircleProgressView>(R.id.lifeCountDown).gone()
                    } else {
                        val reviveTimeoutMillis = 5000L
                        view.findViewById<CircleProgressView>(R.id.lifeCountDown).setValueInterpolator(LinearInterpolator())
                        view.findViewById<CircleProgressView>(R.id.lifeCountDown).setValueAnimated(0F, 100F, reviveTimeoutMillis)
                        // Hides the footer of whatever answer dialog exists after 5 s, even if a
                        // new one replaced this dialog in the meantime.
                        delay(reviveTimeoutMillis) {
                            answerDialog?.hideFooter()
                        }
                    }
                    view.findViewById<TextView>(R.id.reviveBtn).setOnClickListener(
                            ReviveButtonClickListener(
                                    it,
                                    this@ArticleLiveView,
                                    lifeAvailable,
                                    hasLifeUsed,
                                    quiz,
                                    question,
                                    shareText,
                                    invitationCode
                            )
                    )
                }
            } else {
                // Without a life, the footer offers invitation sharing and help instead. The code
                // entry button is hidden.
                view.setLiveInvitationShare(shareText, invitationCode, true, presenter)
                view.findViewById<ImageView>(R.id.invitationHelp).setOnClickListener {
                    presenter.onClickInvitationHelp()
                }
                view.findViewById<View>(com.branodex.android.feature.quiz.R.id.enterInvitationCodeBtn).gone()
            }
            view.findViewById<ImageView>(R.id.closeIncorrectDialog).setOnClickListener {
                presenter.onCloseIncorrectDialog()
            }

            showFooterContent()
        }
        answerDialog = dialog
    }

    override fun hideQuestionResultDialog() {
        // Hides only the content area, so a footer shown by the incorrect-answer path can remain.
        answerDialog?.run {
            hideContent()
        }
    }

    override fun hideQuestionDialog() {
        // Clearing the field lets showQuestionDialog open the next question.
        questionDialog?.hide()
        questionDialog = null
    }

    override fun hideIncorrectAnswerDialog() {
        answerDialog?.hideFooter()
    }

    /**
     * Fades out the winners list only when it has been inflated and is visible.
     */
    override fun hideWinners() {
        findViewById<FrameLayout>(R.id.winnersListContainer)?.let {
            if (it.visibility == View.VISIBLE) {
                it.fadeOut { it.gone() }
            }
        }
    }

    /**
     * Swaps the status label and the rock-paper-scissors remaining count for the progress items. A
     * null remaining count hides the remainder label. An empty list hides the total, and otherwise
     * the total is shown as the question count, such as 10 questions.
     */
    override fun showQuizProgress(progress: List<QuizReducers.QuizState.ProgressItem>, remainingUsers: Int?) {
        if (statusLabel.visibility == View.VISIBLE) {
            statusLabel.gone()
        }
        if (jankenRemainCount.visibility == View.VISIBLE) {
            jankenRemainCount.gone()
        }
        if (quizProgressItems.visibility != View.VISIBLE) {
            quizProgressItems.show()
        }
        if (remainingUsers == null) {
            remainCount.hide()
        } else {
            remainCount.text = "残り${remainingUsers}人"
            remainCount.show()
        }
        if (progress.isEmpty()) {
            totalQuizCount.gone()
        } else {
            totalQuizCount.show()
            totalQuizCount.text = "全${progress.size}問"
        }
        quizProgress.setProgress(progress)
    }

    /**
     * The reverse of showQuizProgress: progress is hidden and the status label is shown.
     */
    override fun hideQuizProgress(currentIndex: Int, remainingUsers: Int?, canAnswer: Boolean) {
        if (quizProgressItems.visibility == View.VISIBLE) {
            quizProgressItems.gone()
            remainCount.hide()
        }
        if (statusLabel.visibility != View.VISIBLE) {
            statusLabel.show()
        }
        if (remainingUsers == null) {
            jankenRemainCount.hide()
        } else {
            jankenRemainCount.text = "残り${remainingUsers}人"
            jankenRemainCount.show()
        }
        // A negative index hides the label. Index 2 for a player who can answer reads as question
        // 3, challenging. For a spectator it reads as watching.
        if (currentIndex < 0) {
            statusLabel.hide()
        } else {
            statusLabel.text = "${currentIndex + 1}問目・" + if (canAnswer) "挑戦中" else "観戦中"
        }
    }

    /**
     * Reuses an existing win dialog. The button listeners are looked up on this view rather than
     * on the dialog view.
     */
    override fun showQuizWinDialog(reward: String, isBranodexPointEnabled: Boolean) {
        val dialog = quizWinDialog ?: QuizDialog(activity, container)
        dialog.setContent(R.layout.view_alert_live_quiz_win)
        findViewById<ImageView>(R.id.winAlertContinueButton).setOnClickListener {
            presenter.onCloseQuizWinDialog()
        }
        findViewById<TextView>(R.id.winAlertRewardButton).setOnClickListener {
            presenter.onClickShowRewardInWinDialog()
        }
        // In point mode the leading yen sign is removed and the rest parsed with US grouping, so
        // "¥1,500" counts up to 1500 with the point icon. Text that will not parse is shown
        // unchanged.
        if (isBranodexPointEnabled) {
            val points = reward.removePrefix("¥")
            val pointFormat = NumberFormat.getNumberInstance(Locale.US)
            pointFormat.parseOrNull(points)?.let {
                dialog.view.findViewById<TextView>(R.id.rewardText).incrementToWithRotation(pointFormat, it.toInt(), 300L)
            } ?: run {
                dialog.view.findViewById<TextView>(R.id.rewardText).text = points
            }
            findViewById<ImageView>(R.id.pointIcon).show()
        } else {
            // Otherwise the reward is parsed as a Japanese currency string and animated. If
            // parsing fails, the raw reward text is shown and the point icon is hidden.
            val rewardFormat = NumberFormat.getCurrencyInstance(Locale.JAPAN)
            rewardFormat.parseOrNull(reward)?.let {
                dialog.view.findViewById<TextView>(R.id.rewardText).incrementToWithRotation(rewardFormat, it.toInt(), 300L)
            } ?: run {
                dialog.view.findViewById<TextView>(R.id.rewardText).text = reward
            }
            findViewById<ImageView>(R.id.pointIcon).gone()
        }
        // The win sound plays on every call, including when an existing dialog is reused.
        quizWinDialog = dialog.show()
        playSound(R.raw.quiz_show_winners)
    }

    override fun hideQuizWinDialog() {
        quizWinDialog?.hide()
        quizWinDialog = null
    }

    override fun showPostAnswerError(message: String) {
        MaterialDialog.Builder(context)
                .title("エラー")
                .content(message)
                .positiveText("OK")
                .show()
    }

    /**
     * Back is handled in order of priority: clear the comment focus, close invitation help, close
     * the settings dialog, close the info panel, then let the presenter decide. false lets the
     * activity handle back as usual.
     */
    override fun onInterceptBackPressEvent(): Boolean {
        when {
            commentInput.isFocused -> {
                commentInput.run { unfocus(); clearFocus() }
                return true
            }
            invitationHelpDialog != null -> {
                invitationHelpDialog?.hide()
                return true
            }
            userSettingDialog != null -> {
                userSettingDialog?.hide()
                return true
            }
            findViewById<FrameLayout>(R.id.infoWebviewContainer)?.visibility == View.VISIBLE -> {
                hideInfoWebview()
                return true
            }
            presenter.onBackPressed() -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Reuses a visible notification. The click handler reports the click and hides it, the hide
     * handler reports and clears the field, and each call reports a view to the presenter.
     */
    override fun showChallengeProgress(challengeProgress: ChallengeProgress) {
        val notification = challengeNotification ?: PointChallengeNotification(activity, container)
        notification.onClickListener = {
            presenter.onClickChallengeProgress(challengeProgress)
            challengeNotification?.hide(true)
        }
        notification.onHideListener = {
            presenter.onHideChallengeProgress(challengeProgress)
            challengeNotification = null
        }
        notification.show(challengeProgress)
        presenter.onViewChallengeProgress(challengeProgress)
        challengeNotification = notification
    }

    override fun hideUserSettingView() {
        userSettingDialog?.hide()
    }

    override fun hideNotificationTutorial() {
        // Does nothing when the tutorial stub has not been inflated yet.
        findViewById<ConstraintLayout>(R.id.notificationTutorialContainer)?.let {
            if (it.visibility == View.VISIBLE) {
                it.fadeOut { it.gone() }
            }
        }
    }

    override fun hideInfoWebview() {
        // Shrinks to half size and fades out over 100 ms around a pivot near the bottom-right
        // corner. The presenter is told only after the view is gone.
        findViewById<FrameLayout>(R.id.infoWebviewContainer)?.let {
            if (it.visibility == View.VISIBLE) {
                it.apply {
                    // A pivot 32 dp from the right and 188 dp from the bottom matches the point
                    // showInfoWebView grows from.
                    pivotX = width.toFloat() - context.dp2px(32)
                    pivotY = height.toFloat() - context.dp2px(188)
                    scaleX = 1.0F
                    scaleY = 1.0F
                    alpha = 1.0F
                }.animate()
                        .alpha(0.0F)
                        .scaleX(0.5F)
                        .scaleY(0.5F)
                        .setDuration(100L)
                        .setInterpolator(FastOutLinearInInterpolator())
                        .withEndAction {
                            it.gone()
                            presenter.onCloseWebView()
                        }.start()
            }
        }
    }

    /**
     * The switch is updated only while the info panel is visible.
     */
    override fun updateFollowingState(isFollowing: Boolean) {
        findViewById<FrameLayout>(R.id.infoWebviewContainer)?.run {
            if (visibility == View.VISIBLE) {
                findViewById<SwitchCompat>(R.id.notificationSwitch).isChecked = isFollowing
            }
        }
    }

    /**
     * The input may be empty. Whatever is entered goes to the presenter when OK is pressed.
     */
    override fun showInvitationCodeInputDialog() {
        MaterialDialog.Builder(context).apply {
            title("招待コードを入力")
            content("友達の招待コードを入力すると、復活カードが一枚もらえます。招待コードは一度だけ入力することができます。\n")
            input("招待コード", null, true) { _, input ->
                presenter.onInvitationCodeInput(input.toString())
            }
            positiveText("OK")
            negativeText("キャンセル")
        }.show()
    }

    /**
     * The first call inflates the stub, and later calls find the container, since the stub is
     * removed once inflated. Setup runs only when the panel is not already visible.
     */
    override fun showInfoWebView(url: String, title: String, isFollowing: Boolean, lifeCount: Int) {
        (findViewById<ViewStub>(R.id.infoWebviewStub)?.inflate()
                ?: findViewById<FrameLayout>(R.id.infoWebviewContainer)).run {
            if (visibility != View.VISIBLE) {
                show()
                // Right after the first inflation the width is still 0, so the default centre
                // pivot is used for that first pop-up.
                if (width != 0) {
                    // 中心座標を右下寄りにする
                    pivotX = width.toFloat() - context.dp2px(32)
                    pivotY = height.toFloat() - context.dp2px(188)
                }
                // Grows from half size and full transparency to full size and opacity over 200 ms.
                scaleX = 0.5F
                scaleY = 0.5F
                alpha = 0.0F
                // ポップアップのアニメーション
                animate()
                        .apply {
                            alpha(1.0F)
                            scaleX(1.0F)
                            scaleY(1.0F)
                        }
                        .apply {
                            duration = 200L
                            interpolator = LinearOutSlowInInterpolator()
                        }
                        .start()

                findViewById<ImageView>(R.id.popupCloseButton).setOnClickListener { hideInfoWebview() }
                findViewById<TextView>(R.id.programTitle).text = title
                findViewById<TextView>(R.id.lifeBtn).setOnClickListener {
                    presenter.onClickInvitationHelp()
                }
                findViewById<TextView>(R.id.lifeCountInInfo).text = lifeCount.toString()
                findViewById<SwitchCompat>(R.id.notificationSwitch).apply {
                    isChecked = isFollowing
                    setOnCheckedChangeListener { _, b -> presenter.onFollowSettingClick(b) }
                }
                // The page load starts only here, so reopening the panel loads the URL again.
                loadInfoWebView(findViewById(R.id.webview), url)
            }
        }
    }

    override fun showNotificationDialogOnBackPressed() {
        // Either choice is reported to the presenter and then finishes the activity. Accepting
        // also shows a confirmation toast.
        MaterialDialog.Builder(context)
                .content("番組を見逃さないために通知を受け取りませんか？")
                .positiveText("受け取る")
                .negativeText("受け取らない")
                .onPositive { _, _ ->
                    presenter.onNotificationDialogOnBackPressedOkPressed()
                    Toast.makeText(context, "登録しました", Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
                .onNegative { _, _ ->
                    presenter.onNotificationDialogOnBackPressedRefusePressed()
                    activity.finish()
                }
                .show()
    }

    override fun showNotificationTutorial() {
        // The first call inflates the stub. Later calls find the container, and the button
        // listeners are set again each time.
        val view = findViewById<ViewStub>(R.id.notificationTutorialStub)?.inflate()
        findViewById<TextView>(R.id.notificationLaterButton).setOnClickListener {
            presenter.onNotificationLaterPressed()
        }
        findViewById<TextView>(R.id.notificationOkButton).setOnClickListener {
            presenter.onNotificationOkPressed()
        }
        (view ?: findViewById<ConstraintLayout>(R.id.notificationTutorialContainer)).run {
            if (visibility != View.VISIBLE) {
                show()
                fadeIn()
            }
        }
    }

    override fun showUserSettingDot() {
        playerNotificationDot.setBackgroundResource(R.drawable.bg_live_usericon_dot)
    }

    override fun hideUserSettingDot() {
        playerNotificationDot.setBackgroundResource(0)
    }

    /**
     * Fills the settings view from state. A blank name shows a "name not set" text. Point mode
     * shows the point balance with the point icon, and otherwise the prize total with the yen
     * unit.
     */
    private fun bindUserSettings(
        view: View,
        shareText: String?,
        state: ArticleLivePresenter.UserSettingState,
        isBranodexPointEnabled: Boolean
    ) {
        val userName = view.findViewById<TextView>(R.id.userName)
        userName.text = if (state.userName.isNullOrBlank()) "名前未設定" else state.userName
        view.findViewById<TextView>(R.id.lifeCount).text = state.lifeCount.toString()
        val rewardSumLabel = view.findViewById<TextView>(R.id.rewardSumLabel)
        if (isBranodexPointEnabled) {
            rewardSumLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_point_gray, 0, 0, 0)
            rewardSumLabel.text = "ポイント残高"
            view.findViewById<TextView>(R.id.rewardSumUnit).gone()
            view.findViewById<ImageView>(R.id.pointSumUnit).show()
            view.findViewById<TextView>(R.id.rewardSum).incrementToWithRotation(numberFormat, state.pointSum, 300L)
        } else {
            rewardSumLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_yen, 0, 0, 0)
            rewardSumLabel.text = "獲得賞金"
            view.findViewById<TextView>(R.id.rewardSumUnit).show()
            view.findViewById<ImageView>(R.id.pointSumUnit).gone()
            view.findViewById<TextView>(R.id.rewardSum).incrementToWithRotation(numberFormat, state.rewardSum, 300L)
        }
        view.setLiveInvitationShare(shareText, state.invitationCode, state.canEnterInvitationCode, presenter)
        view.findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            userSettingDialog?.hide()
        }
        // The name label and the user icon both open the name editor with the current name.
        userName.setOnClickListener { showUserNameDialog(state.userName) }
        view.findViewById<View>(R.id.userIcon).setOnClickListener { showUserNameDialog(state.userName) }
        view.findViewById<ImageView>(R.id.invitationHelp).setOnClickListener { presenter.onClickInvitationHelp() }
        view.findViewById<View>(R.id.rewardSumBack).setOnClickListener { presenter.onClickRewardSumBack() }
    }

    /**
     * autoDismiss is off and the dialog cannot be cancelled, so the input dialog closes only when
     * the presenter accepts the name or the user presses cancel.
     */
    private fun showUserNameDialog(name: String?) {
        MaterialDialog.Builder(context)
                .title("ユーザー名を設定")
                .content("コメント投稿時/クイズ優勝時に表示されるユーザー名を設定できます")
                .input(
                        "ユーザー名", name, true
                ) { dialog, input ->
                    if (presenter.onUserNameInput(input.toString())) {
                        dialog.dismiss()
                    }
                }
                .cancelable(false)
                .autoDismiss(false)
                .negativeText("キャンセル")
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * The spinner shows while loading and is hidden once progress passes 80.
     */
    private fun loadInfoWebView(webView: WebView, url: String) {
        findViewById<ProgressBar>(R.id.infoWebviewProgressbar).show()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress > 80) {
                    findViewById<ProgressBar>(R.id.infoWebviewProgressbar).gone()
                }
            }
        }
        webView.webViewClient = object : WebViewClient() {
            // Links using the app's own scheme go to the presenter as deep links. All other URLs
            // load in this same WebView. Returning true keeps the system from handling any of
            // them.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                when {
                    url?.startsWith("branodex://") == true -> presenter.onInfoWebviewDeeplinkClick(url)
                    else -> webView.loadUrl(url)
                }
                return true
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = NetworkUtil.createUserAgent(webView.settings, false)
        webView.loadUrl(url)
    }

    /**
     * Takes the first non-null dialog in the listed order and returns it only if its view is
     * attached. A detached first match gives null even when a later dialog is attached.
     */
    private fun getCurrentDialog(): QuizDialog? =
            listOf(
                    timeUpDialog,
                    alreadyStartedDialog,
                    questionDialog,
                    answerDialog,
                    quizWinDialog
            ).find {
                it != null
            }?.takeIf {
                it.view.parent != null
            }

    override fun showQuizIsOngoingCautionDialog() {
        // Confirming closes the screen while the quiz runs. Declining only dismisses the dialog.
        MaterialDialog.Builder(context)
                .content("クイズが進行中です、本当に閉じますか？")
                .positiveText("はい")
                .negativeText("いいえ")
                .onPositive { _, _ ->
                    activity.finish()
                }.onNegative { d, _ ->
                    d.dismiss()
                }.show()
    }

    override fun showForceUpdate() {
        // Cannot be cancelled and does not dismiss itself. The update button is left to the
        // presenter, and cancel finishes the activity.
        MaterialDialog.Builder(context)
                .title("お知らせ")
                .content("このライブ動画を視聴するにはアプリをアップデートする必要があります")
                .cancelable(false)
                .positiveText("アップデートする")
                .negativeText("キャンセル")
                .autoDismiss(false)
                .onPositive { _, _ ->
                    presenter.onForceUpdateOk()
                }
                .onNegative { _, _ ->
                    activity.finish()
                }
                .show()
    }

    override fun showTwitterLoginSuccess() {
        // Turns the toggle on, then drops and requests focus again after layout so the keyboard
        // comes back after login.
        setTwitterToggle(true)
        commentInput.clearFocus()
        focusCommentInput()
    }

    override fun showWinners(winners: List<Quiz.Winner>, withSound: Boolean) {
        // The first call inflates the stub. The layout manager and lazy adapter are attached to
        // the RecyclerView on every call, and the items are then replaced.
        val view = findViewById<ViewStub>(R.id.winnersListStub)?.inflate()
        findViewById<RecyclerView>(R.id.winnersRecyclerView).run {
            layoutManager = winnersLayoutManager
            adapter = winnerAdapter
        }
        val targetView = view ?: findViewById<FrameLayout>(R.id.winnersListContainer)
        val winnersRecyclerView = targetView.findViewById<RecyclerView>(R.id.winnersRecyclerView)
        (winnersRecyclerView.adapter as WinnersAdapter).setItems(winners)
        // Fade-in and the optional sound happen only when the list was not already visible.
        if (targetView.visibility != View.VISIBLE) {
            targetView.show()
            targetView.fadeIn()
            if (withSound) {
                playSound(R.raw.quiz_show_winners)
            }
        }
    }

    override fun showTelop(telop: TelopResponse.Telop) {
        // Loads the image with 8 dp rounded corners. Everything in the callback runs only on a
        // successful load, while the click listener below is attached either way.
        telopView.loadWithListener(
            url = telop.imageUrl,
            scaleType = ScaleType.FitCenter,
            radius = ViewUtils.dp2px(context, 8F).toInt()
        ) { isSuccess ->
            if (!isSuccess) return@loadWithListener
            // nullでなければ表示中、nullは非表示
            currentTelop = telop
            // Comments get 62 dp of top padding over 100 ms so they do not sit under the telop.
            ValueAnimator.ofInt(recyclerView.paddingTop, ViewUtils.dp2px(context, 62F).toInt()).apply {
                duration = 100L
                addUpdateListener {
                    recyclerView.setPadding(top = it.animatedValue as Int)
                }
            }.start()
            // The ratio string is 1 to height/width, so a 600×200 image gives "1:0.33333334" and
            // keeps its shape in the constraint layout.
            ConstraintSet().apply {
                clone(container)
                setDimensionRatio(telopView.id, "1:" + telop.height.toFloat() / telop.width)
            }.also {
                it.applyTo(container)
            }

            // A hidden telop is reset to full size and opacity, then slides in 100 ms later, after
            // the padding and constraint changes have been applied.
            if (telopView.visibility != View.VISIBLE) {
                delay(100L) {
                    telopView.show()
                    telopView.apply {
                        alpha = 1.0f
                        scaleX = 1.0f
                        scaleY = 1.0f
                    }
                    telopView.slideIn(
                        0, - telopView.width.toFloat(), context.dp2px(16)
                    )
                }
            }
        }

        telopView.setOnClickListener {
            presenter.onClickTelop(telop)
        }
    }

    override fun hideTelop() {
        // After a 200 ms shrink the telop is hidden, currentTelop is cleared and the comment
        // padding animates back to 0.
        if (telopView.visibility == View.VISIBLE) {
            telopView.shrinkOut(200L) {
                currentTelop = null
                telopView.hide()
                ValueAnimator.ofInt(recyclerView.paddingTop, ViewUtils.dp2px(context, 0F).toInt()).apply {
                    duration = 100L
                    addUpdateListener {
                        recyclerView.setPadding(top = it.animatedValue as Int)
                    }
                }.start()
            }
        }
    }

    override fun seekToLiveEdge() {
        // Seeks to the default position only when the player reports a next window index other
        // than -1.
        if (player?.nextWindowIndex != -1) {
            seekPlayerToDefault()
        }
    }

    override fun setFontZoom(fontZoom: PreferenceRepository.FontZoom) {
    }
}
