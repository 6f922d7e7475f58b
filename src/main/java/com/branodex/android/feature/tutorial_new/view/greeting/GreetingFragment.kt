/*
 * Shows the tutorial's greeting page. onCreateView inflates the binding and takes the callback
 * from a hosting TutorialActivity. onViewCreated injects the presenter and wires the views, and
 * onDestroyView drops both references. Every click is forwarded to GreetingPresenter, and Next
 * also asks the callback to move past the Greeting page.
 */
package com.branodex.android.feature.tutorial_new.view.greeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.branodex.android.feature.tutorial_new.R
import com.branodex.android.feature.tutorial_new.TutorialActivity
import com.branodex.android.feature.tutorial_new.TutorialCallback
import com.branodex.android.feature.tutorial_new.TutorialContract
import com.branodex.android.feature.tutorial_new.databinding.FragmentGreetingBinding
import com.branodex.android.presentation.modules.BaseFragment

import javax.inject.Inject

class GreetingFragment : BaseFragment() {

    @Inject
    lateinit var presenter: GreetingPresenter
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment keeps no view once it
     * is torn down.
     */
    private var binding: FragmentGreetingBinding? = null
    /**
     * Null when the host is not a TutorialActivity; in that case Next still logs the click but
     * never advances.
     */
    private var tutorialCallback: TutorialCallback? = null

    private fun setUpViews() {
        // Injection runs here, in onViewCreated, so presenter is set before the A/B check below
        // reads it. Reading presenter earlier throws UninitializedPropertyAccessException. The
        // component is built again each time the view is recreated.
        DaggerGreetingComponent
            .builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)
        binding?.apply {
            // The new character onboarding shows the character image with a shifted layout
            if (presenter.isNewCharOnboardingEnabled) {
                (titleGuide.layoutParams as ConstraintLayout.LayoutParams).guidePercent = 0.43f
                (logoImage.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 0

                logoImage.setImageResource(R.drawable.ic_character_geeting)
            }

            termsText.setOnClickListener { onTermsClicked() }
            privacyPolicyText.setOnClickListener { onPrivacyPolicyClicked() }
            nextButton.setOnClickListener { onNextClicked() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentGreetingBinding.inflate(inflater, container, false)
        // The as? cast yields null instead of throwing when the context is another activity or the
        // fragment is detached.
        tutorialCallback = (context as? TutorialActivity)?.tutorialCallback
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        tutorialCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun onTermsClicked() {
        presenter.clickTerms()
    }

    private fun onPrivacyPolicyClicked() {
        presenter.clickPrivacyPolicy()
    }

    private fun onNextClicked() {
        presenter.clickNext()
        // The presenter logs and starts tracking first; only then does the callback move on from
        // the Greeting page.
        tutorialCallback?.onMoveToNext(TutorialContract.Page.Greeting)
    }

    companion object {
        const val TAG: String = "GreetingFragment"

        fun newInstance(): GreetingFragment = GreetingFragment()
    }
}
