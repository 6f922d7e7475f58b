/*
 * Shows the programs of one audio genre in a two-column list and connects user input to a
 * presenter that drives what is shown. View events (reload, pull-to-refresh, program clicks and
 * program rows coming on screen) become intents through a callbackFlow and are sent to the
 * presenter. Two collectors apply the presenter's row lists through DiffUtil and its view actions
 * to the bound views. The presenter and adapter last as long as the fragment, while the binding,
 * the collectors and the listeners last only as long as the view.
 */
package com.branodex.android.feature.audio_genre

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
import com.branodex.android.entity.AudioProgram
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio.databinding.FragmentAudioGenreBinding
import com.branodex.android.feature.audio_genre.view.AudioGenreAdapter
import com.branodex.android.feature.audio_genre.view.AudioGenreLayoutManager
import com.branodex.android.feature.audio_top.view.AudioTopItemDecoration
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioGenreFragment : BaseFragment() {

    companion object {
        const val ARG_KEY_GENRE_ID = "genre_id"

        /**
         * The genre id travels in the arguments bundle; the presenter reads it back with -1 as the
         * value when the arguments or the key are missing.
         */
        fun newInstance(genreId: Long) = AudioGenreFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_KEY_GENRE_ID, genreId)
            }
        }
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView, and every access goes
     * through ?. so events that arrive outside that window do nothing.
     */
    private var binding: FragmentAudioGenreBinding? = null

    /**
     * Assigned anew in createIntentFlow each time the view is created; the adapter's lazy
     * initializer reads it, so it must be set before the adapter is first touched.
     */
    private lateinit var callback: AudioGenreContract.Callback

    private val adapter by lazy {
        AudioGenreAdapter(requireContext(), callback)
    }

    /**
     * Builds the component, injects this fragment, then uses the injected factory to create a
     * presenter scoped to the fragment's lifecycleScope, not the view's, so it outlives view
     * recreation.
     */
    val presenter by lazy {
        DaggerAudioGenreComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also {
                it.inject(this)
            }
            .factory
            .create(lifecycleScope, arguments?.getLong(ARG_KEY_GENRE_ID, -1L) ?: -1L)
    }

    /**
     * trySend does not suspend, so these helpers can be called from plain click listeners; a send
     * to a closed channel is dropped.
     */
    private fun ProducerScope<AudioGenreContract.Intent>.sendInitialize(v: View) = trySend(AudioGenreContract.Intent.Initialize)
    private fun ProducerScope<AudioGenreContract.Intent>.sendRefresh() = trySend(AudioGenreContract.Intent.Refresh)
    /**
     * Back navigation goes straight to the activity and never reaches the presenter.
     */
    private fun ProducerScope<AudioGenreContract.Intent>.handleBackClick(v: View?) {
        activity?.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAudioGenreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupPresenter()
    }

    private fun setupPresenter() {
        // Intents are forwarded for the view's lifetime; cancelling the view scope closes the
        // callbackFlow and runs its awaitClose block.
        createIntentFlow()
            .onEach(presenter::sendIntent)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // With State.CREATED the collectors start once the view exists and are cancelled only
            // when the view lifecycle is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.rows.collect { newRows ->
                        val oldRows = adapter.items
                        // The diff is computed off the main thread, then applied to the adapter
                        val diffResult = withContext(Dispatchers.IO) {
                            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                override fun getOldListSize() = oldRows.size
                                override fun getNewListSize() = newRows.size
                                // The payload is the new row itself, so the adapter can rebind a
                                // changed item without a full rebind.
                                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = newRows[newItemPosition]
                                // Rows are matched by id, so a row that keeps id 7 but changes its
                                // title is reported as changed, not as removed and inserted.
                                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = newRows[newItemPosition].id == oldRows[oldItemPosition].id
                                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = newRows[newItemPosition] == oldRows[oldItemPosition]
                            }, false)
                        }
                        // The diff was computed against the oldRows snapshot taken before
                        // switching threads, and it is applied together with the new list.
                        adapter.setItems(newRows, diffResult)
                    }
                }
                launch {
                    presenter.views.collect { viewModel ->
                        when (viewModel) {
                            is AudioGenreContract.Action.View.SetTitle -> binding?.titleText?.text = viewModel.title
                            AudioGenreContract.Action.View.ShowErrorView -> binding?.errorView?.errorView?.show()
                            AudioGenreContract.Action.View.HideErrorView -> binding?.errorView?.errorView?.gone()
                            // Load errors that leave content on screen are reported with a short
                            // toast instead of the error view.
                            AudioGenreContract.Action.View.ShowErrorMessage -> Toast.makeText(context, resources.getString(R.string.message_error_loading_retry), Toast.LENGTH_SHORT).show()
                            AudioGenreContract.Action.View.ShowProgress -> binding?.progressBar?.show()
                            AudioGenreContract.Action.View.HideProgress -> binding?.progressBar?.gone()
                            AudioGenreContract.Action.View.EnableRefresh -> binding?.refreshLayout?.isEnabled = true
                            AudioGenreContract.Action.View.FinishRefresh -> binding?.refreshLayout?.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    private fun createIntentFlow(): Flow<AudioGenreContract.Intent> = callbackFlow {
        callback = object : AudioGenreContract.Callback {
            override fun onClickProgram(audioProgram: AudioProgram, placement: Int) {
                trySend(AudioGenreContract.Intent.ClickProgram(audioProgram.id, placement))
            }
        }
        // The kept adapter takes this view's callback; the last view's channel closed with it.
        adapter.callback = callback
        binding?.recyclerView?.adapter = adapter
        // Two spans per row; the layout manager and the item decoration both receive the adapter.
        binding?.recyclerView?.layoutManager = AudioGenreLayoutManager(requireContext(), 2, adapter)
        binding?.recyclerView?.addItemDecoration(AudioTopItemDecoration(requireContext(), adapter))
        binding?.recyclerView?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) = Unit
            override fun onChildViewAttachedToWindow(view: View) {
                // NO_POSITION is returned for views whose adapter position is not yet known, and
                // such views are skipped.
                val position = requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    (adapter.getItem(position) as? AudioGenreContract.Row.ProgramRow)?.let {
                        trySend(AudioGenreContract.Intent.AttachChild(it.audioProgram.id, position))
                    }
                    if (BuildUtil.isStagingOrQa()) {
                        // The content description is set only in staging or QA builds.
                        view.contentDescription = "Audio_GenreProgram"
                    }
                }
            }
        })
        binding?.errorView?.reloadButton?.setOnClickListener { sendInitialize(it) }
        binding?.refreshLayout?.setOnRefreshListener { sendRefresh() }
        binding?.toolbar?.setNavigationOnClickListener { handleBackClick(it) }
        // Keeps the flow open until the view's lifecycleScope is cancelled, then detaches every listener
        // registered above.
        awaitClose {
            // Removing the listeners stops the detached channel from receiving further sends from
            // views that may still be alive.
            binding?.recyclerView?.clearOnChildAttachStateChangeListeners()
            binding?.errorView?.reloadButton?.setOnClickListener(null)
            binding?.refreshLayout?.setOnRefreshListener(null)
            binding?.toolbar?.setNavigationOnClickListener(null)
        }
    }

    private fun setupViews() {
        binding?.let {
            if (BuildUtil.isStagingOrQa()) {
                it.toolbar.setNavigationContentDescription("backButton")
            }
            it.recyclerView.setHasFixedSize(true)
            // Pull-to-refresh starts disabled and becomes usable only when the presenter emits
            // EnableRefresh.
            it.refreshLayout.isEnabled = false
        }
    }
}
