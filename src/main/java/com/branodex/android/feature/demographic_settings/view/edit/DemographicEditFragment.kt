/*
 * Shows an age and gender form: a vertically snapping age list, three gender buttons and a save
 * button, all driven by a presenter. User input becomes intents through a callbackFlow that is
 * collected into presenter.sendIntent. Several presenter flows are collected back into the views
 * to rebuild the age list, restyle the gender and save buttons, show save progress, and run
 * one-off actions such as scrolling, moving on or showing an error. onViewCreated calls setupView,
 * which sizes the list and scrolls it to the default age after layout, and then setupPresenter.
 * The binding exists only from onCreateView to onDestroyView, so later code reaches views through
 * null-safe calls.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.Gender
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.demographic_settings.DemographicSettingsActivity
import com.branodex.android.feature.demographic_settings.DemographicSettingsCallback
import com.branodex.android.feature.demographic_settings.DemographicSettingsContract
import com.branodex.android.feature.demographic_settings.R
import com.branodex.android.feature.demographic_settings.databinding.FragmentDemographicEditBinding
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DemographicEditFragment : BaseFragment() {

    /**
     * Forwards age row clicks from the adapter into the intent flow that is currently being
     * collected.
     */
    private lateinit var callback: DemographicEditContract.Callback

    /**
     * Set only while attached to a DemographicSettingsActivity; when it is null, back and
     * move-to-next navigation do nothing because of the safe calls.
     */
    private var settingsCallback: DemographicSettingsCallback? = null

    private var binding: FragmentDemographicEditBinding? = null

    private val ageAdapter: AgeAdapter by lazy { AgeAdapter(requireContext(), callback) }

    /**
     * Vertical scrolling is refused while isScrollEnabled is false, which the puttingDemographic
     * collector sets during a save so the list stays still until the request ends.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return isScrollEnabled
            }
        }
    }

    /**
     * Snaps the row nearest the list centre into place; the scroll listener reads the snapped view
     * to learn which age is centred.
     */
    private val snapHelper: LinearSnapHelper by lazy { LinearSnapHelper() }

    /**
     * Stays false until the first scroll to the default age has had time to settle, so ages passed
     * on the way there are not reported as ScrollAge intents.
     */
    private var isAgeReady = false

    private var isScrollEnabled = true

    /**
     * Built once per fragment and scoped to the fragment's lifecycleScope rather than the view's,
     * so the same presenter serves every view the fragment creates.
     */
    private val presenter: DemographicEditPresenter by lazy {
        val component =
            DaggerDemographicEditComponent
                .builder()
                .appComponent(applicationComponent)
                .activityModule(createActivityModule())
                .build()
        component.inject(this)
        return@lazy component.factory.create(lifecycleScope)
    }

    /**
     * Runs when the flow is collected. callback is assigned before ageAdapter is first read here,
     * because the lazy ageAdapter captures callback on creation and callback is lateinit; a later
     * view's flow hands its own callback to the adapter.
     */
    private fun intents() = callbackFlow<DemographicEditContract.Intent> {
        callback = object : DemographicEditContract.Callback {
            override fun onClickAge(position: Int) {
                trySend(DemographicEditContract.Intent.ClickAge(position))
            }
        }
        ageAdapter.callback = callback
        binding?.ageRecycler?.adapter = ageAdapter
        // Reports the age of the centred row on every scroll step, so the presenter may receive
        // the same age many times during one fling.
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isAgeReady) {
                    return
                }
                // A null snap view, for example on an empty list, sends nothing.
                val snapView = snapHelper.findSnapView(layoutManager) ?: return
                val ageRecycler = binding?.ageRecycler ?: return
                val snapPosition = ageRecycler.getChildAdapterPosition(snapView)
                // The holder can be missing or of another type while views are recycled; then no
                // intent is sent.
                val holder =
                    binding?.ageRecycler?.findViewHolderForAdapterPosition(snapPosition) as? AgeViewHolder
                val item =
                    holder?.item
                        ?: return
                // trySend does not suspend, so it is usable from these main-thread listeners; its
                // result is ignored.
                trySend(DemographicEditContract.Intent.ScrollAge(item.age))
            }
        }
        binding?.ageRecycler?.addOnScrollListener(listener)

        binding?.saveButton?.setOnClickListener {
            trySend(DemographicEditContract.Intent.ClickSave)
        }
        binding?.maleButton?.setOnClickListener {
            trySend(DemographicEditContract.Intent.ClickMale)
        }
        binding?.femaleButton?.setOnClickListener {
            trySend(DemographicEditContract.Intent.ClickFemale)
        }
        binding?.otherButton?.setOnClickListener {
            trySend(DemographicEditContract.Intent.ClickOther)
        }
        // Back navigation goes straight to the host callback and never reaches the presenter.
        binding?.backButton?.setOnClickListener {
            settingsCallback?.onBackPressed()
        }

        // Runs when collection is cancelled with the view's scope; binding may already be null by
        // then, hence the null-safe calls.
        awaitClose {
            binding?.ageRecycler?.removeOnScrollListener(listener)
            binding?.saveButton?.setOnClickListener(null)
            binding?.maleButton?.setOnClickListener(null)
            binding?.femaleButton?.setOnClickListener(null)
            binding?.otherButton?.setOnClickListener(null)
            binding?.backButton?.setOnClickListener(null)
        }
    }

    private fun setupPresenter() {
        // Launched in the view's scope, so the intent flow and its listeners end when the view is
        // destroyed.
        intents().onEach(presenter::sendIntent).launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least CREATED and stops when the view
            // is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each collector runs in its own child coroutine so that one slow flow does not
                // block the others.
                launch {
                    presenter.ageRows.collect { ageRows ->
                        val items = ageAdapter.items
                        // The diff is computed off the main thread; setItems then applies the new
                        // list and the diff together on the main thread.
                        val diffResult = withContext(Dispatchers.IO) {
                            DiffUtil.calculateDiff(
                                object : DiffUtil.Callback() {
                                    override fun getOldListSize(): Int = items.size

                                    override fun getNewListSize(): Int = ageRows.size

                                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                        return ageRows[newItemPosition].id == items[oldItemPosition].id
                                    }

                                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                        return ageRows[newItemPosition] == items[oldItemPosition]
                                    }

                                    // The whole new row is passed as the payload, so a changed row
                                    // can be rebound without treating it as a new item.
                                    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                                        return ageRows[newItemPosition]
                                    }
                                },
                                false
                            )
                        }
                        ageAdapter.setItems(ageRows, diffResult)
                    }
                }

                launch {
                    // The pair holds the age first and the selected gender second.
                    presenter.age.collect { age ->
                        updateSaveButton(age.first, age.second)
                    }
                }

                launch {
                    // Only the button matching gender.first gets the selected background and white
                    // text; a null gender leaves all three unselected.
                    presenter.gender.collect { gender ->
                        val ctx = context ?: return@collect
                        val normalBg = R.drawable.bg_btn_gender_un_select
                        val selectedBg = R.drawable.bg_btn_gender_selected
                        val darkColor = R.color.text_dark
                        val whiteColor = com.branodex.android.R.color.white
                        binding?.apply {
                            val maleBg = if (gender.first == Gender.Male) selectedBg else normalBg
                            val maleColor =
                                if (gender.first == Gender.Male) whiteColor else darkColor
                            maleButton.setBackgroundResource(maleBg)
                            maleButton.setTextColor(ContextCompat.getColor(ctx, maleColor))

                            val femaleBg = if (gender.first == Gender.Female) selectedBg else normalBg
                            val femaleColor =
                                if (gender.first == Gender.Female) whiteColor else darkColor
                            femaleButton.setBackgroundResource(femaleBg)
                            femaleButton.setTextColor(ContextCompat.getColor(ctx, femaleColor))

                            val otherBg = if (gender.first == Gender.Other) selectedBg else normalBg
                            val otherColor =
                                if (gender.first == Gender.Other) whiteColor else darkColor
                            otherButton.setBackgroundResource(otherBg)
                            otherButton.setTextColor(ContextCompat.getColor(ctx, otherColor))
                        }
                        // The gender pair is in the opposite order (gender first, age second), so
                        // its parts are swapped here to match updateSaveButton.
                        updateSaveButton(gender.second, gender.first)
                    }
                }

                launch {
                    presenter.puttingDemographic.collect { isPutting ->
                        if (isPutting) {
                            // The label is cleared so the progress indicator shown over the button
                            // is not covered by text.
                            binding?.saveButton?.text = ""
                            binding?.buttonProgress?.show()
                        } else {
                            binding?.buttonProgress?.gone()
                            binding?.saveButton?.text = getString(R.string.save)
                        }
                        // Scrolling is locked for as long as a save is in progress.
                        isScrollEnabled = !isPutting
                    }
                }

                launch {
                    presenter.views.collect { action ->
                        when (action) {
                            is DemographicEditContract.Action.View.ScrollToAge -> {
                                binding?.ageRecycler?.smoothScrollToPosition(action.position)
                            }
                            is DemographicEditContract.Action.View.MoveToNext -> {
                                // Tells the host that the Edit page is finished; nothing happens
                                // if no host callback is set.
                                settingsCallback?.onMoveToNext(DemographicSettingsContract.Page.Edit)
                            }
                            is DemographicEditContract.Action.View.ShowErrorMessage -> {
                                Toast.makeText(
                                    context,
                                    com.branodex.android.R.string.message_error_loading_retry,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupView() {
        // Does nothing if the view is not inflated.
        val binding = binding ?: return
        binding.ageRecycler.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(binding.ageRecycler)
        binding.ageRecycler.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val ctx = binding.ageRecycler.context
                    // Padding and scrolling run in a coroutine so the 300 ms delay before enabling
                    // scroll reports can suspend without blocking layout.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val consSize =
                            ctx.resources.getDimensionPixelSize(R.dimen.age_spotlight_height)
                        // The padding centres the spotlight band: for example, a 900 px tall list
                        // with a 300 px spotlight gets 300 px of padding top and bottom, so even
                        // the first and last rows can sit in the middle.
                        val marginPx = (binding.ageRecycler.measuredHeight - consSize) / 2
                        binding.ageRecycler.setPadding(0, marginPx, 0, marginPx)
                        // The list starts on the row whose age equals DEFAULT_AGE.
                        val defaultAgePosition =
                            ageAdapter.items.indexOfFirst { it.age == DEFAULT_AGE }
                        binding.ageRecycler.scrollToPosition(defaultAgePosition)
                        // Scroll events are ignored until the initial scroll has settled
                        delay(300)
                        isAgeReady = true
                    }
                    // Removed after its first call, so this setup runs only once per view.
                    binding.ageRecycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val ctx = binding.root.context
                    // Both values are chosen by the measured root height in pixels.
                    var textSize: Float
                    var ageMargin: Int
                    // Short screens get flatter gender buttons, smaller titles and margins
                    if (binding.root.measuredHeight < 1280) {
                        textSize = ctx.resources.getDimension(R.dimen.text_size_tittle_small)
                        ageMargin = ctx.resources.getDimensionPixelSize(R.dimen.age_margin_small)
                        (binding.maleButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "2:1"
                        (binding.femaleButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "2:1"
                        (binding.otherButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "2:1"
                    } else {
                        textSize = ctx.resources.getDimension(R.dimen.text_size_tittle_large)
                        ageMargin = ctx.resources.getDimensionPixelSize(R.dimen.age_margin_large)
                        (binding.maleButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "33:20"
                        (binding.femaleButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "33:20"
                        (binding.otherButton.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "33:20"
                    }
                    // getDimension already returns pixels, so the size is applied in pixel units
                    // to avoid scaling it again.
                    binding.genderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    binding.ageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    // The dimension ratios were changed in place on the layout params, so a new
                    // layout pass is requested to apply them.
                    binding.maleButton.requestLayout()
                    val layoutParams = binding.ageText.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = ageMargin
                    // The params object is assigned back so the new top margin takes effect.
                    binding.ageText.layoutParams = layoutParams
                    // Removed after its first call, so the sizing runs only once per view.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
    }

    /**
     * The button shows as enabled once either value differs from the untouched state; for example,
     * age -1 with no gender gives the disabled background, while age 25 with no gender, or age -1
     * with Male, gives the enabled one.
     */
    private fun updateSaveButton(age: Int, gender: Gender?) {
        val bg = if (age != DEFAULT_AGE || gender != null) {
            com.branodex.android.R.drawable.bg_btn_enable
        } else {
            com.branodex.android.R.drawable.bg_btn_disable
        }
        binding?.saveButton?.setBackgroundResource(bg)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves settingsCallback null.
        settingsCallback = (context as? DemographicSettingsActivity)?.demographicSettingsCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = FragmentDemographicEditBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that collectors and listeners running after this point find no views through
        // their null-safe calls.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so that no host reference outlives the attachment.
        settingsCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupPresenter()
    }

    companion object {

        const val TAG = "DemographicEditFragment"

        /**
         * Age value meaning that no age has been chosen; it is also the age of the row the list
         * first scrolls to, and it decides whether the save button looks enabled.
         */
        const val DEFAULT_AGE = -1

        fun newInstance() = DemographicEditFragment()
    }
}
