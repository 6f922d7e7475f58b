/*
 * Shows a vertical, snapping list of ages as one tutorial page and connects it to a presenter. Row
 * clicks and Next taps become intents through a callbackFlow that lives as long as the view. After
 * each scroll, the centred row's age is sent straight to the presenter. The presenter's rows,
 * selected age, saving flag and one-off view actions are collected for the view's lifetime. These
 * drive DiffUtil list updates, the Next button's look and progress spinner, the scroll lock, and
 * moving to the next tutorial page.
 */
package com.branodex.android.feature.tutorial_new.view.age

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.tutorial_new.R
import com.branodex.android.feature.tutorial_new.TutorialActivity
import com.branodex.android.feature.tutorial_new.TutorialCallback
import com.branodex.android.feature.tutorial_new.TutorialContract
import com.branodex.android.feature.tutorial_new.databinding.FragmentAgeBinding
import com.branodex.android.feature.tutorial_new.view.age.view.AgeAdapter
import com.branodex.android.feature.tutorial_new.view.age.view.viewholder.AgeViewHolder
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AgeFragment : BaseFragment() {

    companion object {
        const val TAG = "AgeFragment"
        /**
         * Argument key for the age to centre first, read as an Int once the list is first laid
         * out. With no arguments the age is -1; with arguments but no such key, Bundle.getInt
         * gives 0.
         */
        const val ARG_KEY_AGE = "arg_key_age"
        fun newInstance(): AgeFragment {
            return AgeFragment()
        }
    }

    /**
     * Set only between onCreateView and onDestroyView, and every use is null-safe, so callbacks
     * that arrive after the view is destroyed do nothing.
     */
    private var binding: FragmentAgeBinding? = null

    /**
     * Assigned inside intentsFlow. The adapter's lazy initializer reads it, so touching the
     * adapter before that flow starts would throw UninitializedPropertyAccessException.
     */
    private lateinit var callback: AgeContract.Callback

    private var tutorialCallback: TutorialCallback? = null

    /**
     * Read by the layout manager below and set false while the presenter reports that the
     * demographic is being saved, which freezes the picker.
     */
    private var scrollEnabled = true

    private val adapter by lazy {
        AgeAdapter(requireContext(), callback)
    }

    private val layoutManager by lazy {
        // Returning false from canScrollVertically keeps the list from scrolling vertically.
        object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return scrollEnabled
            }
        }
    }

    private val onScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For a LinearSnapHelper this is the child nearest the list's centre; there is
                // none when the list has no children.
                val centerView = snapHelper.findSnapView(layoutManager) ?: return
                val ageRecycler = binding?.ageRecycler ?: return
                val position = ageRecycler.getChildAdapterPosition(centerView)
                // Stops if the holder is missing, not an AgeViewHolder, or has no bound item.
                // Because onScrolled fires for every scroll step, the same age can be sent many
                // times.
                val ageViewHolder = binding?.ageRecycler?.findViewHolderForAdapterPosition(position) as? AgeViewHolder ?: return
                val ageRow = ageViewHolder.item ?: return
                presenter.sendIntent(AgeContract.Intent.ScrollAge(ageRow.age))
            }
        }
    }

    private val snapHelper by lazy {
        LinearSnapHelper()
    }

    /**
     * The first access builds the Dagger component, injects the fragment and creates the presenter
     * on the fragment's own lifecycleScope, not the view's, so it outlives view recreation.
     */
    private val presenter by lazy {
        val component = DaggerAgeComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
        component.inject(this)
        component.factory.create(lifecycleScope)
    }

    private fun intentsFlow() = callbackFlow {
        callback = object : AgeContract.Callback {
            override fun onClickAge(position: Int) {
                // The result of trySend is ignored, so an intent sent after the channel closes is
                // dropped.
                trySend(AgeContract.Intent.ClickAge(position))
            }
        }
        // First access to adapter, so it is built here with the callback assigned just above. A
        // kept adapter takes this view's callback; the last view's channel closed with it.
        adapter.callback = callback
        binding?.ageRecycler?.adapter = adapter
        binding?.nextButton?.setOnClickListener {
            trySend(AgeContract.Intent.ClickNext)
        }

        // Runs when the view's lifecycle scope is cancelled. By then binding may already be
        // null, in which case these calls do nothing.
        awaitClose {
            // The scroll listener removed here is the one added in setupView's layout callback.
            binding?.ageRecycler?.removeOnScrollListener(onScrollListener)
            binding?.nextButton?.setOnClickListener(null)
        }
    }

    private fun setupPresenter() {
        // Collected in the view's scope, so intents stop flowing when the view is destroyed.
        intentsFlow()
            .onEach { intent -> presenter.sendIntent(intent) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // repeatOnLifecycle(CREATED) on the view lifecycle starts the four collectors once and
        // cancels them when the view is destroyed.
        with(viewLifecycleOwner.lifecycleScope) {
            launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        presenter.ageRows.collect { rows ->
                            val oldItems = adapter.items
                            // The diff runs on the IO dispatcher against the oldItems snapshot,
                            // then setItems applies it back on the main thread. Move detection is
                            // off (false).
                            adapter.setItems(
                                rows,
                                diffResult = withContext(Dispatchers.IO) {
                                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                        override fun getOldListSize(): Int = oldItems.size
                                        override fun getNewListSize(): Int = rows.size
                                        // Rows count as the same item when their ids match.
                                        // Content changes are then found by full equality.
                                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                                            rows[newItemPosition].id == oldItems[oldItemPosition].id

                                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                                            rows[newItemPosition] == oldItems[oldItemPosition]

                                        // The old row becomes the change payload, so a bind with
                                        // payloads receives the previous row.
                                        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any =
                                            oldItems[oldItemPosition]
                                    }, false)
                                }
                            )
                        }
                    }
                    launch {
                        presenter.age.collect { age ->
                            tutorialCallback?.saveAge(age)
                            // -1 means no age is chosen, and only the background changes. The
                            // click listener still sends ClickNext. For example, 25 gives
                            // bg_btn_enable and -1 gives bg_btn_disable.
                            binding?.nextButton?.setBackgroundResource(
                                if (age == -1) {
                                    R.drawable.bg_btn_disable
                                } else {
                                    R.drawable.bg_btn_enable
                                }
                            )
                        }
                    }
                    launch {
                        // While saving, the label is blanked and replaced by the progress view.
                        // The last line also locks scrolling through scrollEnabled.
                        presenter.puttingDemographic.collect { puttingDemographic ->
                            if (puttingDemographic) {
                                binding?.nextButton?.text = ""
                                binding?.buttonProgress?.show()
                            } else {
                                binding?.buttonProgress?.gone()
                                binding?.nextButton?.text = getString(R.string.tutorial_next)
                            }
                            scrollEnabled = !puttingDemographic
                        }
                    }
                    launch {
                        // Only three action types are handled, and any others fall to the no-op
                        // branch.
                        presenter.views.collect { action ->
                            when (action) {
                                is AgeContract.Action.View.ScrollToAge -> {
                                    binding?.ageRecycler?.smoothScrollToPosition(action.position)
                                }

                                is AgeContract.Action.View.MoveToNext -> {
                                    // Calls into the host activity only when it was a
                                    // TutorialActivity at attach time.
                                    tutorialCallback?.onMoveToNext(TutorialContract.Page.Age)
                                }

                                is AgeContract.Action.View.ShowErrorMessage -> {
                                    Toast.makeText(context, R.string.message_error_loading_retry, Toast.LENGTH_SHORT).show()
                                }

                                else -> Unit // no-op
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupView() {
        binding?.apply {
            ageRecycler.layoutManager = layoutManager
            snapHelper.attachToRecyclerView(ageRecycler)
            // Waits for the first layout, so the adapter items and the child sizes exist before
            // positioning.
            ageRecycler.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val currentAge = arguments?.getInt(ARG_KEY_AGE) ?: -1
                    // Dispatchers.Main posts the block, so it runs after this layout callback
                    // returns. It uses the fragment's scope, not the view's.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val adapterItems = adapter.items
                        // With argument age 30, this finds the row whose age is 30 and jumps
                        // there.
                        val position = adapterItems.indexOfFirst { ageRow -> ageRow.age == currentAge }
                        ageRecycler.scrollToPosition(position)
                        // The one-pixel smooth scroll starts a real scroll, so the snap helper
                        // settles the row at the centre.
                        ageRecycler.smoothScrollBy(0, 1)
                        // Attached last, so the ScrollAge intents it sends come from the settled,
                        // centred row onward.
                        ageRecycler.addOnScrollListener(onScrollListener)
                    }
                    // Removed on the first call, so the initial positioning happens only once per
                    // view.
                    ageRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null for any other host, and the null-safe calls below then skip saving the age
        // and navigation.
        tutorialCallback = (context as? TutorialActivity)?.tutorialCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAgeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending layout callbacks, collectors and awaitClose cleanup then see null and skip their
        // view work.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        tutorialCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView sets the layout manager and snap helper before setupPresenter's flow attaches
        // the adapter and the Next listener.
        setupView()
        setupPresenter()
    }
}
