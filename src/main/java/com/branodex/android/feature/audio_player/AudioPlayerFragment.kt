/*
 * Runs an audio player screen that shows a full player and a bottom mini-player bar from one
 * inflated layout, both driven by an AudioManager. User clicks, share-dialog choices and app
 * foreground or background changes travel through the intents flow into presenter.sendIntent. The
 * presenter's selectAudio, audioProgram, playSpeed and views flows are collected in
 * setupPresenter; they fill the views and command the AudioManager. AudioManager callbacks in turn
 * update the play buttons, seek bar and image size and report playback events back to the
 * presenter as intents. The audioManager exists only after the presenter emits
 * InitializeAudioManager, so every earlier use of it is skipped through null checks.
 */
package com.branodex.android.feature.audio_player

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio.databinding.FragmentPlayerBinding
import com.branodex.android.feature.audio.databinding.LayoutPlayerBottomBinding
import com.branodex.android.feature.audio_base.AudioBaseCallback
import com.branodex.android.feature.audio_base.AudioBaseFragment
import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.client.schema.log.StartAudioActionTrigger
import com.branodex.client.schema.log.StopAudioActionTrigger
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AudioPlayerFragment : BaseFragment() {

    companion object {
        const val TAG = "AudioPlayerFragment"
    }

    /**
     * Registered as a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires. When permission is granted, it adds the Bluetooth
     * listener; if audioManager is still null, nothing happens. A denial does nothing.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            audioManager?.addBluetoothListener()
        }
    }

    /**
     * Built on first access, which can be setSourceLocation, a preference change or onViewCreated.
     * It builds the Dagger component, injects this fragment, then uses the component's factory to
     * create the presenter bound to the fragment's lifecycleScope.
     */
    private val presenter by lazy {
        DaggerAudioPlayerComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also { it.inject(this) }
            .factory.create(lifecycleScope)
    }
    /**
     * Set in onCreateView and cleared only in onDestroy, so every use goes through a null check.
     */
    private var binding: FragmentPlayerBinding? = null
    /**
     * Not inflated on its own: it is the included bottomPlayerLayout of binding, so both share one
     * view tree.
     */
    private var bottomBinding: LayoutPlayerBottomBinding? = null
    /**
     * Stays null until the presenter emits InitializeAudioManager and a context is available;
     * cleared in onDestroy after finish().
     */
    private var audioManager: AudioManager? = null

    /**
     * Taken from the parent AudioBaseFragment in onAttach; with any other parent it stays null and
     * panel state changes are dropped.
     */
    private var baseCallback: AudioBaseCallback? = null

    /**
     * Lazy so that the very same instance is registered in onViewCreated and unregistered in
     * onDestroy. Keeping it in a field also gives it a strong reference, which SharedPreferences
     * does not hold itself. Only the audio_play_speed key produces an intent.
     */
    private val preferenceListener by lazy {
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            if (key == "audio_play_speed") presenter.sendIntent(Intent.UpdatePlaySpeed)
        }
    }

    /**
     * The imageIsEnlarged tag records the current size, so an animation starts only when the state
     * actually changes. Playing grows the height percentage from 0.7 to 0.9 over 100 ms, and
     * pausing shrinks it back. If the binding is gone, or the tag was never set (null), neither
     * comparison matches and no animator is made.
     */
    private fun updateImageEnlarge(isPlaying: Boolean) {
        val imageView = binding?.imageView
        val animator = if (isPlaying && imageView?.getTag(R.id.imageIsEnlarged) == false) {
            imageView.setTag(R.id.imageIsEnlarged, true)
            ValueAnimator.ofFloat(0.7f, 0.9f)
        } else if (!isPlaying && imageView?.getTag(R.id.imageIsEnlarged) == true) {
            imageView.setTag(R.id.imageIsEnlarged, false)
            ValueAnimator.ofFloat(0.9f, 0.7f)
        } else null
        animator?.let {
            it.duration = 100L
            it.addUpdateListener(this::onImageAnimationUpdate)
            it.start()
        }
    }

    /**
     * Called on every animation frame. It writes the animated fraction straight into the existing
     * layout params; requestLayout is needed because changing the params in place does not trigger
     * a layout pass. Frames that arrive after the binding is cleared are ignored.
     */
    private fun onImageAnimationUpdate(animation: ValueAnimator) {
        binding?.imageView?.let { imageView ->
            val params =
                imageView.layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintPercentHeight = animation.animatedValue as Float
            imageView.requestLayout()
        }
    }

    /**
     * A getter, so each access builds a new cold flow, and listeners are attached only while it is
     * being collected (once, from setupPresenter). Results of trySend are ignored, so an intent
     * sent after the flow closes is dropped.
     */
    private val intents: Flow<Intent>
        get() = callbackFlow {
            // The binding is read when collection starts; if it is null then, no click listeners
            // are attached for this flow.
            binding?.let { binding ->
                binding.shareButton.setOnClickListener {
                    // ClickShare is sent on every tap, before the dialog opens; the chosen share
                    // target is sent as a second intent, and dismissing the dialog sends nothing
                    // more.
                    trySend(Intent.ClickShare)
                    context?.let { context ->
                        AudioShareDialog(context).show(
                            onClickTwitter = { trySend(Intent.ShareInTwitter) },
                            onClickLine = { trySend(Intent.ShareInLine) },
                            onClickLink = { trySend(Intent.ShareToClipboard) },
                            onClickOther = { trySend(Intent.ShareInSystem) },
                        )
                    }
                }
                binding.speedButton.setOnClickListener {
                    trySend(Intent.ClickSpeed)
                }
            }
            // Watches the whole app's process lifecycle, not this fragment's, so OnForeground and
            // OnBackground follow the app moving to and from the foreground. All other events are
            // ignored.
            val lifecycleEventObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> trySend(Intent.OnForeground)
                    Lifecycle.Event.ON_STOP -> trySend(Intent.OnBackground)
                    else -> null
                }
            }
            // A new observer is brought up to the current state, so if the app is already started,
            // ON_START and therefore OnForeground are delivered right away on collection.
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleEventObserver)

            // Runs when the collecting scope is cancelled. It detaches the click listeners and the
            // process observer, which would otherwise keep sending into a closed flow.
            awaitClose {
                binding?.let { binding ->
                    binding.shareButton.setOnClickListener(null)
                    binding.speedButton.setOnClickListener(null)
                }
                ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleEventObserver)
            }
        }

    /**
     * Suspends only because it is called from a collector. If the fragment has no context,
     * audioManager stays null. The callback object is the only path from player events back to the
     * views and the presenter.
     */
    private suspend fun initAudioManager() {
        context?.let { context ->
            audioManager = AudioManager.newInstance(
                context = context,
                audioManagerCallback = object : AudioManager.AudioMangerCallback {

                    // The seek bar is measured in seconds (see formatSeconds), so max is the
                    // episode length in seconds.
                    override fun onReady(max: Int) {
                        binding?.let { binding -> binding.seekBar.max = max }
                    }

                    // Both play buttons get the playing tag, which their click handlers read, and
                    // the pause icon. The mini bar's animation layout is shown and the image is
                    // enlarged.
                    override fun onPlaying(
                        position: Long,
                        startAudioActionTrigger: StartAudioActionTrigger,
                        sought: Boolean
                    ) {
                        binding?.let { binding ->
                            binding.playbackLayout.setTag(R.id.playbackButtonIsPlaying, true)
                            binding.playbackImage.setBackgroundResource(R.drawable.ic_btn_pause)
                        }
                        bottomBinding?.let { bottomBinding ->
                            bottomBinding.bottomPlaybackLayout.setTag(
                                R.id.playbackButtonIsPlaying,
                                true
                            )
                            bottomBinding.bottomPlaybackImage.setBackgroundResource(R.drawable.ic_btn_pause)
                            bottomBinding.lottieLayout.visibility = View.VISIBLE
                        }
                        updateImageEnlarge(isPlaying = true)
                        // Playback resumed by a seek is not reported
                        if (!sought) {
                            presenter.sendIntent(
                                Intent.StartAudio(
                                    startPosition = position,
                                    startAudioActionTrigger = startAudioActionTrigger
                                )
                            )
                        }
                    }

                    // Mirror of onPlaying: both tags become false, the play icon returns, the
                    // animation layout is hidden and the image shrinks. isPausedByVideo is passed
                    // on only in the StopAudio intent.
                    override fun onPaused(
                        position: Long,
                        isPausedByVideo: Boolean,
                        stopAudioActionTrigger: StopAudioActionTrigger,
                        sought: Boolean
                    ) {
                        binding?.let { binding ->
                            binding.playbackLayout.setTag(R.id.playbackButtonIsPlaying, false)
                            binding.playbackImage.setBackgroundResource(R.drawable.ic_btn_play)
                        }
                        bottomBinding?.let { bottomBinding ->
                            bottomBinding.bottomPlaybackLayout.setTag(
                                R.id.playbackButtonIsPlaying,
                                false
                            )
                            bottomBinding.bottomPlaybackImage.setBackgroundResource(R.drawable.ic_btn_play)
                            bottomBinding.lottieLayout.visibility = View.GONE
                        }
                        updateImageEnlarge(isPlaying = false)
                        // A pause caused by a seek is not reported
                        if (!sought) {
                            presenter.sendIntent(
                                Intent.StopAudio(
                                    stopPosition = position,
                                    stopAudioActionTrigger = stopAudioActionTrigger,
                                    pausedByVideo = isPausedByVideo
                                )
                            )
                        }
                    }

                    // Setting progress from code also fires the seek bar listener with fromUser
                    // false, which refreshes the position and remaining-time texts and the mini
                    // bar's progress width.
                    override fun onProgressChanged(progress: Int) {
                        binding?.let { binding -> binding.seekBar.progress = progress }
                    }

                    override fun onStopService() {
                        presenter.stopService()
                    }

                    override fun onEnded() {
                        presenter.sendIntent(Intent.AudioEnded)
                    }

                    override fun onLogChangeAudioPlaySpeed(position: Long) {
                        presenter.sendIntent(Intent.PlaySpeedChanged(position = position))
                    }

                    override fun requestBluetoothPermission() {
                        // The permission request is made only when SDK_INT is at least S. The
                        // Bluetooth listener is added only after the user grants it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
                        }
                    }

                    override fun onLogStopAudio(position: Long) {
                        presenter.sendIntent(Intent.LogStopAudio(stopPosition = position))
                    }

                    override fun onLogAudioDuration() {
                        presenter.sendIntent(Intent.LogAudioDuration)
                    }
                }
            )
        }
    }

    /**
     * The intents flow and the collectors run in the fragment's lifecycleScope, not the view's.
     * repeatOnLifecycle(CREATED) keeps the four collectors alive until destruction. Each collector
     * sits in its own launch because collect suspends indefinitely and would block the next one.
     */
    private fun setupPresenter() {
        intents.onEach { intent -> presenter.sendIntent(intent) }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Passes the audio's shouldPause as isDeepLink; nothing happens before
                    // audioManager exists.
                    presenter.selectAudio.collect { audio ->
                        audioManager?.selectEpisode(isDeepLink = audio.shouldPause)
                    }
                }
                launch {
                    // The seek bar is reset to 0 max and 0 progress before the new program is
                    // prepared, so the previous episode's length is not shown; onReady later sets
                    // the real max. The panel is expanded only when a different episode is chosen.
                    presenter.audioProgram.collect { (program, audio, isPlaySameEpisode) ->
                        binding?.let { binding ->
                            binding.imageView.load(program.thumbnailUrl)
                            binding.episodeTitleText.text = audio.title
                            binding.programTitleText.text = program.title
                            binding.seekBar.max = 0
                            binding.seekBar.progress = 0
                        }
                        bottomBinding?.let { bottomBinding ->
                            bottomBinding.bottomImageView.load(program.thumbnailUrl)
                            bottomBinding.bottomEpisodeTitleText.text = audio.title
                            bottomBinding.bottomProgramTitleText.text = program.title
                        }
                        audioManager?.let { audioManager ->
                            audioManager.startProgram(isPlaySameEpisode)
                            audioManager.prepare(audioProgram = program, audioEpisode = audio)
                        }
                        if (!isPlaySameEpisode) {
                            baseCallback?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                        }
                    }
                }
                launch {
                    presenter.playSpeed.collect { playSpeed ->
                        binding?.let { binding ->
                            binding.speedButton.text =
                                getString(R.string.speed_text, playSpeed.toString())
                        }
                    }
                }
                launch {
                    // InitializeAudioManager completes action.job only after audioManager is
                    // assigned, so anything waiting on that job can rely on it. LogPreviousAudio
                    // hands back null when there is no audioManager, or else the playback state
                    // paired with the seek bar progress (0 if the binding is gone).
                    presenter.views.collect { action ->
                        when (action) {
                            is AudioPlayerContract.Action.View.InitializeAudioManager -> {
                                initAudioManager()
                                action.job.complete()
                            }
                            is AudioPlayerContract.Action.View.LogPreviousAudio -> action.variableJob.setValue(audioManager?.getPlaybackState()?.let { playbackState ->
                                Pair(
                                    playbackState,
                                    binding?.seekBar?.progress ?: 0,
                                )
                            })
                            is AudioPlayerContract.Action.View.PlaySameEpisode -> {
                                baseCallback?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                                audioManager?.play()
                            }
                            is AudioPlayerContract.Action.View.Restart -> {
                                // The progress is reset before endedToRestart so the position text
                                // reads 00:00 when playback restarts.
                                binding?.seekBar?.progress = 0
                                audioManager?.endedToRestart()
                            }
                            is AudioPlayerContract.Action.View.ShowToast -> Toast.makeText(
                                context, action.resourceId,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding?.let { binding ->
            binding.collapseButton.setOnClickListener(this::onCollapseClick)
            binding.seekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        seekBar?.let { seekBar ->
                            val max = seekBar.max
                            // Seek bar units are seconds. The text shows remaining time in
                            // minutes and seconds. For example, max 300 and progress 45 gives 255
                            // s, shown as "-04:15".
                            this@AudioPlayerFragment.binding?.durationText?.text =
                                "-" + formatSeconds(max - progress)
                            bottomBinding?.let { bottomBinding ->
                                bottomBinding.progressLayout.let { progressLayout ->
                                    val params =
                                        progressLayout.layoutParams as ConstraintLayout.LayoutParams
                                    // The mini bar's progress strip width is the played fraction:
                                    // progress 45 of max 300 gives 0.15. When max is 0, as after a
                                    // reset, the fraction is 0, which avoids dividing by zero.
                                    // Assigning layoutParams back triggers the relayout.
                                    params.matchConstraintPercentWidth =
                                        if (max > 0) progress.toFloat() / max.toFloat() else 0f
                                    progressLayout.layoutParams = params
                                }
                            }
                        }
                        // Updated even when seekBar is null, so the position text follows
                        // progress.
                        this@AudioPlayerFragment.binding?.positionText?.text =
                            formatSeconds(progress)
                    }

                    // startSeek and stopSeek bracket a user drag; the playing and paused callbacks
                    // that arrive with sought set are not reported to the presenter.
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        audioManager?.startSeek()
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        // Receives the final progress in seconds, or null if the SeekBar argument
                        // is null.
                        audioManager?.stopSeek(seekBar?.progress)
                    }
                }
            )
            // Must start as false: updateImageEnlarge compares against false and true, so an unset
            // tag would never animate.
            binding.imageView.setTag(R.id.imageIsEnlarged, false)
            binding.imageView.makeRound(16F)
            // The play tags must be set before any click, because the click handlers cast the tag
            // to Boolean and a null tag fails that cast.
            binding.playbackLayout.let { playbackLayout ->
                playbackLayout.setTag(R.id.playbackButtonIsPlaying, false)
                playbackLayout.setOnClickListener(this::onPlaybackClick)
            }
            binding.rewindLayout.setOnClickListener(this::onRewindClick)
            binding.fastForwardLayout.setOnClickListener(this::onFastForwardClick)
            // Both texts start at 00:00 before any episode is loaded.
            formatSeconds(0).let { initialFormattedTime ->
                    binding.positionText.text = initialFormattedTime
                    binding.durationText.text = initialFormattedTime
                }
        }
        bottomBinding?.let { bottomBinding ->
            bottomBinding.expandLayout.setOnClickListener(this::onExpandClick)
            bottomBinding.closeLayout.setOnClickListener(this::onCloseClick)
            bottomBinding.bottomPlaybackLayout.let { bottomPlaybackLayout ->
                bottomPlaybackLayout.setTag(R.id.playbackButtonIsPlaying, false)
                bottomPlaybackLayout.setOnClickListener(this::onBottomPlaybackClick)
            }
        }
    }

    /**
     * Passes the current state from the tag; AudioManager decides whether to play or pause, and
     * the callbacks then flip the tag.
     */
    private fun onPlaybackClick(view: android.view.View) {
        audioManager?.clickPlaybackButton(
            isPlaying = view.getTag(R.id.playbackButtonIsPlaying) as Boolean
        )
    }

    private fun onRewindClick(view: android.view.View) {
        val currentPosition = binding?.seekBar?.progress?.toLong()
        audioManager?.rewind()
    }

    private fun onFastForwardClick(view: android.view.View) {
        val currentPosition = binding?.seekBar?.progress?.toLong()
        audioManager?.fastForward()
    }

    private fun onCollapseClick(view: android.view.View) {
        // Collapsing, expanding and hiding all go through the parent's panel; without baseCallback
        // these clicks do nothing.
        baseCallback?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    }

    private fun onExpandClick(view: android.view.View) {
        baseCallback?.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
    }

    private fun onCloseClick(view: android.view.View) {
        baseCallback?.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
    }

    /**
     * Uses the same tag protocol as the full player's button, since onPlaying and onPaused set
     * both tags.
     */
    private fun onBottomPlaybackClick(view: android.view.View) {
        audioManager?.clickPlaybackButton(
            isPlaying = view.getTag(R.id.playbackButtonIsPlaying) as Boolean
        )
    }

    /** Seconds as minutes and seconds, e.g. 255 as "04:15"; minutes go past 59 for long episodes. */
    private fun formatSeconds(seconds: Int) =
        String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireParentFragment throws when there is no parent fragment; a parent of another type
        // yields a null callback.
        baseCallback = (requireParentFragment() as? AudioBaseFragment)?.audioBaseCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        binding = FragmentPlayerBinding.inflate(inflater, container, false)
        // Taken from the inflated binding, so the mini bar needs no separate inflate and shares
        // the root returned here.
        bottomBinding = binding?.bottomPlayerLayout
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroy is sent and the player finished before the references are dropped. The
        // preference listener is unregistered with the same lazy instance that was registered.
        presenter.sendIntent(Intent.Destroy)
        audioManager?.finish()
        audioManager = null
        binding = null
        bottomBinding = null
        PreferenceManager.getDefaultSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here to match its assignment in onAttach.
        baseCallback = null
    }

    /**
     * Collapsed state: the full toolbar becomes transparent and its buttons unclickable, while the
     * mini bar becomes fully visible and clickable. Title selection moves to the mini bar's texts.
     */
    fun onCollapse() {
        binding?.let { binding ->
            binding.toolbarLayout.alpha = 0F
            binding.collapseButton.isClickable = false
            binding.shareButton.isClickable = false
            binding.episodeTitleText.isSelected = false
            binding.programTitleText.isSelected = false
        }
        bottomBinding?.let { bottomBinding ->
            bottomBinding.root.alpha = 1F
            bottomBinding.expandLayout.isClickable = true
            bottomBinding.closeLayout.isClickable = true
            bottomBinding.bottomPlaybackLayout.isClickable = true
            bottomBinding.bottomEpisodeTitleText.isSelected = true
            bottomBinding.bottomProgramTitleText.isSelected = true
        }
    }

    /**
     * Exact inverse of onCollapse: the toolbar becomes visible and active, the mini bar
     * transparent and inactive, and selection moves to the full player's titles.
     */
    fun onExpand() {
        binding?.let { binding ->
            binding.toolbarLayout.alpha = 1F
            binding.collapseButton.isClickable = true
            binding.shareButton.isClickable = true
            binding.episodeTitleText.isSelected = true
            binding.programTitleText.isSelected = true
        }
        bottomBinding?.let { bottomBinding ->
            bottomBinding.root.alpha = 0F
            bottomBinding.expandLayout.isClickable = false
            bottomBinding.closeLayout.isClickable = false
            bottomBinding.bottomPlaybackLayout.isClickable = false
            bottomBinding.bottomEpisodeTitleText.isSelected = false
            bottomBinding.bottomProgramTitleText.isSelected = false
        }
    }

    /**
     * Sends Hide and stops playback, then clears images, titles and the seek bar so that a later
     * episode does not show stale content. The images are reloaded with the audio_player_image
     * placeholder colour.
     */
    fun onHidden() {
        presenter.sendIntent(Intent.Hide)
        audioManager?.stop()
        binding?.let { binding ->
            binding.imageView.load(
                url = "",
                placeholder = R.color.audio_player_image
            )
            binding.episodeTitleText.text = ""
            binding.programTitleText.text = ""
            binding.seekBar.max = 0
            binding.seekBar.progress = 0
        }
        bottomBinding?.let { bottomBinding ->
            bottomBinding.bottomImageView.load(
                url = "",
                placeholder = R.color.audio_player_image
            )
            bottomBinding.bottomEpisodeTitleText.text = ""
            bottomBinding.bottomProgramTitleText.text = ""
        }
    }

    /**
     * The two alphas always sum to zero and cross at an offset of 0.5, where both are 0. At 0.75
     * the toolbar is 0.5 and the mini bar is -0.5, so only one of the two fades in on either side
     * of the midpoint.
     */
    fun onSlide(slideOffset: Float) {
        binding?.toolbarLayout?.alpha = (slideOffset * 2) - 1
        bottomBinding?.root?.alpha = 1 - (slideOffset * 2)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first so that tags and listeners exist before presenter emissions or the
        // intents flow touch the views; the intents flow reads binding when its collection starts.
        setupViews()
        setupPresenter()
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun setSourceLocation(sourceLocation: String?) {
        // This may be the first access to presenter, which then builds the component and the
        // presenter.
        presenter.sendIntent(Intent.SetSourceLocation(sourceLocation = sourceLocation))
    }
}
