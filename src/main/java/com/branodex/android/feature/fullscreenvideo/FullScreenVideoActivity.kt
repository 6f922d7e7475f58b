/*
 * Shows one article's video full screen and hands the playback position back to the caller when
 * the user leaves. onCreate restores a playback status from saved state or else from the launch
 * intent, then, in a posted block, asks the presenter to load the article named in the intent's
 * data URI. The answer arrives through setupVideo or showLoadError. setupVideo binds the video
 * view to the injected VideoPresenter, which owns playback from then on. Back presses and state
 * saving both read the current status from that VideoPresenter and write it as JSON, as the
 * activity result or as a bundle string.
 */
package com.branodex.android.feature.fullscreenvideo

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.branodex.android.R
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getLastLocation
import com.branodex.android.extension.getPlacement
import com.branodex.android.extension.queryPlaybackStatus
import com.branodex.android.extension.getSource
import com.branodex.android.extension.post
import com.branodex.android.feature.fullscreenvideo.databinding.ActivityFullscreenVideoBinding
import com.branodex.android.feature.video.VideoLogParamProvider
import com.branodex.android.feature.video.VideoPresenter
import com.branodex.android.feature.video.view.VideoView
import com.branodex.android.presentation.activity.FullScreenVideoActivityContract
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.modules.BasePresenterActivity
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class FullScreenVideoActivity : BasePresenterActivity<FullScreenVideoPresenter>(), FullScreenVideoContract.View {
    private lateinit var binding: ActivityFullscreenVideoBinding
    /**
     * Built lazily on first use, which happens in onCreate; combines applicationComponent and
     * activityModule from the base activity.
     */
    val activityComponent: FullScreenVideoComponent by lazy {
        DaggerFullScreenVideoComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
    }

    /**
     * Set by activityComponent.inject in onCreate; as a lateinit, reading it before then throws.
     */
    @Inject
    lateinit var videoPresenter: VideoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With a status, the exit from full screen is reported and the status goes
                    // back as a JSON string in the result; with null, no result is set, so the
                    // caller sees the default cancelled result.
                    videoPresenter.createPlaybackStatus()?.let {
                        videoPresenter.onExitFullscreen()

                        Intent().apply {
                            val json = Json {
                                encodeDefaults = true
                                ignoreUnknownKeys = true
                                allowSpecialFloatingPointValues = true
                                allowStructuredMapKeys = true
                            }
                            // A failed encoding is logged and rethrown, so no result is set.
                            val playbackStatusJson = try {
                                json.encodeToString(it)
                            } catch (e: Exception) {
                                Timber.e(e)
                                throw e
                            }
                            putExtra(FullScreenVideoActivityContract.RESULT_KEY_PLAYBACK_STATUS, playbackStatusJson)
                            setResult(RESULT_OK, this)
                        }
                    }
                    // Disabling this callback before dispatching again lets the dispatcher fall
                    // through to its default handling, which finishes the activity; otherwise the
                    // call would land back in this method.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        )

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Sticky immersive mode hides the status and navigation bars; an edge swipe shows them
        // only briefly.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        binding = ActivityFullscreenVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before the posted block and before any back press, since both use
        // videoPresenter.
        activityComponent.inject(this)

        // Saved state comes first, so a recreated activity resumes where it was; a decode failure
        // is logged and falls back to the intent's status. This decoder is lenient and coerces bad
        // values, so it accepts more than the encoders here write.
        val playbackStatus = savedInstanceState?.getString(STATE_PLAYBACK_STATUS)?.let { savedState ->
            try {
                Json {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                    isLenient = true
                    coerceInputValues = true
                    allowSpecialFloatingPointValues = true
                }.decodeFromString<PlayBackStatus>(savedState)
            } catch (e: Exception) {
                Timber.e(e, e.message)
                null
            }
        } ?: intent.queryPlaybackStatus

        // With no status from either source nothing loads; showLoadError shows a toast and
        // finishes.
        if (playbackStatus == null) {
            showLoadError()
            return
        }

        post {
            val uri = intent.data
            // The data URI must carry a numeric article id parameter; a value of "42" gives 42L.
            val articleId = uri?.getQueryParameter(FullScreenVideoActivityContract.ARTICLE_ID)?.toLong()!!

            presenter.setup(this, articleId, playbackStatus)
        }
    }

    /**
     * Stores the current status for the restore in onCreate; when VideoPresenter has none, a null
     * string is stored and the restore falls back to the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(
            STATE_PLAYBACK_STATUS,
            videoPresenter.createPlaybackStatus()?.let {
                val json = Json {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                    allowSpecialFloatingPointValues = true
                    allowStructuredMapKeys = true
                }
                try {
                    json.encodeToString(it)
                } catch (e: Exception) {
                    Timber.e(e)
                    throw e
                }
            }
        )
    }

    /**
     * Called from ArticleSetupCallback once the article has loaded with a video.
     */
    override fun setupVideo(article: Article, video: Article.Video, playBackStatus: PlayBackStatus) {
        binding.videoView.setup(this, video, videoPresenter, VideoView.DisplayType.Fullscreen)

        try {
            // Orientation follows the video's shape: 720x1280 locks portrait, while 1920x1080 and
            // square videos lock landscape. An IllegalStateException from the setter is only
            // logged, and the orientation stays as it was.
            requestedOrientation = if (video.width < video.height) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } catch (e: IllegalStateException) {
            Timber.e(e.localizedMessage)
        }

        videoPresenter.setup(
            binding.videoView,
            article,
            video,
            object : VideoLogParamProvider {
                // Log parameters: the location is this fullscreen video; source, last location and
                // placement come from the launch intent.
                override val location: Location = Location.FullscreenVideo(video)
                override val source: Location? = intent.getSource()
                override val lastLocation: Location? = intent.getLastLocation()
                override fun getPlacement(article: Article): Int? = intent.getPlacement()
            },
            playBackStatus,
            {
                // Close action for the video view: it goes through the back dispatcher, so the
                // status is returned just as on a back press, then returns true.
                onBackPressedDispatcher.onBackPressed()
                true
            },
            true
        )
    }

    /**
     * Used for a missing status, a failed load, or an article without a video.
     */
    override fun showLoadError() {
        Toast.makeText(this, R.string.message_error_loading, Toast.LENGTH_SHORT).show()
        finish()
    }

    companion object {
        /**
         * Bundle key for the JSON playback status written in onSaveInstanceState and read in
         * onCreate.
         */
        val STATE_PLAYBACK_STATUS = "playback_status"
    }
}
