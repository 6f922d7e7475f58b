package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.entity.AudioGenre
import com.branodex.android.entity.AudioProgram
import com.branodex.android.feature.audio.databinding.FragmentAudioTutorialFollowBinding
import com.branodex.android.feature.audio_tutorial.AudioTutorialCallback
import com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow.view.AudioTutorialFollowAdapter
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.launch

/**
 * The second tutorial page: programs of the genres picked on the first page, the leading ones
 * preselected. Start follows the selected programs and finishes the tutorial through the callback.
 */
class AudioTutorialFollowFragment : BaseFragment() {

    var binding: FragmentAudioTutorialFollowBinding? = null

    lateinit var presenter: AudioTutorialFollowPresenter

    /**
     * Held only in memory, like the genres: an instance made without newInstance has none.
     */
    var callback: AudioTutorialCallback? = null

    private var audioGenres: List<AudioGenre> = emptyList()

    val adapter by lazy {
        AudioTutorialFollowAdapter(requireContext(), object : AudioTutorialFollowContract.Callback {
            override fun onClickProgram(audioProgram: AudioProgram) {
                presenter.sendIntent(AudioTutorialFollowContract.Intent.ClickProgram(audioProgram.id))
            }
        })
    }

    companion object {
        const val TAG = "AudioTutorialFollowFragment"

        fun newInstance(
            audioTutorialCallback: AudioTutorialCallback,
            audioGenres: List<AudioGenre>
        ): AudioTutorialFollowFragment {
            val fragment = AudioTutorialFollowFragment()
            fragment.callback = audioTutorialCallback
            fragment.audioGenres = audioGenres
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = DaggerAudioTutorialFollowComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
        component.inject(this)
        presenter = component.factory.create(lifecycleScope, audioGenres)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAudioTutorialFollowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        binding?.startButton?.setOnClickListener {
            presenter.sendIntent(AudioTutorialFollowContract.Intent.ClickStart)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            RepeatOnCreateBlock(viewLifecycleOwner, presenter, this@AudioTutorialFollowFragment)()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.startButton?.setOnClickListener(null)
        binding?.recyclerView?.adapter = null
        binding = null
    }
}

/**
 * Rows count as the same item by id and as unchanged by equality; moves are not detected.
 */
internal fun calculateDiff(
    newRows: List<AudioTutorialFollowContract.FollowRow>,
    oldRows: List<AudioTutorialFollowContract.FollowRow>
): DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
    override fun getOldListSize() = oldRows.size

    override fun getNewListSize() = newRows.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newRows[newItemPosition].id == oldRows[oldItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newRows[newItemPosition] == oldRows[oldItemPosition]
}, false)
