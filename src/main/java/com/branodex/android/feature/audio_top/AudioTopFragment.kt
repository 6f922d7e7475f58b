/*
 * Shows the audio top screen as a RecyclerView list that a presenter drives through a loop of
 * intents and state. UI events are turned into `Intent`s inside a `callbackFlow` that is collected
 * in the view's lifecycle scope and passed to the presenter. These events are adapter callbacks,
 * child attaches, the reload button and pull-to-refresh. The presenter's `rows` are diffed on
 * `Dispatchers.IO` and applied to the adapter. `showGuide` toggles the guide scroll listener and
 * `hideGuideFromStack`, and `views` drives progress, error, toast, refresh and navigation. The
 * adapter, scroll listener and presenter are built lazily once per fragment and outlive each view,
 * while `binding` lives only from `onCreateView` to `onDestroyView`.
 */
package com.branodex.android.feature.audio_top

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.gone
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio.databinding.FragmentAudioTopBinding
import com.branodex.android.feature.audio_base.AudioBaseCallback
import com.branodex.android.feature.audio_base.AudioBaseFragment
import com.branodex.android.feature.audio_top.AudioTopContract.Action
import com.branodex.android.feature.audio_top.AudioTopContract.Intent
import com.branodex.android.feature.audio_top.AudioTopContract.Row
import com.branodex.android.feature.audio_top.view.AudioTopAdapter
import com.branodex.android.feature.audio_top.view.AudioTopItemDecoration
import com.branodex.android.feature.audio_top.view.AudioTopLayoutManager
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

class AudioTopFragment : BaseFragment() {

    /**
     * Reassigned each time a view's intent flow starts collecting, so it always sends into the
     * current view's channel.
     */
    private lateinit var callback: AudioTopContract.Callback

    /**
     * Built on first read from `requireContext()` and the current `callback`; `buildIntentsFlow`
     * assigns `callback` just before it first reads `adapter`.
     */
    private val adapterLazy = lazy {
        AudioTopAdapter(requireContext(), callback)
    }
    private val adapter by adapterLazy

