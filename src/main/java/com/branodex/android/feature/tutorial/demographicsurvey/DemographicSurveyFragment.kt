/*
 * Shows a dialog that cannot be cancelled and asks for the user's gender and age. In onCreate it
 * injects the presenter and hands it this view. In onCreateView it notifies the presenter,
 * inflates the layout, and wires the gender buttons, a snapping age list and the send and skip
 * buttons. The presenter then drives the view back through the contract: setItems fills the
 * adapter, scrollTo smooth-scrolls, the show methods toast, and close dismisses the dialog and
 * reports to the host's listener.
 */
package com.branodex.android.feature.tutorial.demographicsurvey

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.tutorial.DaggerTutorialComponent
import com.branodex.android.feature.tutorial.R
import com.branodex.android.feature.tutorial.demographicsurvey.model.AgeSelectionRow
import com.branodex.android.feature.tutorial.demographicsurvey.view.AgeSelectionAdapter
import com.branodex.android.presentation.fragment.DemographicSurveyFragmentContract
import javax.inject.Inject

class DemographicSurveyFragment : DemographicSurveyFragmentContract(), DemographicSurveyContract.View {

  /**
   * Maps each gender button's view id to its entity value; declaration order decides which one the
   * send handler picks if several are selected.
   */
  enum class Gender(val viewId: Int, val value: com.branodex.android.entity.Gender) {
    Male(R.id.genderMale, com.branodex.android.entity.Gender.Male),
    Female(R.id.genderFemale, com.branodex.android.entity.Gender.Female),
    Other(R.id.genderOther, com.branodex.android.entity.Gender.Other)
  }

  private var endButtonListener: DemographicSurveyFragmentContract.EndButtonListener? = null
  @Inject
  lateinit var presenter: DemographicSurveyPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before add and setup, since the lateinit presenter throws if read
    // earlier.
    DaggerTutorialComponent.builder()
      .appComponent(applicationComponent)
      .activityModule(createActivityModule())
      .build()
      .inject(this)
    add(presenter)
    presenter.setup(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Neither touching outside nor the back button dismisses the dialog, so it only closes through
    // close().
    dialog.setCanceledOnTouchOutside(false)
    isCancelable = false
    return dialog
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Set only when the host implements the listener; otherwise close just dismisses without
    // reporting.
    if (context is DemographicSurveyFragmentContract.EndButtonListener) {
      endButtonListener = context
    }
  }

  override fun onDetach() {
    // Cleared so that a close after detach reports to no one.
    endButtonListener = null
    super.onDetach()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    presenter.onViewDemographicDialog()
    val view = inflater.inflate(R.layout.dialog_demographic_survey, container, true)
    setupListeners(view)
    return view
  }

  override fun initializeAgeSelector(items: List<AgeSelectionRow>) {
    val adapter = this@DemographicSurveyFragment.adapter
    // indexOfFirst yields -1 when the adapter holds no MessageRow.
    val position = adapter.items.indexOfFirst { it is AgeSelectionRow.MessageRow }
    layoutManager.scrollToPosition(position)
  }

  override fun setItems(items: List<AgeSelectionRow>, diff: DiffUtil.DiffResult?) {
    adapter.setItems(items, diff)
  }

  override fun close(hasDemographicAnswered: Boolean) {
    dismiss()
    endButtonListener?.onEndDemographicSurvey(hasDemographicAnswered)
  }

  override fun showSendError() {
    showMessage(R.string.demographic_send_error)
  }

  override fun showUnselectedGenderMessage() {
    showMessage(R.string.demographic_select_gender)
  }

  override fun showUnselectedAgeMessage() {
    showMessage(R.string.demographic_select_age)
  }

  /**
   * The one scroller is reused, so its target is reset before each scroll.
   */
  override fun scrollTo(position: Int) {
    scroller.targetPosition = position
    layoutManager.startSmoothScroll(scroller)
  }

  /**
   * Deferred because requireContext throws until the fragment is attached; the first access
   * happens in setupAgeSelectorAndSend.
   */
  private val lazyLayoutManager = lazy { LinearLayoutManager(requireContext()) }
  private val lazyAdapter = lazy { AgeSelectionAdapter(requireContext(), presenter) }
  private val lazyScroller = lazy {
    object : LinearSmoothScroller(requireContext()) {
      // One millisecond per density-independent pixel
      override fun calculateSpeedPerPixel(
        displayMetrics: DisplayMetrics?
      ): Float {
        // With density 2 this gives 0.5 ms per pixel; null metrics give 0.
        return if (displayMetrics != null) 1f / displayMetrics.density else 0f
      }
    }
  }
  private val layoutManager by lazyLayoutManager
  private val adapter by lazyAdapter
  private val scroller by lazyScroller

  private fun setupListeners(rootView: View) {
    Gender.values().forEach { gender ->
      rootView.findViewById<View>(gender.viewId).setOnClickListener(GenderSelectListener(gender, rootView))
    }
    setupAgeSelectorAndSend(rootView)
    rootView.findViewById<TextView>(R.id.skip).setOnClickListener { presenter.onClickSkip() }
  }

  private fun setupAgeSelectorAndSend(rootView: View) {
    rootView.findViewById<RecyclerView>(R.id.ageSelector).setHasFixedSize(true)
    rootView.findViewById<RecyclerView>(R.id.ageSelector).layoutManager = layoutManager
    rootView.findViewById<RecyclerView>(R.id.ageSelector).adapter = adapter
    LinearSnapHelper().attachToRecyclerView(rootView.findViewById<RecyclerView>(R.id.ageSelector))
    rootView.findViewById<TextView>(R.id.send).setOnClickListener {
      // GenderSelectListener keeps at most one button selected; gender is null if none is.
      val gender = Gender.values().firstOrNull { rootView.findViewById<View>(it.viewId).isSelected }?.value
      // Age is null when the first visible row is not an AgeRow.
      val age = (adapter.getItem(layoutManager.findFirstVisibleItemPosition()) as? AgeSelectionRow.AgeRow)?.age
      presenter.onClickSend(gender, age)
    }
  }

  private fun showMessage(messageResId: Int) {
    Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show()
  }
}
