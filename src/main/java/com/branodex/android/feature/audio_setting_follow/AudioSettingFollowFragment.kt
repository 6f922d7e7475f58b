/*
 * Shows a screen listing followed audio programs, built as a fragment that turns user input into
 * presenter intents and renders the presenter's row and view-action streams. The presenter is
 * created once per fragment and takes the fragment's lifecycleScope, while the binding, the
 * listeners and the collectors belong to each view instance. On every new view, setupViews
 * configures the list and toolbar, then observePresenter starts the intent flow and two
 * collectors. The intent flow sets the callback and first touches the adapter, so it has to start
 * before the row collector reads adapter items.
 */
package com.branodex.android.feature.audio_setting_follow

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
import com.branodex.android.entity.AudioProgram
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio.databinding.FragmentAudioSettingFollowBinding
import com.branodex.android.feature.audio_setting_follow.view.AudioSettingFollowAdapter
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioSettingFollowFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every later access uses binding?. so
     * calls made without a view do nothing.
     */
    private var binding: FragmentAudioSettingFollowBinding? = null
    /**
     * Reassigned on each view in createIntents; the adapter's lazy initializer reads it, so
     * reading the adapter before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: AudioSettingFollowContract.Callback

    /**
     * Lazy on the fragment, so one adapter and its items outlive view recreation and are attached
     * to each new RecyclerView.
     */
    private val adapter by lazy {
        AudioSettingFollowAdapter(
            requireContext(),
            callback = callback,
        )
    }

    /**
     * Built on first access, which is in observePresenter; it uses the fragment's lifecycleScope,
     * not the view's, so the presenter and its state outlive a destroyed view.
     */
    val presenter by lazy {
        DaggerAudioSettingFollowComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .apply { inject(this@AudioSettingFollowFragment) }
            .factory.create(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentAudioSettingFollowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observePresenter()
    }

    /**
     * With no binding the method returns without configuring anything.
     */
    private fun setupViews(): Unit { with(binding ?: return) {
        recyclerView.apply {
            setHasFixedSize(true)
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // In other builds children keep whatever content description the adapter gave
                    // them.
                    if (BuildUtil.isStagingOrQa().not()) return
                    // Views not bound to an adapter position get no content description
                    val isHeaderView =
                        binding?.recyclerView?.getChildAdapterPosition(view) == RecyclerView.NO_POSITION
                    if (isHeaderView) return
                    view.contentDescription =
                        "Audio_SettingFollowProgram"
                }

                override fun onChildViewDetachedFromWindow(view: View) = Unit
            })
        }
        // Only staging and QA builds label the navigation button.
        if (BuildUtil.isStagingOrQa()) {
            toolbar.setNavigationContentDescription("backButton")
        }
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Swipe refresh stays off until the presenter sends EnableRefresh.
        refreshLayout.isEnabled = false
    } }

    private fun observePresenter() {
        presenter.let { presenter ->
            createIntents()
                .onEach { presenter.sendIntent(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // repeatOnLifecycle on the view lifecycle restarts both collectors whenever that
            // lifecycle reaches CREATED again and cancels them when it falls below.
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view's lifecycleScope is cancelled as the view is
                // destroyed; the null-safe binding access skips any action that arrives without a view.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        presenter.rows
                            .collect { rows ->
                                val items = adapter.items
                                val diff = withContext(Dispatchers.IO) {
                                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                        override fun getOldListSize(): Int = items.size
                                        override fun getNewListSize(): Int = rows.size
                                        // Rows match by id; with an old list holding ids 1,2,3 and
                                        // new rows holding 2,3,4, the result removes id 1 and
                                        // inserts id 4, and moves are not detected because the
                                        // flag is false.
                                        override fun areItemsTheSame(
                                            oldItemPosition: Int,
                                            newItemPosition: Int

                                        ): Boolean {
                                            return rows[newItemPosition].id == items[oldItemPosition].id
                                        }

                                        // Uses equals, so a row with the same id but a changed
                                        // field is reported as a change at its position.
                                        override fun areContentsTheSame(
                                            oldItemPosition: Int,
                                            newItemPosition: Int
                                        ): Boolean {
                                            return rows[newItemPosition] == items[oldItemPosition]
                                        }

                                        // The payload handed to the adapter for a changed row is
                                        // the old row itself.
                                        override fun getChangePayload(
                                            oldItemPosition: Int,
                                            newItemPosition: Int
                                        ): Any = items[oldItemPosition]
                                    }, false)
                                }
                                // Runs on the main thread once withContext returns, with the new
                                // rows and the diff computed from the snapshot.
                                adapter.setItems(rows, diff)
                            }
                    }
                    launch {
                        presenter.views
                            .collect { view ->
                                when (view) {
                                    AudioSettingFollowContract.Action.View.ShowErrorView -> {
                                        binding?.errorView?.errorView?.show()
                                    }
                                    AudioSettingFollowContract.Action.View.HideErrorView -> {
                                        binding?.errorView?.errorView?.gone()
                                    }
                                    // Needs no binding; the message comes from a string resource
                                    // and shows for a short duration.
                                    AudioSettingFollowContract.Action.View.ShowErrorMessage -> {
                                        Toast.makeText(
                                            context,
                                            resources.getString(R.string.message_error_loading_retry),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    AudioSettingFollowContract.Action.View.ShowProgress -> {
                                        binding?.progressBar?.show()
                                    }
                                    AudioSettingFollowContract.Action.View.HideProgress -> {
                                        binding?.progressBar?.gone()
                                    }
                                    AudioSettingFollowContract.Action.View.EnableRefresh -> {
                                        binding?.refreshLayout?.isEnabled = true
                                    }
                                    // Only stops the refresh spinner; whether swipe refresh is
                                    // enabled stays as it was.
                                    AudioSettingFollowContract.Action.View.FinishRefresh -> {
                                        binding?.refreshLayout?.isRefreshing = false
                                    }
                                }
                            }
                    }
                }
            }
        }
    }

    private fun createIntents(): Flow<AudioSettingFollowContract.Intent> = callbackFlow {
        // Must be assigned before the adapter is first created
        callback = object : AudioSettingFollowContract.Callback {
            override fun onClickProgram(programRow: AudioSettingFollowContract.Row.ProgramRow) {
                // ClickProgram carries just the program id, while ClickFollow carries the whole
                // AudioProgram.
                trySend(AudioSettingFollowContract.Intent.ClickProgram(programRow.audioProgram.id))
            }

            override fun onClickFollowButton(audioProgram: AudioProgram) {
                trySend(AudioSettingFollowContract.Intent.ClickFollow(audioProgram))
            }
        }
        // First access to the adapter, after the callback above has been assigned. The kept
        // adapter takes this view's callback; the last view's channel closed with it.
        adapter.callback = callback
        // Each new view has a new RecyclerView, so the kept adapter and a new layout manager are
        // attached every time.
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.errorView?.reloadButton?.setOnClickListener {
            // Reload from the error view sends Initialize, while a swipe on the refresh layout
            // sends Refresh.
            trySend(AudioSettingFollowContract.Intent.Initialize)
        }
        binding?.refreshLayout?.setOnRefreshListener {
            trySend(AudioSettingFollowContract.Intent.Refresh)
        }

        // Runs when the view's lifecycleScope is cancelled. It detaches the click, refresh and child-attach
        // listeners, including the one added in setupViews.
        awaitClose {
            binding?.recyclerView?.clearOnChildAttachStateChangeListeners()
            binding?.errorView?.reloadButton?.setOnClickListener(null)
            binding?.refreshLayout?.setOnRefreshListener(null)
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): AudioSettingFollowFragment = AudioSettingFollowFragment()
    }
}
