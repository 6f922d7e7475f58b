/*
 * Hosts a video in a frame with a fixed aspect ratio. The inflated thumbnail, overlay and duration
 * views come first, and the player is added later as an extra child. Callers must call setup
 * before anything else, because it assigns the lateinit fields that setVideo, wrapPlayer and
 * loadThumbnail read. showPlayer builds a player for the media type, may wrap it in a control
 * frame chosen by displayType and the video's displayControl flag, and adds it on top of the
 * thumbnail. reset removes that extra child and brings back the thumbnail, and isResetting blocks
 * re-entrant calls.
 */
package com.branodex.android.feature.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.branodex.android.R
import com.branodex.android.entity.Article
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.gone
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.extension.switch_
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.feature.video.databinding.ViewVideoBinding
import com.branodex.android.feature.video.view.player.BasePlayer
import com.branodex.android.feature.video.view.player.ControlFrame
import com.branodex.android.feature.video.view.player.Mp4Player
import com.branodex.android.feature.video.view.player.SimpleSeekbarFrame
import com.branodex.android.presentation.view.custom.FixedAspectFrameLayout

class VideoView : FixedAspectFrameLayout, VideoContract.View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    enum class DisplayType {
        Fullscreen,
        VideoTab,
        VideoTabFeed,
        Detail
    }

    /**
     * activity is assigned in setup but nothing in this class reads it.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var fullscreenListener: () -> Unit

    private var fixedHeight: Boolean = false
    /**
     * This caps the height-to-width ratio in every display type except Fullscreen. The default of
     * 1 keeps the view at most square.
     */
    private var maxAspectRatio: Float = 1f
    private var presenter: VideoPresenter? = null
    private lateinit var displayType: DisplayType
    private var displayPlayButton = true
    private lateinit var durationSuffix: String
    /**
     * This guards reset against re-entry. It is public and cleared at the end of reset.
     */
    var isResetting: Boolean = false
    private var binding: ViewVideoBinding? = null
    override fun init(attr: AttributeSet?) {
        super.init(attr)
        // This is the default height-to-width ratio before any video is set: 9/16 = 0.5625, a
        // landscape 16:9 frame.
        ratio = 0.5625f
        val a = context.obtainStyledAttributes(attr, R.styleable.VideoView)
        fixedHeight = a.getBoolean(R.styleable.VideoView_fixedHeight, false)
        maxAspectRatio = a.getFloat(R.styleable.VideoView_maxAspectRatio, 1f)
        // The typed array has to be recycled after reading both attributes.
        a.recycle()
        setBackgroundColor(context.getColorCompat(R.color.black))
        // Inflating with this view as the root attaches the layout's views as children. reset
        // relies on this: it treats every child before index 2 as part of the layout and the child
        // at index 2 as the player.
        binding = ViewVideoBinding.inflate(LayoutInflater.from(context), this)
        // While the view is attached, the screen stays on during playback.
        keepScreenOn = true
        setPadding(0, 0, 0, 0)
        setWillNotDraw(false)
    }

    /**
     * The VideoTabFeed check comes first, so feed items always get the simple seekbar frame even
     * when displayControl is true. Otherwise, displayControl picks ControlFrame with the
     * fullscreen flag and the listener passed to setup, and any other video uses the bare player.
     * Reading displayType or fullscreenListener throws if setup has not run.
     */
    private fun wrapPlayer(player: BasePlayer, video: Article.Video): VideoContract.Player = when {
        displayType == DisplayType.VideoTabFeed -> SimpleSeekbarFrame(context, player, video.hasSound).apply {
            addPlayer(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        }
        video.displayControl -> ControlFrame(context, player, displayType == DisplayType.Fullscreen, false, video.hasSound).apply {
            addPlayer(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
            addFullScreenListener(fullscreenListener)
        }
        else -> player
    }

    override fun showPlayer(mediaType: Article.MediaType, video: Article.Video): VideoContract.Player = when (mediaType) {
        // The ratio is set on the returned Player, which may be the wrapper. For a 1280×720 video
        // it is 720/1280 = 0.5625.
        Article.MediaType.Mp4 -> wrapPlayer(Mp4Player(context), video).apply {
            ratio = video.height.toFloat() / video.width
        }
    }.also {
        // The cast requires every Player returned here to be a View. Added after the layout's
        // children, the player sits at index 2 and on top of the thumbnail.
        addView(it as View, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    override fun loadThumbnail(video: Article.Video) {
        // displayType chooses between the list thumbnail URL and the player thumbnail URL, with
        // VideoTab using the other URL from the remaining types.
        binding?.thumbnail?.load((displayType == DisplayType.VideoTab).switch_(video.listThumbnailUrl, video.playerThumbnailUrl), scaleType = ScaleType.FitCenter)
        binding?.overlayContainer?.show()
        binding?.thumbnail?.show()
        if (displayPlayButton) {
            binding?.playBtn?.show()
            // Clicks reach the presenter only if setup has supplied one.
            binding?.playBtn?.setOnClickListener { presenter?.onPlayButtonClick() }
        } else {
            binding?.playBtn?.hide()
        }
    }

    override fun hideThumbnailOverlay() {
        // gone removes the overlay from layout, unlike hide, which loadThumbnail uses for the play
        // button.
        binding?.overlayContainer?.gone()
    }

    override fun hideThumbnail() {
        binding?.thumbnail?.gone()
    }

    override fun reset() {
        if (isResetting) return
        isResetting = true
        binding?.overlayContainer?.show()
        binding?.thumbnail?.show()
        if (childCount > 2) {
            // Only the single child at index 2, the player added by showPlayer, is removed.
            // Nothing is removed when no player has been added.
            removeViews(2, 1)
        }
        isResetting = false
    }

    /**
     * When fixedHeight is set, the ratio stays as it is and only the duration and thumbnail are
     * updated.
     */
    fun setVideo(video: Article.Video, ratio: Float?) {
        if (!fixedHeight) {
            if (displayType == DisplayType.Fullscreen) {
                // Fullscreen uses the video's own ratio with no cap, so a 1080×1920 portrait video
                // gets 1920/1080 ≈ 1.78.
                this.ratio = video.height.toFloat() / video.width
            } else {
                val ratio = if (ratio != null) {
                    // A ratio from the caller overrides the video's dimensions but is still
                    // capped. With the default cap of 1, a passed 1.5 becomes 1.
                    minOf(maxAspectRatio, ratio)
                } else {
                    // Without a caller ratio, a 1080×1920 video gives 1.78, which is capped to
                    // maxAspectRatio. A zero width gives Infinity, which the cap also reduces.
                    minOf(maxAspectRatio, video.height.toFloat() / video.width)
                }
                this.ratio = ratio
            }
        }
        video.duration?.let {
            binding?.duration?.show()
            // durationSuffix is lateinit, so this throws if setVideo runs before setup. For
            // example, 75 seconds with the suffix " min" shows "01:15 min".
            binding?.duration?.text = String.format("%02d:%02d", (it / 60), (it % 60)) + durationSuffix
        } ?: run {
            binding?.duration?.gone()
        }
        binding?.overlayContainer?.show()
        binding?.thumbnail?.show()

        // Asking the parent for a new layout makes the changed ratio take effect. The request is
        // skipped during a layout pass, where requesting layout again is not allowed.
        if (!ViewCompat.isInLayout(this)) {
            parent.requestLayout()
        }
    }

    /**
     * Every field must be assigned before setVideo, because setVideo reads displayType,
     * fixedHeight, maxAspectRatio and durationSuffix. Calling setup again replaces the presenter,
     * listener and display settings and reapplies the video.
     */
    fun setup(
        activity: AppCompatActivity,
        video: Article.Video,
        presenter: VideoPresenter,
        displayType: DisplayType,
        fullscreenListener: () -> Unit = {},
        displayPlayButton: Boolean = true,
        durationSuffix: String = "",
        ratio: Float? = null
    ) {
        this.activity = activity
        this.presenter = presenter
        this.fullscreenListener = fullscreenListener
        this.displayType = displayType
        this.displayPlayButton = displayPlayButton
        this.durationSuffix = durationSuffix
        setVideo(video, ratio)
    }
}
