/*
 * Shows a snapping vertical age list and three gender buttons, turns taps and scroll positions
 * into contract intents for a presenter, and redraws the screen from the presenter's flows.
 * Reading the intents property builds a callbackFlow; collecting it hooks up the adapter, the
 * scroll listener and the button listeners, and cancelling it removes them. The presenter's
 * ageRows, isSaveEnabled, gender, puttingDemographic and views flows are each collected in their
 * own coroutine, tied to the view's lifecycle. setupView fits the list and buttons to the measured
 * screen with one-shot global layout listeners. The adapter, presenter and layout manager are lazy
 * and live as long as the fragment instance, while binding lives only as long as one view.
 */
package com.branodex.android.feature.tutorial_simplify.view.age_gender

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.branodex.android.entity.Gender
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.tutorial_simplify.R
import com.branodex.android.feature.tutorial_simplify.SimplifyTutorialActivity
import com.branodex.android.feature.tutorial_simplify.SimplifyTutorialCallback
import com.branodex.android.feature.tutorial_simplify.databinding.FragmentAgeGenderBinding
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AgeGenderFragment : BaseFragment() {
    companion object {
        const val TAG = "AgeGenderFragment"
        /**
         * The first layout pass scrolls to the row whose age equals this value; if no row matches,
         * indexOfFirst gives -1 as the scroll index.
         */
        const val DEFAULT_AGE = -1

        fun newInstance(): AgeGenderFragment {
            return AgeGenderFragment()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through a null check.
     */
    var binding: FragmentAgeGenderBinding? = null
    /**
     * Set from the hosting SimplifyTutorialActivity in onAttach and again in onViewCreated; while
     * it is null, the TryNow and Skip views have no effect.
     */
    var tutorialCallback: SimplifyTutorialCallback? = null
    /**
     * Assigned only inside the intents flow body; reading adapter before that first assignment
     * throws UninitializedPropertyAccessException, because the lazy adapter reads this field.
     */
    private lateinit var contractCallback: AgeGenderContract.Callback

    /**
     * Built on first use from the Dagger component, with the fragment's lifecycleScope rather than
     * the view's, so one presenter and its state serve every view this fragment creates.
     */
    private val presenter by lazy {
        DaggerAgeGenderComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .apply { inject(this@AgeGenderFragment) }
            .factory.create(coroutineScope = lifecycleScope)
    }
    private val adapter by lazy {
        AgeAdapter(
            context = requireContext(),
            callback = contractCallback
        )
    }
    private val snapHelper by lazy { LinearSnapHelper() }
    /**
     * Vertical scrolling follows canScroll, so the age list is locked while a save is in progress.
     */
    private val layoutManager by lazy {
        object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return canScroll
            }
        }
    }
    private var canScroll = true

    /**
     * Each read of this getter makes a new flow, and each collection sets the listeners up again.
     * trySend does not suspend; its result is ignored, so an intent that cannot be buffered is
     * dropped.
     */
    private val intents: Flow<AgeGenderContract.Intent>
        get() = callbackFlow {
            contractCallback = object : AgeGenderContract.Callback {
                override fun onClickAge(position: Int) {
                    trySend(AgeGenderContract.Intent.ClickAge(position))
                }
            }
            // The recycler has no adapter until collection starts, so rows appear only after
            // setupPresenter runs. The kept adapter takes this view's callback; the last view's
            // channel closed with it.
            adapter.callback = contractCallback
            binding?.ageRecycler?.adapter = adapter

            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every scroll step, so the same age can be sent many times while the
                    // list settles; the presenter gets the age of whichever row the snap helper
                    // would center now.
                    val snappedView = snapHelper.findSnapView(layoutManager) ?: return
                    val snappedIndex = binding
                        ?.ageRecycler
                        ?.getChildAdapterPosition(snappedView)
                        ?: return
                    (binding?.ageRecycler
                        ?.findViewHolderForAdapterPosition(snappedIndex)
                            as? AgeViewHolder)
                        ?.item
                        ?.let { trySend(AgeGenderContract.Intent.ScrollAge(it.age)) }
                }
            }

            binding
                ?.ageRecycler
                ?.addOnScrollListener(scrollListener)

            binding?.saveButton?.setOnClickListener {
                trySend(AgeGenderContract.Intent.ClickSave)
            }
            binding?.skipButton?.setOnClickListener {
                trySend(AgeGenderContract.Intent.ClickSkip)
            }
            binding?.maleButton?.setOnClickListener {
                trySend(AgeGenderContract.Intent.ClickMale)
            }
            binding?.femaleButton?.setOnClickListener {
                trySend(AgeGenderContract.Intent.ClickFemale)
            }
            binding?.otherButton?.setOnClickListener {
                trySend(AgeGenderContract.Intent.ClickOther)
            }
            // This runs when collection is cancelled along with the view's lifecycleScope.
            // Clearing tutorialCallback makes any later TryNow or Skip view a no-op.
            awaitClose {
                binding
                    ?.ageRecycler
                    ?.removeOnScrollListener(scrollListener)

                binding?.saveButton?.setOnClickListener(null)
                binding?.maleButton?.setOnClickListener(null)
                binding?.femaleButton?.setOnClickListener(null)
                binding?.otherButton?.setOnClickListener(null)
                binding?.skipButton?.setOnClickListener(null)
                tutorialCallback = null
            }
        }

    /**
     * Intents go to sendIntent on the view's scope, so a recreated view's listeners feed the same
     * presenter.
     */
    private fun setupPresenter() {
        presenter.apply {
            intents
                .onEach(::sendIntent)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            viewLifecycleOwner.lifecycleScope.launch {
                // This scope follows the fragment's view, so these collectors end with it.
                // Every binding access is still null-safe.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        // The current list is read on the main thread before the diff moves to IO,
                        // then setItems applies the new list and the result back on the main
                        // thread, so the diff is worked out against the list it replaces.
                        ageRows.collect { ageRows ->
                            val current = adapter.items
                            val result = withContext(context = Dispatchers.IO) {
                                DiffUtil.calculateDiff(
                                    object : DiffUtil.Callback() {
                                        private val oldItems = current
                                        private val newItems = ageRows
                                        override fun getOldListSize() = oldItems.size

                                        override fun getNewListSize() = newItems.size

                                        override fun areItemsTheSame(
                                            oldItemPosition: Int,
                                            newItemPosition: Int
                                        ): Boolean {
                                            // Rows count as the same item when their ids match,
                                            // and as unchanged only when the whole rows are equal;
                                            // move detection is off.
                                            return newItems[newItemPosition].id == oldItems[oldItemPosition].id
                                        }

                                        override fun areContentsTheSame(
                                            oldItemPosition: Int,
                                            newItemPosition: Int
                                        ): Boolean {
                                            return newItems[newItemPosition] == oldItems[oldItemPosition]
                                        }

                                        // For a changed row, the adapter receives the old row as
                                        // the payload, not the new one.
                                        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): AgeGenderContract.AgeRow {
                                            return oldItems[oldItemPosition]
                                        }
                                    },
                                    false
                                )
                            }
                            adapter.setItems(ageRows, result)
                        }
                    }
                    launch {
                        // Only the save button's background changes; it is not disabled here, so
                        // taps still send ClickSave.
                        isSaveEnabled.collect { isEnabled ->
                            val background = isEnabled.switch(
                                com.branodex.android.R.drawable.bg_btn_enable,
                                com.branodex.android.R.drawable.bg_btn_disable
                            )
                            binding?.saveButton?.setBackgroundResource(background)
                        }
                    }
                    launch {
                        // Only the first component of the gender value is used. For example,
                        // Female gives the female button the selected background and white text,
                        // and the male and other buttons the unselected background and dark text;
                        // any value other than the three cases leaves all three unselected.
                        gender.collect { (currentGender, _) ->
                            val context = context ?: return@collect
                            val bgResSelected = R.drawable.bg_btn_simplify_gender_selected
                            val bgResUnselected = R.drawable.bg_btn_simplify_gender_un_select
                            val textColorResDark = R.color.simplify_tutorial_text_dark
                            val textColorResWhite = com.branodex.android.R.color.white

                            val maleBgRes = when (currentGender) {
                                Gender.Male -> bgResSelected
                                else -> bgResUnselected
                            }
                            val maleTextColor = when (currentGender) {
                                Gender.Male -> textColorResWhite
                                else -> textColorResDark
                            }
                            val femaleBgRes = when (currentGender) {
                                Gender.Female -> bgResSelected
                                else -> bgResUnselected
                            }
                            val femaleTextColor = when (currentGender) {
                                Gender.Female -> textColorResWhite
                                else -> textColorResDark
                            }
                            val otherBgRes = when (currentGender) {
                                Gender.Other -> bgResSelected
                                else -> bgResUnselected
                            }
                            val otherTextColor = when (currentGender) {
                                Gender.Other -> textColorResWhite
                                else -> textColorResDark
                            }

                            binding?.run {
                                maleButton.setBackgroundResource(maleBgRes)
                                maleButton.setTextColor(ContextCompat.getColor(context, maleTextColor))
                                femaleButton.setBackgroundResource(femaleBgRes)
                                femaleButton.setTextColor(ContextCompat.getColor(context, femaleTextColor))
                                otherButton.setBackgroundResource(otherBgRes)
                                otherButton.setTextColor(ContextCompat.getColor(context, otherTextColor))
                            }
                        }
                    }
                    launch {
                        // While a save is running, the button text is cleared so that only the
                        // progress indicator shows; when it ends, the text comes back from the
                        // string resource. In both cases the scroll lock follows the flag.
                        puttingDemographic.collect { isPutting ->
                            if (isPutting) {
                                binding?.saveButton?.text = ""
                                binding?.buttonProgress?.show()
                            } else {
                                binding?.buttonProgress?.gone()
                                binding?.saveButton?.text = getString(R.string.age_gender_save)
                            }
                            canScroll = !isPutting
                        }
                    }
                    launch {
                        views.collect { view ->
                            when (view) {
                                is AgeGenderContract.Action.View.ScrollToAge -> {
                                    // The smooth scroll fires onScrolled, which sends ScrollAge
                                    // for the row it settles on.
                                    binding?.ageRecycler?.smoothScrollToPosition(view.position)
                                }
                                is AgeGenderContract.Action.View.TryNow -> {
                                    tutorialCallback?.onComplete()
                                }
                                is AgeGenderContract.Action.View.Skip -> {
                                    tutorialCallback?.onSkipTutorial()
                                }
                                is AgeGenderContract.Action.View.ShowErrorMessage -> {
                                    // The message uses a fixed error string resource, not text
                                    // from the view.
                                    Toast.makeText(
                                        /* context = */ context,
                                        /* resId = */ com.branodex.android.R.string.message_error_loading_retry,
                                        /* duration = */ Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupView() = binding?.run {
        ageRecycler.run {
            layoutManager = this@AgeGenderFragment.layoutManager
            // Fixed size lets the recycler skip relayouts of itself when the adapter content
            // changes.
            setHasFixedSize(true)
        }
        snapHelper.attachToRecyclerView(ageRecycler)
        // Centers the spotlight row: once the recycler is measured, equal top and bottom padding
        // of (measuredHeight − rowHeight) / 2 lets the first and last rows reach the middle. For
        // example, a 900 px recycler with 150 px rows gets 375 px on each side.
        ageRecycler.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val context = ageRecycler.context
                    // Dispatchers.Main posts this block, so it runs after onGlobalLayout returns
                    // and after the listener is removed below. It uses the fragment's scope, not
                    // the view's.
                    lifecycleScope.launch(context = Dispatchers.Main) {
                        val ageRowHeight = context.resources
                            .getDimensionPixelSize(R.dimen.age_gender_spotlight_height)
                        val padding = (ageRecycler.measuredHeight - ageRowHeight) / 2
                        ageRecycler.setPadding(0, padding, 0, padding)
                        val scrollIndex = adapter.items
                            .indexOfFirst { it.age == DEFAULT_AGE }
                        // The default-age row is picked from adapter.items as they are when this
                        // block runs.
                        ageRecycler.scrollToPosition(scrollIndex)
                        // Wait briefly after the initial scroll
                        delay(300)
                    }
                    // Removing the listener on its first call makes the padding and first scroll
                    // happen once per view.
                    ageRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )

        // Picks a compact or a roomy layout from the root's measured pixel height: below 1280 px,
        // for example 1200, the gender buttons take a 2:1 ratio with the small margin and title
        // size; at 1280 or more they take 33:20 with the large ones.
        root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val context = root.context
                    val textSize: Float
                    val margin: Int
                    if (root.measuredHeight < 1280) {
                        (maleButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "2:1"
                        (femaleButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "2:1"
                        (otherButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "2:1"
                        margin = context.resources.getDimensionPixelSize(R.dimen.age_gender_margin_small)
                        textSize = context.resources.getDimension(R.dimen.age_gender_text_size_tittle_small)
                    } else {
                        (maleButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "33:20"
                        (femaleButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "33:20"
                        (otherButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "33:20"
                        margin = context.resources.getDimensionPixelSize(R.dimen.age_gender_margin_large)
                        textSize = context.resources.getDimension(R.dimen.age_gender_text_size_tittle_large)
                    }
                    // getDimension already returns pixels, so the size is set in pixel units to
                    // avoid scaling it a second time.
                    genderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    ageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    // Changes to ratio layout params are not applied on their own; this request
                    // also marks the parent for layout, so all three buttons are measured again.
                    maleButton.requestLayout()
                    (ageText.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = margin
                        // Assigning the params back makes the new top margin take effect.
                        ageText.layoutParams = this
                    }
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not SimplifyTutorialActivity leaves the callback null.
        tutorialCallback = (context as? SimplifyTutorialActivity)?.tutorialCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root itself.
        return FragmentAgeGenderBinding
            .inflate(inflater, container, false)
            .apply { binding = this }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter goes first so that intents starts collecting before setupView's layout
        // callbacks read adapter.items. The last view's awaitClose cleared tutorialCallback.
        tutorialCallback = (activity as? SimplifyTutorialActivity)?.tutorialCallback
        setupPresenter()
        setupView()
    }
}
