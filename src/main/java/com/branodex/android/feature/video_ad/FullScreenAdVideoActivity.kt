/*
 * Plays a header video ad full screen and reports the final playback status back to the launching
 * screen. onCreate injects the presenter and repository and restores the playback status. It then
 * looks up the ad by the bid id in the intent data and binds the video view, end and impression
 * callbacks and the controller to the presenter. Lifecycle events are forwarded to the presenter,
 * and every call to finish tells the presenter to close and returns its playback status as a
 * RESULT_OK extra.
 */
package com.branodex.android.feature.video_ad

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.branodex.android.R
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.VideoAdRepository
import com.branodex.android.extension.get
import com.branodex.android.extension.queryPlaybackStatus
import com.branodex.android.extension.getQuerySourceLocation
import com.branodex.android.extension.getSource
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.feature.video_ad.databinding.ActivityFullscreenAdVideoBinding
import com.branodex.android.presentation.activity.FullScreenAdVideoActivityContract
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.service.DCMTrackingWorker
import com.branodex.android.ui.VideoControllerView
import com.branodex.client.schema.common.StaticLocation
import javax.inject.Inject

class FullScreenAdVideoActivity : BaseActivity() {

    private lateinit var binding: ActivityFullscreenAdVideoBinding

    @Inject
    lateinit var presenter: VideoAdPresenter

    @Inject
    lateinit var videoAdRepository: VideoAdRepository

    /**
     * Assigned only after the repository returns an ad, so sendThirdPartyTracking must not run on
     * the error path, where reading it would throw UninitializedPropertyAccessException.
     */
    lateinit var videoAd: HeaderVideoAd

    /**
     * Created lazily on first use, which is in onCreate after the content view is set, so it can
     * be anchored to binding.content.
     */
    private val controllerView: VideoControllerView by lazy {
        VideoControllerView(this)
    }

    /**
     * Bound to taps on the video view: shows the controller when it is hidden and hides it when it
     * is showing.
     */
    private fun toggleController(v: View) {
        if (controllerView.isShowing) {
            controllerView.hide()
        } else {
            controllerView.show()
        }
    }

    private fun onDetailButtonClick(v: View) {
        presenter.onClickDetail()
    }

    private fun onCloseButtonClick(v: View) {
        finish()
    }

    private fun sendThirdPartyTracking() {
        // Returns without handing anything to DCMTrackingWorker when the ad has no third-party
        // tag.
        val thirdPartyTrackingTag = videoAd.thirdPartyTrackingTag ?: return
        DCMTrackingWorker.executeWork(this, thirdPartyTrackingTag)
    }

    /**
     * Builds a fresh params object each call, so rules added for the previous orientation are not
     * carried over. In landscape the button sits at the bottom, aligned to the video container's
     * right edge and raised by translationY. In portrait it is centred below the container.
     */
    private fun updateDetailButtonLayout() {
        val btnVideoDetail = binding.btnVideoDetail
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                params.addRule(RelativeLayout.ALIGN_RIGHT, binding.videoContainer.id)
                params.rightMargin =
                    resources.getDimensionPixelOffset(R.dimen.margin_detail_button_landscape_horizontal)
                binding.btnVideoDetail.translationY =
                    -(resources.getDimensionPixelOffset(R.dimen.margin_detail_button_landscape_vertical).toFloat())
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                params.addRule(RelativeLayout.BELOW, binding.videoContainer.id)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                params.topMargin =
                    resources.getDimensionPixelOffset(R.dimen.margin_detail_button_landscape_horizontal)
            }
            else -> {
                params.addRule(RelativeLayout.LEFT_OF, 4)
            }
        }
        btnVideoDetail.layoutParams = params
    }

    /**
     * Called from onResume so the fullscreen and hidden-navigation flags are applied again each
     * time the activity returns to the foreground; IMMERSIVE_STICKY lets a swipe show the bars
     * only briefly.
     */
    private fun hideSystemUi() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * The close button, the video-end callback and the error path in onCreate all end here, so the
     * presenter always gets onClickClose and the caller always receives the current playback
     * status.
     */
    override fun finish() {
        presenter.onClickClose()
        val status = presenter.playBackStatus
        val intent = Intent().also { it.putExtra("playback_status", status) }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenAdVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before presenter or videoAdRepository is touched, because both are lateinit
        // fields filled by inject.
        DaggerFullScreenAdVideoComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .inject(this)
        // Saved state wins over the intent, so a recreated activity keeps the status written in
        // onSaveInstanceState; on a first launch the intent must carry a status or the !! throws.
        val playBackStatus = savedInstanceState?.getParcelable<PlayBackStatus>("playbabck_status")
            ?: intent.queryPlaybackStatus!!
        // The intent data URI must contain the bid id, otherwise the !! throws before any lookup.
        val videoAd = videoAdRepository.fetchVideoAd(intent?.data?.get(FullScreenAdVideoActivityContract.BID_ID)!!)
        if (videoAd == null) {
            // Set even on failure, so finish can still return a status to the caller.
            presenter.playBackStatus = playBackStatus
            presenter.onError()
            finish()
            return
        }
        this.videoAd = videoAd
        presenter.playBackStatus = playBackStatus
        presenter.location = getQuerySourceLocation(intent)
        // The video log location prefers the intent's source and falls back to the query source
        // location that the presenter also uses.
        val videLogLocation = intent.getSource() ?: getQuerySourceLocation(intent)
        // Video end closes the screen through finish, the impression callback sends third-party
        // tracking, and mute state is recorded against the fixed full-screen location.
        presenter.setUp(
            binding.adVideoView,
            videoAd,
            videLogLocation,
            onVideoEnd = { finish() },
            onVideoImp = { sendThirdPartyTracking() },
            muteVideoLocation = StaticLocation.VideoFullScreenAd
        )
        controllerView.setAnchorView(binding.content)
        controllerView.setMediaPlayer(presenter)
        binding.adVideoView.setOnClickListener {
            toggleController(it)
        }
        // This screen shows no mute button and no end card, since closing is handled by
        // btnVideoClose and by finish on video end.
        binding.adVideoView.binding.btnMute.gone()
        binding.adVideoView.binding.endCardContainer.hide()

        binding.btnVideoDetail.setOnClickListener {
            onDetailButtonClick(it)
        }

        binding.btnVideoClose.setOnClickListener {
            onCloseButtonClick(it)
        }
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
        // Asks for a forced start on every resume, unlike the interface default of false.
        presenter.onResume(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads, so the status survives recreation.
        outState.putParcelable("playbabck_status", presenter.playBackStatus)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs once the window has focus, reading the current configuration so the detail button
        // matches the orientation after a rotation.
        if (hasFocus) {
            updateDetailButtonLayout()
        }
    }

    companion object
}
