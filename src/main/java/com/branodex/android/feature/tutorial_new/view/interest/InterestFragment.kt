/*
 * Shows the interest-picking page of a tutorial: it turns view clicks into a flow of
 * InterestContract intents, passes them to a presenter, and draws the presenter's row list, button
 * state and one-off view actions. onCreateView inflates the binding, then onViewCreated sets the
 * layout manager and calls setupPresenter, whose intents() block assigns the row callback before
 * the lazy adapter first reads it. Every view access goes through the nullable binding, so
 * emissions after onDestroyView do nothing.
 */
package com.branodex.android.feature.tutorial_new.view.interest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.tutorial_new.R
import com.branodex.android.feature.tutorial_new.TutorialActivity
import com.branodex.android.feature.tutorial_new.TutorialCallback
import com.branodex.android.feature.tutorial_new.TutorialContract
import com.branodex.android.feature.tutorial_new.databinding.FragmentInterestBinding
import com.branodex.android.feature.tutorial_new.view.interest.view.InterestAdapter
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InterestFragment : BaseFragment() {

    internal var binding: FragmentInterestBinding? = null

    /**
     * Assigned only inside the intents() block; reading the adapter before that block runs throws
     * UninitializedPropertyAccessException, because the lazy adapter passes this field to its
     * constructor.
     */
    private lateinit var callback: InterestContract.Callback

    internal var tutorialCallback: TutorialCallback? = null

    /**
     * Lets the row callback, which is created outside the channel's send API, forward clicks into
     * the current intents() channel through trySend.
     */
    private var intentSink: ((InterestContract.Intent) -> Unit)? = null

    private val adapter: InterestAdapter by lazy {
        InterestAdapter(requireContext(), callback)
    }

    /**
     * Lazy, so the component is built and the fragment injected once per fragment instance. The
     * presenter is bound to the fragment's lifecycleScope, not the view's, so it can outlive a
     * destroyed view.
     */
    private val presenter: InterestPresenter by lazy {
        DaggerInterestComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also { component ->
                component.inject(this)
            }
            .factory
            .create(lifecycleScope)
    }

    /**
     * trySend does not suspend and fails rather than waits when the channel buffer is full.
     * awaitClose keeps the flow open until its collector is cancelled, then removes the button
     * listeners.
     */
    private fun intents(): Flow<InterestContract.Intent> = callbackFlow {
        intentSink = { trySend(it) }
        callback = object : InterestContract.Callback {
            override fun onClickInterest(interestRowId: Long, interestId: String) {
                intentSink?.invoke(InterestContract.Intent.ClickInterest(interestRowId, interestId))
            }
        }
        binding?.interestRecycler?.adapter = adapter
        binding?.nextButton?.setOnClickListener { trySend(InterestContract.Intent.ClickNext) }
        binding?.errorLayout?.errorView?.findViewById<Button>(R.id.reloadButton)?.setOnClickListener {
            trySend(InterestContract.Intent.LoadInterest)
        }
        awaitClose {
            binding?.nextButton?.setOnClickListener(null)
            binding?.errorLayout?.errorView?.findViewById<Button>(R.id.reloadButton)?.setOnClickListener(null)
        }
    }

    private fun setupPresenter() = with(presenter) {
        // Collected in the view's scope, so each new view starts a fresh intents() flow that
        // rewires its listeners.
        intents().onEach { sendIntent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors below run only while the fragment's view is at least CREATED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each collect never returns on its own, so each stream needs its own child
                // coroutine to run alongside the others.
                launch {
                    interestRows.collect { interestRows ->
                        val employeeDiffCallback = object : DiffUtil.Callback() {
                            // Both lists are captured when the callback is built, so the diff
                            // compares a fixed snapshot even though setItems replaces
                            // adapter.items later.
                            private val oldList = adapter.items
                            private val newList = interestRows

                            override fun getOldListSize() = oldList.size
                            override fun getNewListSize() = newList.size
                            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                                return newList[newPos].id == oldList[oldPos].id
                            }

                            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                                return newList[newPos] == oldList[oldPos]
                            }

                            // Returns the whole new row as the payload. Example: old [A, B] and
                            // new [A, B'], where B' has B's id but different contents, gives one
                            // change at position 1 with payload B'.
                            override fun getChangePayload(oldPos: Int, newPos: Int): Any {
                                return newList[newPos]
                            }
                        }
                        // The diff runs off the main thread with move detection off; execution
                        // then resumes on the collector's thread before setItems touches the
                        // adapter.
                        val diffResult = withContext(Dispatchers.IO) {
                            DiffUtil.calculateDiff(employeeDiffCallback, false)
                        }
                        adapter.setItems(interestRows, diffResult)
                        // True when at least one row has firstClicked or secondClicked set; if no
                        // row does, the disabled background is shown. The click listener stays set
                        // in both cases.
                        val checked = interestRows.any { it.firstClicked || it.secondClicked }
                        binding?.nextButton?.setBackgroundResource(
                            if (checked) R.drawable.bg_btn_enable else R.drawable.bg_btn_disable
                        )
                    }
                }
                launch {
                    puttingInterests.collect { puttingInterests ->
                        if (puttingInterests) {
                            binding?.nextButton?.text = ""
                            binding?.buttonProgress?.show()
                        } else {
                            binding?.buttonProgress?.gone()
                            binding?.nextButton?.text = getString(R.string.tutorial_next)
                        }
                    }
                }
                launch {
                    views.collect { view ->
                        when (view) {
                            InterestContract.Action.View.ShowProgress -> {
                                // Hides any earlier error view so that a retry shows only the
                                // loader.
                                binding?.errorLayout?.errorView?.gone()
                                binding?.progressBar?.show()
                            }
                            InterestContract.Action.View.HideProgress -> {
                                binding?.progressBar?.gone()
                            }
                            InterestContract.Action.View.MoveToNext -> {
                                tutorialCallback?.onMoveToNext(TutorialContract.Page.Interest)
                            }
                            InterestContract.Action.View.ShowErrorView -> {
                                binding?.errorLayout?.errorView?.show()
                            }
                            InterestContract.Action.View.ShowErrorMessage -> {
                                Toast.makeText(context, R.string.message_error_loading_retry, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupRecycler() {
        binding?.interestRecycler?.layoutManager = LinearLayoutManager(context)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null unless the host is a TutorialActivity, and then MoveToNext does nothing.
        tutorialCallback = (context as? TutorialActivity)?.tutorialCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        binding = FragmentInterestBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; any collector that is still running then hits only null-safe
        // calls.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that the fragment holds nothing from the host activity after it detaches.
        tutorialCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before setupPresenter attaches the adapter through intents().
        setupRecycler()
        setupPresenter()
    }

    companion object {
        const val TAG = "InterestFragment"

        fun newInstance() = InterestFragment()
    }
}
