/*
 * Shows a three-column grid of audio genres for one tutorial step and wires it to a presenter in
 * both directions. onViewCreated prepares the list, then setupPresenter runs the flow from
 * intents(), which turns genre taps, reload taps and next taps into Intent values passed to
 * sendIntent. It also collects the presenter's rows and views streams back into the adapter and
 * widgets. The adapter, callback and presenter live as long as the fragment, while the binding and
 * every collection live only as long as the view, so a recreated view wires them up again.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.AudioGenre
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio.databinding.FragmentAudioTutorialGenreBinding
import com.branodex.android.feature.audio_tutorial.AudioTutorialCallback
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.AudioTutorialGenreContract.Action
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_genre.view.AudioTutorialGenreAdapter
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AudioTutorialGenreFragment : BaseFragment() {

  /**
   * Non-null only between onCreateView and onDestroyView. Every use goes through a safe call, so
   * emissions that arrive after the view is gone change nothing.
   */
  private var binding: FragmentAudioTutorialGenreBinding? = null

  /**
   * Reads callback on first access, so intents() must assign callback before anything touches
   * adapter, or the lateinit read throws.
   */
  private val adapter by lazy {
    AudioTutorialGenreAdapter(requireContext(), callback)
  }

  /**
   * Created at most once per fragment and only forwards to genreClickHandler, so the adapter keeps
   * one object while each view's flow swaps in its own handler.
   */
  private lateinit var callback: AudioTutorialGenreContract.Callback

  private var genreClickHandler: ((AudioGenre) -> Unit)? = null

  private var audioTutorialCallback: AudioTutorialCallback? = null

  companion object {
    const val TAG = "AudioTutorialGenreFragment"

    fun newInstance(audioTutorialCallback: AudioTutorialCallback): AudioTutorialGenreFragment {
      val fragment = AudioTutorialGenreFragment()
      // This is held only in memory. An instance made without newInstance has it null, and the
      // navigation call below then goes to the parent tutorial.
      fragment.audioTutorialCallback = audioTutorialCallback
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentAudioTutorialGenreBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupRecyclerView()
    setupPresenter()
  }

  /**
   * Built on first access from onViewCreated, after injecting this fragment, with the fragment's
   * lifecycleScope rather than the view's, so the same presenter serves a recreated view.
   */
  val presenter by lazy {
    val component = DaggerAudioTutorialGenreComponent.builder()
      .appComponent(applicationComponent)
      .activityModule(createActivityModule())
      .build()
    with(component) {
      inject(this@AudioTutorialGenreFragment)
      factory.create(lifecycleScope)
    }
  }

  /**
   * Each collection installs its own genre handler and listeners. awaitClose removes them when
   * that collection is cancelled, so taps on an old view send nothing.
   */
  private fun intents() = callbackFlow {
    if (!::callback.isInitialized) {
      callback = object : AudioTutorialGenreContract.Callback {
        override fun onClickGenre(audioGenre: AudioGenre) {
          genreClickHandler?.invoke(audioGenre)
        }
      }
    }
    genreClickHandler = { audioGenre ->
      trySend(AudioTutorialGenreContract.Intent.ClickGenre(audioGenre.id))
    }

    binding?.recyclerView?.adapter = adapter
    binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)

    // Only in staging or QA builds does each attached grid cell get the fixed content description
    // below.
    if (BuildUtil.isStagingOrQa()) {
      binding?.recyclerView?.addOnChildAttachStateChangeListener(object :
        RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
          // Views with no adapter position keep their description.
          if (binding?.recyclerView?.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) return

          view.contentDescription =
            "Audio_TutorialGenre"
        }

        override fun onChildViewDetachedFromWindow(view: View) {
          // Do nothing.
        }
      })
    }

    binding?.errorView?.reloadCharacterButton?.setOnClickListener {
      trySend(AudioTutorialGenreContract.Intent.Initialize)
    }

    binding?.nextButton?.setOnClickListener {
      trySend(AudioTutorialGenreContract.Intent.ClickNext)
    }

    awaitClose {
      genreClickHandler = null
      binding?.recyclerView?.clearOnChildAttachStateChangeListeners()
      binding?.errorView?.reloadCharacterButton?.setOnClickListener(null)
      binding?.nextButton?.setOnClickListener(null)
    }
  }

  private fun setupPresenter() {
    presenter.apply {
      // Intents reach the presenter until the view's lifecycle scope ends.
      intents().onEach { sendIntent(it) }
        .launchIn(viewLifecycleOwner.lifecycleScope)

      viewLifecycleOwner.lifecycleScope.launch {
        // CREATED keeps both collectors running for the whole life of the view, not only while it
        // is started.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
          launch {
            rows.collect { rows ->
              val oldList = adapter.items

              val result = withContext(Dispatchers.IO) {
                // Items match by id and contents by equality. With old [A, B] and new [A, B2, C],
                // where B2 shares B's id but differs, B is reported as changed with old B as its
                // payload and C as inserted. Moves are not detected.
                val callback = object : DiffUtil.Callback() {
                  override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                  ) = rows[newItemPosition].id == oldList[oldItemPosition].id

                  override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                  ) = rows[newItemPosition] == oldList[oldItemPosition]

                  override fun getOldListSize() = oldList.size

                  override fun getNewListSize() = rows.size

                  override fun getChangePayload(
                    oldItemPosition: Int,
                    newItemPosition: Int
                  ) = oldList[oldItemPosition]
                }

                DiffUtil.calculateDiff(callback, false)
              }

              adapter.setItems(rows, result)
              binding?.nextButton?.let {
                // selected is compared with true, so a null flag counts as unselected, and one
                // selected row is enough for the enabled background.
                if (rows.any { genreRow -> genreRow.audioGenre.selected == true }) {
                  it.setBackgroundResource(R.drawable.bg_btn_enable)
                } else {
                  it.setBackgroundResource(
                    R.drawable.bg_btn_disable
                  )
                }
              }
            }
          }

          launch {
            views.collect { action ->
              when (action) {
                Action.View.ShowErrorView -> {
                  // The impression intent is sent only when the chain yields a non-null value, so
                  // nothing is reported once the binding is gone.
                  binding?.errorView?.errorCharacterContainer?.show()?.also {
                    sendIntent(
                      AudioTutorialGenreContract.Intent.ImpressErrorView
                    )
                  }
                }
                Action.View.HideErrorView -> binding?.errorView?.errorCharacterContainer?.gone()
                Action.View.ShowButton -> binding?.nextButton?.show()
                Action.View.HideButton -> binding?.nextButton?.hide()
                Action.View.ShowProgress -> binding?.progressBar?.show()
                Action.View.HideProgress -> binding?.progressBar?.gone()
                is Action.View.NavigateToFollows -> {
                  // A restored page has no callback of its own; its parent tutorial is one.
                  (audioTutorialCallback ?: parentFragment as? AudioTutorialCallback)
                    ?.onNavigateToFollowTutorial(action.audioGenres)
                }
              }
            }
          }
        }
      }
    }
  }

  private fun setupRecyclerView() {
    // Runs before intents() attaches the adapter and the layout manager.
    binding?.recyclerView?.setHasFixedSize(true)
  }
}
