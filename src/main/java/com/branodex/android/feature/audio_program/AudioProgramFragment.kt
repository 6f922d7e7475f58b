/*
 * Shows one audio program's detail screen: a collapsing header with title, performer, thumbnail
 * and follow and notification controls sits above a list of rows. User input becomes Intent values
 * through the intents callbackFlow, and those values are sent to the presenter. The presenter's
 * audioProgram, rows and views flows then drive the header, the list and one-off view actions. The
 * presenter and adapter are created lazily once per fragment and outlive any single view, while
 * binding and the listeners belong to one view and are released through onDestroyView and
 * awaitClose. For each new view, onViewCreated calls setupViews and then bindPresenter.
 */
package com.branodex.android.feature.audio_program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio.databinding.FragmentAudioProgramDetailBinding
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.EnableRefresh
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.HideErrorView
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.HideFollowProgress
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.HideNotificationProgress
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.HideRefresh
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.ShowErrorMessage
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.ShowErrorView
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.ShowFollowProgress
import com.branodex.android.feature.audio_program.AudioProgramContract.Action.View.ShowNotificationProgress
import com.branodex.android.feature.audio_program.view.AudioProgramAdapter
import com.branodex.android.feature.audio_program.view.AudioProgramItemDecoration
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class AudioProgramFragment : BaseFragment() {
    companion object {
        const val ARG_KEY_PROGRAM_ID = "program_id"
        const val ARG_KEY_SOURCE_LOCATION = "source_location"
        const val ARG_KEY_SOURCE_SECTION = "source_section"

        /**
         * Stores the id and the two optional source strings in arguments, where the presenter
         * initializer reads them back; null strings are stored as null and reach the presenter as
         * null.
         */
        fun newInstance(programId: Long, sourceLocation: String?, sourceSection: String?) = AudioProgramFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_KEY_PROGRAM_ID, programId)
                putString(ARG_KEY_SOURCE_LOCATION, sourceLocation)
                putString(ARG_KEY_SOURCE_SECTION, sourceSection)
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a null check,
     * so emissions that arrive after the view is gone change nothing.
     */
    private var binding: FragmentAudioProgramDetailBinding? = null

    private lateinit var callback: AudioProgramContract.Callback

    /**
     * The initializer reads the lateinit callback, so the first access must come after intents has
     * assigned it, or it throws UninitializedPropertyAccessException. Because it is lazy on the
     * fragment, one adapter and its items survive view recreation.
     */
    private val adapter by lazy {
        AudioProgramAdapter(requireContext(), callback)
    }

    /**
     * Lazy so that setupViews adds and awaitClose removes the same instance; a listener built
     * fresh for the removal would not match the one that was added.
     */
    private val offsetChangedListener by lazy {
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            onOffsetChanged(verticalOffset)
        }
    }

    /**
     * Built once per fragment on the fragment's lifecycleScope rather than the view's, so it keeps
     * running across view recreation. programId falls back to -1 only when arguments is null; a
     * bundle without the key yields 0 from getLong.
     */
    val presenter by lazy {
        DaggerAudioProgramComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also { it.inject(this) }
            .factory
            .create(
                coroutineScope = lifecycleScope,
                programId = arguments?.getLong(ARG_KEY_PROGRAM_ID) ?: -1L
            )
            .also { presenter ->
                presenter.sourceLocation = arguments?.getString(ARG_KEY_SOURCE_LOCATION)
                presenter.sourceSection = arguments?.getString(ARG_KEY_SOURCE_SECTION)
            }
    }

    /**
     * A getter, so each read builds a new cold flow whose block runs when collection starts and
     * wires every view listener to trySend. trySend does not suspend; if the channel cannot take
     * an intent, that intent is dropped and the listener is not blocked.
     */
    private val intents: Flow<AudioProgramContract.Intent>
        get() = callbackFlow {
            // Shadows the field so the listeners and the cleanup all use the view that existed
            // when collection began.
            val binding = binding
            val manager = LinearLayoutManager(requireContext())
            // Assigned before the adapter is first touched below, which the adapter's lazy
            // initializer requires.
            callback = object : AudioProgramContract.Callback {
                override fun onSelectEpisode(episodeId: Long, placement: Int) {
                    trySend(AudioProgramContract.Intent.ClickEpisode(episodeId, logPlacement = placement))
                }

                override fun onClickDescriptionMore() {
                    trySend(AudioProgramContract.Intent.ClickDescription)
                }

                override fun onClickLink(link: String) {
                    trySend(AudioProgramContract.Intent.ClickLink(link))
                }
            }
            // The kept adapter takes this view's callback; the last view's channel closed with it.
            adapter.callback = callback
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager = manager

            binding?.recyclerView?.addItemDecoration(AudioProgramItemDecoration(requireContext(), adapter))

            // Each time a row is attached to the window, a ViewRow intent carries its item and
            // adapter position; a row that is re-attached after scrolling sends it again.
            binding?.recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    val position = manager.getPosition(view)
                    // NO_POSITION means the view has no adapter position, so there is no item to
                    // report.
                    if (position == RecyclerView.NO_POSITION) return
                    trySend(
                        AudioProgramContract.Intent.ViewRow(
                            adapter.getItem(position),
                            logPlacement = position
                        )
                    )
                    // Only staging or QA builds label each attached row.
                    if (BuildUtil.isStagingOrQa()) {
                        view.contentDescription = "Audio_Episode"
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })

            // Pull-to-refresh and the error view's reload button send the same Refresh intent.
            binding?.refreshLayout?.setOnRefreshListener {
                trySend(AudioProgramContract.Intent.Refresh)
            }

            binding?.errorView?.reloadButton?.setOnClickListener {
                trySend(AudioProgramContract.Intent.Refresh)
            }
            // Back navigation goes straight to the activity and never reaches the presenter.
            binding?.toolbar?.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            binding?.backButton?.setOnClickListener {
                activity?.onBackPressed()
            }
            binding?.pushLayout?.setOnClickListener {
                trySend(AudioProgramContract.Intent.ClickNotification)
            }
            binding?.followButton?.setOnClickListener {
                trySend(AudioProgramContract.Intent.ClickFollow)
            }
            // Runs when the collecting coroutine is cancelled. Uses the binding captured when the
            // flow started, because the field is cleared in onDestroyView.
            awaitClose {
                binding?.recyclerView?.clearOnChildAttachStateChangeListeners()
                binding?.refreshLayout?.setOnClickListener(null)
                binding?.errorView?.reloadButton?.setOnClickListener(null)
                binding?.toolbar?.setOnClickListener(null)
                binding?.backButton?.setOnClickListener(null)
                binding?.pushLayout?.setOnClickListener(null)
                binding?.followButton?.setOnClickListener(null)
                binding?.appBar?.removeOnOffsetChangedListener(offsetChangedListener)
            }
        }

    /**
     * Runs on every app-bar offset change. The offset is 0 when the bar is fully expanded and
     * negative as it collapses, so refresh is allowed only at offset 0 and only while follow or
     * notification progress has not disabled those controls.
     */
    private fun onOffsetChanged(offset: Int) {
        val binding = binding ?: return
        binding.refreshLayout.isEnabled = binding.pushLayout.isEnabled && binding.followButton.isEnabled && offset >= 0
        val tb = binding.toolbar
        val vo = abs(offset)
        val trigger = binding.collapsingLayout.scrimVisibleHeightTrigger
        // Fade the toolbar in once the collapsing layout passes its scrim trigger
        if (vo > trigger) {
            tb.show()
            // Alpha ramps linearly from 0 at the trigger to 1 at full collapse: with a trigger of
            // 200 and a totalScrollRange of 400, an offset of -300 gives (300 - 200) / (400 - 200)
            // = 0.5.
            tb.alpha = (vo - trigger).toFloat() / (binding.appBar.totalScrollRange - trigger)
        } else {
            tb.gone()
        }
    }

    private fun bindPresenter() {
        // Intents go to the presenter for as long as the view exists.
        intents.onEach { presenter.sendIntent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects while the fragment is at least CREATED and its view exists; every view
            // access goes through binding?.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Null programs are skipped, so the header keeps its last content.
                    presenter.audioProgram.collect { audioProgram ->
                        audioProgram ?: return@collect
                        binding?.run {
                            // Loads the thumbnail only while the image has no drawable, so later
                            // emissions do not load it again.
                            if (thumbnailImage.drawable == null) thumbnailImage.load(audioProgram.thumbnailUrl)
                            titleText.text = audioProgram.title
                            performerText.text = audioProgram.performer
                            toolBarText.text = audioProgram.title
                            val followStatus = audioProgram.followStatus
                            // A null followStatus is treated as not following, which also hides
                            // the notification toggle.
                            if (followStatus != null && followStatus.isFollowing) {
                                followButton.onFollowed()
                                pushImage.setImageResource(
                                    if (followStatus.isEnabledNotification) R.drawable.ic_btn_push_on // 通知ON
                                    else R.drawable.ic_btn_push_off // 通知OFF
                                )
                                pushLayout.show()
                            } else {
                                followButton.onUnFollow()
                                pushLayout.gone()
                            }
                        }
                    }
                }
                launch {
                    // Each emission is diffed against a snapshot of the adapter's current items.
                    // The diff runs on the IO dispatcher, then the collector resumes on the view's
                    // scope to apply it.
                    presenter.rows.collect { rows ->
                        val items = adapter.items
                        val diff = withContext(Dispatchers.IO) {
                            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                override fun getOldListSize(): Int {
                                    return items.size
                                }

                                override fun getNewListSize(): Int {
                                    return rows.size
                                }

                                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                    // Rows match by id, and equal rows count as unchanged. Passing
                                    // false to calculateDiff skips move detection, so a reordered
                                    // row is reported as a removal plus an insertion.
                                    return rows[newItemPosition].id == items[oldItemPosition].id
                                }

                                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                    return rows[newItemPosition] == items[oldItemPosition]
                                }
                            }, false)
                        }
                        // The rows and the diff go to the adapter together; the diff is valid only
                        // against the items snapshot taken above.
                        adapter.setItems(rows, diff)
                    }
                }
                launch {
                    presenter.views.collect { view ->
                        when (view) {
                            ShowErrorView -> {
                                binding?.errorView?.errorView?.show()
                            }
                            HideErrorView -> {
                                binding?.errorView?.errorView?.hide()
                            }
                            ShowErrorMessage -> {
                                Toast.makeText(context, resources.getString(R.string.message_error_loading_retry), Toast.LENGTH_SHORT).show()
                            }
                            is EnableRefresh -> {
                                // Sets the flag directly; the next app-bar offset change
                                // recomputes it in onOffsetChanged.
                                binding?.refreshLayout?.isEnabled = view.isEnabled
                            }
                            HideRefresh -> {
                                binding?.refreshLayout?.isRefreshing = false
                            }
                            // While notification work runs, the push, follow and refresh controls
                            // are disabled. The hide action re-enables all three, refresh
                            // included, whatever the app-bar offset is, until onOffsetChanged runs
                            // again.
                            ShowNotificationProgress -> {
                                binding?.run {
                                    pushImage.hide()
                                    pushProgressBar.show()
                                    pushLayout.isEnabled = false
                                    followButton.isEnabled = false
                                    refreshLayout.isEnabled = false
                                }
                            }
                            HideNotificationProgress -> {
                                binding?.run {
                                    pushProgressBar.hide()
                                    pushImage.show()
                                    pushLayout.isEnabled = true
                                    followButton.isEnabled = true
                                    refreshLayout.isEnabled = true
                                }
                            }
                            // Follow progress disables push and refresh; the follow button's own
                            // busy state is set by onProgress and cleared by offProgress.
                            ShowFollowProgress -> {
                                binding?.run {
                                    followButton.onProgress()
                                    pushLayout.isEnabled = false
                                    refreshLayout.isEnabled = false
                                }
                            }
                            HideFollowProgress -> {
                                binding?.run {
                                    followButton.offProgress()
                                    pushLayout.isEnabled = true
                                    refreshLayout.isEnabled = true
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onViewCreated before bindPresenter. Refresh starts disabled and is turned on by
     * onOffsetChanged or by an EnableRefresh action.
     */
    private fun setupViews() {
        binding?.run {
            appBar.addOnOffsetChangedListener(offsetChangedListener)
            if (BuildUtil.isStagingOrQa()) {
                toolbar.navigationContentDescription = "backButton"
            }
            recyclerView.setHasFixedSize(true)
            refreshLayout.isEnabled = false
        }
    }

    /**
     * Keeps the binding so later callbacks can reach the views; false is passed as attachToParent,
     * so inflate does not add the root to container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentAudioProgramDetailBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root

    /**
     * Clearing binding turns later view updates into no-ops; the intents collector ends with the
     * view lifecycle and runs awaitClose on the binding it captured.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindPresenter()
    }

    /**
     * Sends Refresh only while the error view is showing and does nothing otherwise.
     */
    fun refresh() {
        if (binding?.errorView?.errorView?.isVisible == true) {
            presenter.sendIntent(AudioProgramContract.Intent.Refresh)
        }
    }

    /**
     * Reading presenter creates it if it does not exist yet, so this call may build the Dagger
     * component; the value replaces whatever came from arguments.
     */
    fun setSourceLocation(sourceLocation: String?) {
        presenter.sourceLocation = sourceLocation
    }
}
