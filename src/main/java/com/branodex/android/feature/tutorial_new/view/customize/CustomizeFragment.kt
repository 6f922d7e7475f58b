/*
 * Plays a progress animation for the customize step of the tutorial, then cross-fades to a
 * completion screen whose start button finishes the tutorial. onAttach takes the TutorialCallback
 * from a hosting TutorialActivity. onViewCreated injects the presenter, inflates the progress stub
 * and listens to its Lottie animation. When the animation starts, the presenter records that
 * customizing began. When it ends, the progress view fades out and the completion stub fades in,
 * using a layout picked by an A/B flag.
 */
package com.branodex.android.feature.tutorial_new.view.customize

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.branodex.android.databinding.LayoutTutorialCustomizeCompleteBinding
import com.branodex.android.databinding.LayoutTutorialCustomizeCompleteCharacterBinding
import com.branodex.android.databinding.LayoutTutorialCustomizeProgressBinding
import com.branodex.android.extension.hide
import com.branodex.android.feature.tutorial_new.R
import com.branodex.android.feature.tutorial_new.TutorialActivity
import com.branodex.android.feature.tutorial_new.TutorialCallback
import com.branodex.android.feature.tutorial_new.databinding.FragmentCustomizeBinding
import com.branodex.android.presentation.modules.BaseFragment

import javax.inject.Inject

class CustomizeFragment : BaseFragment() {
    companion object {
        const val TAG = "CustomizeFragment"

        fun newInstance(): CustomizeFragment {
            return CustomizeFragment()
        }
    }

    @Inject
    lateinit var presenter: CustomizePresenter
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?., so calls
     * outside that window do nothing.
     */
    private var binding: FragmentCustomizeBinding? = null
    /**
     * Stays null if the host is not a TutorialActivity, and it is cleared on detach. In either
     * case the start button does nothing.
     */
    private var tutorialCallback: TutorialCallback? = null

    private fun injectDependencies() {
        val appComponent = applicationComponent
        // Must run before anything reads presenter. onViewCreated calls it before
        // setupProgressAnimation for this reason.
        DaggerCustomizeComponent.builder().appComponent(appComponent).activityModule(createActivityModule()).build().inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = context as? TutorialActivity
        tutorialCallback = activity?.tutorialCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCustomizeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        tutorialCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectDependencies()

        setupProgressAnimation()
    }

    /**
     * If binding is null, the block is skipped and the function returns null.
     */
    private fun setupProgressAnimation() = binding?.run {
        val progressView = progressStub.inflate()
        // The bind happens after inflate(), so the progress views already sit under root when they
        // are looked up.
        val progressBinding = LayoutTutorialCustomizeProgressBinding.bind(root)
        if (presenter.isNewCharOnboardingEnabled()) {
            // The layout must be chosen before completeStub.inflate() runs at the end of the
            // animation. A ViewStub uses whatever layoutResource it holds when it is inflated.
            completeStub.layoutResource = R.layout.layout_tutorial_customize_complete_character
        }

        progressBinding.progressLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Fires as soon as the Lottie animation starts, before the user can reach the
                // completion screen.
                presenter.startCustomize()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                // Both fades last 300 ms and start together, so the two screens cross-fade.
                // progressStub.hide() waits until the fade-out has finished.
                val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
                fadeOut.duration = 300L
                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(anim: Animation?) {}

                    override fun onAnimationEnd(anim: Animation?) {
                        progressStub.hide()
                    }

                    override fun onAnimationRepeat(anim: Animation?) {}
                })
                progressView.startAnimation(fadeOut)
                // inflate() swaps the stub for the completion layout chosen earlier, either the
                // default one or the character one.
                val completeView = completeStub.inflate()
                val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
                fadeIn.duration = 300L
                completeView.startAnimation(fadeIn)

                // Reads the flag again and relies on it matching the earlier check, so the binding
                // class fits the layout that was actually inflated.
                if (presenter.isNewCharOnboardingEnabled()) {
                    val bind = LayoutTutorialCustomizeCompleteCharacterBinding.bind(root)
                    // bind(root) finds startButton in the whole fragment view, which now contains
                    // the inflated completion layout.
                    bind.startButton.setOnClickListener(::completeCharacterOnboarding)
                } else {
                    val bind = LayoutTutorialCustomizeCompleteBinding.bind(root)
                    bind.startButton.setOnClickListener(::completeOnboarding)
                }
            }

            // Both handlers end the tutorial the same way, through TutorialCallback.onComplete.
            private fun completeOnboarding(@Suppress("UNUSED_PARAMETER") it: View) {
                tutorialCallback?.onComplete()
            }

            private fun completeCharacterOnboarding(@Suppress("UNUSED_PARAMETER") it: View) {
                tutorialCallback?.onComplete()
            }
        })
    }
}