    private val scrollListenerLazy = lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as? AudioTopLayoutManager)?.let { lm ->
                    if (lm.findFirstVisibleItemPosition() >= 2) {
                        presenter.sendIntent(Intent.HideGuide)
                    }
                }
            }
        }
    }
    private val scrollListener by scrollListenerLazy

    /**
     * Builds the Dagger component, injects this fragment and creates the presenter on the
     * fragment's `lifecycleScope`, not the view's, so one presenter serves every view this
     * fragment creates.
     */
    private val presenterLazy = lazy {
        val component = DaggerAudioTopComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build().apply {
                inject(this@AudioTopFragment)
            }
        component.factory.create(lifecycleScope)
    }
    val presenter: AudioTopPresenter by presenterLazy

    private var binding: FragmentAudioTopBinding? = null
    private var audioBaseCallback: AudioBaseCallback? = null

    // プッシュ経由で開いた場合、最初の1回はガイドを閉じない
    private var pushGuideShown = false

    /**
     * Stays a no-op except while the presenter reports the guide as shown, and is reset whenever
     * the view's intent flow closes.
     */
    var hideGuideFromStack: () -> Unit = {}

    /**
     * The flow is cold: the block runs, and wires the listeners, only when `setupPresenter` starts
     * collecting it. Events are sent with `trySend`, whose failure result is ignored, so an event
     * is dropped if the channel is full or closed.
     */
    private fun buildIntentsFlow(): Flow<Intent> = callbackFlow {
        // アダプターからのイベントをIntentとして送信する
        callback = object : AudioTopContract.Callback {
            override fun onClickSetting() {
                trySend(Intent.ClickSetting)
            }

            override fun onHideGuide() {
                trySend(Intent.HideGuide)
            }

            override fun onSelectEpisode(
                programId: Long,
                episodeId: Long,
                sectionType: String,
                logPlacement: Int,
            ) {
                trySend(Intent.ClickEpisode(programId, episodeId, sectionType, logPlacement))
            }

            override fun onSelectGenre(genreId: Long) {
                trySend(Intent.ClickGenre(genreId))
            }

            override fun onSelectProgram(
                programId: Long,
                sectionType: String,
                logPlacement: Int,
            ) {
                trySend(Intent.ClickProgram(programId, sectionType, logPlacement))
            }

            override fun onViewEpisodeRowInCarousel(
                programId: Long,
                episodeId: Long,
                sectionType: String,
                logPlacement: Int,
            ) {
                trySend(Intent.ViewEpisodeRowInCarousel(programId, episodeId, sectionType, logPlacement))
            }

            override fun onViewProgramRowInCarousel(
                programId: Long,
                sectionType: String,
                logPlacement: Int,
            ) {
                trySend(Intent.ViewProgramRowInCarousel(programId, sectionType, logPlacement))
            }
        }
        // The kept adapter takes this view's callback; the last view's channel closed with it.
        adapter.callback = callback

        // The layout manager and item decoration are created anew for each view and both read the
        // kept adapter.
        binding?.recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = AudioTopLayoutManager(requireContext(), 2, adapter)
            it.addItemDecoration(AudioTopItemDecoration(requireContext(), adapter))
            it.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Resolves the attached child to its adapter position, which is `NO_POSITION`
                    // while that position is not yet known.
                    val recyclerView = this@AudioTopFragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
                    val pos = recyclerView.getChildAdapterPosition(view)

                    // 位置が取れない場合は処理しない
                    if (pos == RecyclerView.NO_POSITION) return
                    val row = adapter.getItem(pos) as Row
                    trySend(Intent.ViewRow(row))

                    // Only in staging or QA builds: tags the row view for lookup, e.g. a
                    // `Row.Program` gets `"Audio_ListProgram"`, and any unmatched row type gets
                    // `"Audio_"`.
                    if (BuildUtil.isStagingOrQa()) {
                        val type = when (row) {
                            is Row.SectionHeader -> "SectionTitle"
                            is Row.Program -> "ListProgram"
                            is Row.AudioCarousel -> "History"
                            is Row.AudioMultiCarousel -> "Recommendation"
                            is Row.AudioFollowingPrograms -> "Following"
                            is Row.AudioGenreCarousel -> "Genre"
                            is Row.Progress -> "Progress"
                            else -> ""
                        }
                        view.contentDescription = "Audio_$type"
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    // 処理なし
                }
            })
        }

        binding?.errorLayout?.reloadCharacterButton?.setOnClickListener {
            trySend(Intent.Initialize)
        }

        // Clears the recycled view pool along with sending `Refresh`, so holders cached for the
        // old rows are not reused.
        binding?.refreshLayout?.setOnRefreshListener {
            trySend(Intent.Refresh)
            binding?.recyclerView?.recycledViewPool?.clear()
        }

        // This runs when the view's `lifecycleScope` is cancelled. It detaches every listener registered
        // above and resets `hideGuideFromStack` to a no-op.
        awaitClose {
            binding?.recyclerView?.clearOnChildAttachStateChangeListeners()
            binding?.recyclerView?.clearOnScrollListeners()
            hideGuideFromStack = {}
            binding?.errorLayout?.reloadCharacterButton?.setOnClickListener(null)
            binding?.refreshLayout?.setOnRefreshListener(null)
        }
    }

    private fun setupPresenter() {
        // This is null when the fragment has no arguments or `newInstance` received null.
        presenter.sourceLocation = arguments?.getString(ARG_KEY_SOURCE_LOCATION)

        // Collecting here ties the intent channel to the view; when the view is destroyed this
        // scope is cancelled and the `awaitClose` cleanup runs.
        buildIntentsFlow().onEach {
            presenter.sendIntent(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // The three collectors restart whenever the view lifecycle reaches CREATED again and
            // stop when it falls below, which in practice means when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.rows.collect { rows ->
                        val oldItems = adapter.items
                        // The diff compares a snapshot of the current items with the new rows off
                        // the main thread. Identity is by `id` and content by equality, and moves
                        // are not detected, so a reordered row is reported as a removal plus an
                        // insertion. The old row is given as the change payload.
                        val diff = withContext(Dispatchers.IO) {
                            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                override fun areItemsTheSame(oldPos: Int, newPos: Int) =
                                    rows[newPos].id == oldItems[oldPos].id

                                override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                                    rows[newPos] == oldItems[oldPos]

                                override fun getOldListSize() = oldItems.size

                                override fun getNewListSize() = rows.size

                                override fun getChangePayload(oldPos: Int, newPos: Int) = oldItems[oldPos]
                            }, false)
                        }
                        // List and diff are applied together; `collect` handles each emission in
                        // turn, so the next diff starts only after this one is applied.
                        adapter.setItems(rows, diff)
                    }
                }

                launch {
                    presenter.showGuide.collect { show ->
                        if (show) {
                            // スクロール時にガイドを閉じるIntentを送信するためリスナーを追加する
                            binding?.recyclerView?.addOnScrollListener(scrollListener)
                            // For a push-opened screen, the first call only marks `pushGuideShown`
                            // and later calls send `HideGuide`; for any other source every call
                            // sends it.
                            hideGuideFromStack = {
                                if (presenter.sourceLocation == Location.Push.value && !pushGuideShown) {
                                    pushGuideShown = true
                                } else {
                                    presenter.sendIntent(Intent.HideGuide)
                                }
                            }
                        } else {
                            binding?.recyclerView?.removeOnScrollListener(scrollListener)
                            hideGuideFromStack = {}
                        }
                    }
                }

                launch {
                    presenter.views.collect { action ->
                        when (action) {
                            is Action.View.ShowProgress -> {
                                binding?.progressBar?.show()
                            }
                            is Action.View.HideProgress -> {
                                binding?.progressBar?.gone()
                            }
                            is Action.View.ShowErrorView -> {
                                // `ImpressErrorView` is sent only when the error container exists
                                // in the current binding.
                                binding?.errorLayout?.errorCharacterContainer?.also {
                                    it.show()
                                    presenter.sendIntent(Intent.ImpressErrorView)
                                }
                            }
                            is Action.View.HideErrorView -> {
                                binding?.errorLayout?.errorCharacterContainer?.gone()
                            }
                            is Action.View.ShowErrorMessage -> {
                                Toast.makeText(
                                    context,
                                    resources.getString(R.string.message_error_loading_try_again),
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                            is Action.View.EnableRefresh -> {
                                binding?.refreshLayout?.isEnabled = true
                            }
                            is Action.View.HideRefresh -> {
                                binding?.refreshLayout?.isRefreshing = false
                            }
                            is Action.View.Navigate -> {
                                // Navigation goes through the parent's callback captured in
                                // `onAttach`; if it is null, the action is ignored.
                                audioBaseCallback?.navigate(action.location)
                            }
                            else -> {
                                // 処理なし
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.setHasFixedSize(true)
        // Pull-to-refresh stays disabled until the presenter emits `EnableRefresh`.
        binding?.refreshLayout?.isEnabled = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // `requireParentFragment()` throws when this fragment is not nested in another; the
        // callback stays null if the parent is not an `AudioBaseFragment`.
        audioBaseCallback = (requireParentFragment() as? AudioBaseFragment)?.audioBaseCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAudioTopBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the kept adapter before dropping the binding keeps the old RecyclerView from
        // being held through the adapter.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        audioBaseCallback = null
    }

    fun onRedisplayView() {
        // Nothing is re-reported until rows have been loaded.
        if (adapter.items.isEmpty()) return

        // Then every visible row is re-sent as `ViewRow`, and visible carousel holders are told to
        // redisplay. `coerceAtLeast(0)` turns a first position of -1 into 0, e.g. first 3 and last
        // 6 report rows 3 to 6, while -1 and -1 give the empty range 0..-1.
        presenter.sendIntent(Intent.RedisplayView)

        (binding?.recyclerView?.layoutManager as? AudioTopLayoutManager)?.let { lm ->
            for (pos in lm.findFirstVisibleItemPosition().coerceAtLeast(0)..lm.findLastVisibleItemPosition()) {
                presenter.sendIntent(Intent.ViewRow(adapter.getItem(pos)))
                val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(pos)
                (holder as? AudioTopContract.AudioCarouselView)?.onRedisplayView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The RecyclerView is configured before the presenter wiring that sets its adapter and
        // layout manager.
        setupRecyclerView()
        setupPresenter()
    }

    fun refresh() {
        // エラー画面が表示されている場合、再度初期化する
        if (binding?.errorLayout?.errorCharacterContainer?.isVisible == true) {
            presenter.sendIntent(Intent.Initialize)
        }
    }

    fun scrollToTop() {
        // Requires a created view; `view!!` throws otherwise.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
    }

    fun setSourceLocation(sourceLocation: String?) {
        // Replaces the value read from the arguments, and may build the presenter on first use.
        presenter.sourceLocation = sourceLocation
    }

    companion object {
        private const val ARG_KEY_SOURCE_LOCATION = "arg_key_source_location"

        const val TAG = "AudioTopFragment"

        /**
         * The source location goes into the arguments bundle, which the framework restores when
         * the fragment is recreated, so `setupPresenter` can read it again.
         */
        fun newInstance(
            sourceLocation: String?,
        ): AudioTopFragment {
            return AudioTopFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_SOURCE_LOCATION, sourceLocation)
                }
            }
        }
    }
}
