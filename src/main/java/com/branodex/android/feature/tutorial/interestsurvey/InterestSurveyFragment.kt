/*
 * Shows a dialog that cannot be cancelled, where the user picks interests from a centred, wrapping
 * flex list and then goes on or skips. Lifecycle callbacks inject and set up the presenter. The
 * presenter then drives the view through setItems, updateBottomButtonState, next and
 * showSendError, and button clicks are sent back to it. If the hosting context implements
 * NextButtonListener, it is told when the survey ends, and it is released on detach.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.tutorial.DaggerTutorialComponent
import com.branodex.android.feature.tutorial.R
import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import com.branodex.android.feature.tutorial.interestsurvey.view.InterestListAdapter
import com.branodex.android.presentation.fragment.InterestSurveyFragmentContract

import kotlinx.android.synthetic.main.dialog_interest_survey.*
import kotlinx.android.synthetic.main.dialog_interest_survey.view.*

import javax.inject.Inject

class InterestSurveyFragment : InterestSurveyFragmentContract(), InterestSurveyContract.View {

    @Inject
    lateinit var presenter: InterestSurveyPresenter

    /**
     * Stays null when the host context does not implement the listener, and then next only
     * dismisses the dialog.
     */
    private var nextButtonListener: InterestSurveyFragmentContract.NextButtonListener? = null

    private val layoutManager by lazy {
        FlexboxLayoutManager(requireContext()).apply {
            justifyContent = JustifyContent.CENTER
        }
    }

    /**
     * Lazy, so requireContext and the injected presenter are read only after the fragment is
     * attached and injected. The presenter receives the adapter's item callbacks.
     */
    private val adapter by lazy {
        InterestListAdapter(
            context = requireContext(),
            callback = presenter
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? InterestSurveyFragmentContract.NextButtonListener)?.let {
            nextButtonListener = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before the presenter is added and set up below, because both
        // calls use the injected field.
        DaggerTutorialComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)
        add(presenter)
        presenter.setup(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Both outside touches and back presses are blocked, so in this class the dialog
            // closes only through dismiss in next.
            setCanceledOnTouchOutside(false)
            isCancelable = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is notified before the layout is inflated.
        presenter.onViewInterestDialog()
        return inflater.inflate(R.layout.dialog_interest_survey, container, true).apply {
            setupViews(this)
        }
    }

    override fun setItems(items: List<Row>, diff: DiffUtil.DiffResult?) {
        adapter.setItems(items, diff)
    }

    override fun updateBottomButtonState(isAnyInterestSelected: Boolean) {
        // Exactly one of next or skip is visible: next once any interest is selected, otherwise
        // skip.
        if (isAnyInterestSelected) {
            switchButtonVisibility(next, skip)
        } else {
            switchButtonVisibility(skip, next)
        }
    }

    override fun next(hasInterestAnswered: Boolean) {
        // The dismiss is requested before the host is told whether any interest was answered.
        dismiss()
        nextButtonListener?.onEndInterestSurvey(hasInterestAnswered)
    }

    override fun showSendError() {
        Toast.makeText(requireContext(), R.string.demographic_send_error, Toast.LENGTH_SHORT).show()
    }

    override fun onDetach() {
        // Cleared so that the detached fragment keeps no reference to its host.
        nextButtonListener = null
        super.onDetach()
    }

    /**
     * view.run makes list, skip and next resolve as synthetic properties of the inflated view.
     */
    private fun setupViews(view: View) = view.run {
        list.apply {
            setHasFixedSize(true)
            // The qualified this is needed because inside list.apply the bare names would refer to
            // the RecyclerView's own layoutManager and adapter.
            layoutManager = this@InterestSurveyFragment.layoutManager
            adapter = this@InterestSurveyFragment.adapter
        }
        skip.setOnClickListener {
            presenter.onClickSkip()
        }
        next.setOnClickListener {
            presenter.onClickNext()
        }
    }

    private fun switchButtonVisibility(showButton: View, hideButton: View) {
        showButton.show()
        hideButton.gone()
    }
}
