/*
 * Shows the tutorial's gender step as three choice buttons plus a Next button, and forwards taps
 * to a GenderPresenter as GenderContract intents. The presenter sends back three streams: the
 * current gender, a busy flag and one-off view actions. The fragment turns these into button
 * styling, a progress spinner, a toast, or a move to the next tutorial page. Each gender change is
 * also passed to the hosting activity's TutorialCallback. The click flow and the collectors start
 * in onViewCreated and run on the view lifecycle scope, so they stop when the view is destroyed.
 */
package com.branodex.android.feature.tutorial_new.view.gender

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.entity.Gender
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.tutorial_new.R
import com.branodex.android.feature.tutorial_new.TutorialActivity
import com.branodex.android.feature.tutorial_new.TutorialCallback
import com.branodex.android.feature.tutorial_new.TutorialContract
import com.branodex.android.feature.tutorial_new.databinding.FragmentGenderBinding
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GenderFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window, so every use goes through safe calls.
     */
    private var binding: FragmentGenderBinding? = null
    /**
     * Stays null when the host is not a TutorialActivity, so saveGender and onMoveToNext calls are
     * then silently skipped.
     */
    private var callback: TutorialCallback? = null

    /**
     * Built on first access and then kept for the fragment instance. It uses the fragment's
     * lifecycleScope rather than the view's, so it outlives a view recreation. The starting gender
     * is null when the argument is missing or is not a Gender.
     */
    private val presenter: GenderPresenter by lazy {
        DaggerGenderComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also { it.inject(this) }
            .factory
            .create(
                coroutineScope = lifecycleScope,
                gender = arguments?.getSerializable(ARG_KEY_GENDER) as? Gender
            )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = (context as? TutorialActivity)?.tutorialCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGenderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Dropping the binding here keeps the fragment from holding the destroyed view hierarchy
     * across a back-stack transition.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPresenter()
    }

    private fun setupPresenter() {
        // Runs after onCreateView has set the binding, so the listeners inside intentFlow attach
        // to real buttons. Each tap becomes one sendIntent call.
        intentFlow().onEach { intent ->
            presenter.sendIntent(intent)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // The view lifecycle stays at least CREATED until it is destroyed, so these three
            // collectors run for the whole view lifetime, including while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.gender.collect {
                        // The callback is notified before the context check, so the activity
                        // receives the gender even when no styling can be applied.
                        callback?.saveGender(it)
                        val ctx = context ?: return@collect

                        @DrawableRes val maleButtonBackground: Int
                        @ColorRes val maleButtonTextColor: Int
                        @DrawableRes val femaleButtonBackground: Int
                        @ColorRes val femaleButtonTextColor: Int
                        @DrawableRes val otherButtonBackground: Int
                        @ColorRes val otherButtonTextColor: Int
                        @DrawableRes val nextButtonBackground: Int

                        // One branch per gender plus null, so every val below is assigned exactly
                        // once. The chosen button gets the selected background and white text, and
                        // the other two get the unselected look. For example, Female makes only
                        // femaleButton selected and enables Next.
                        when (it) {
                            Gender.Male -> {
                                maleButtonBackground = R.drawable.bg_btn_gender_selected
                                maleButtonTextColor = R.color.white
                                femaleButtonBackground = R.drawable.bg_btn_gender_un_select
                                femaleButtonTextColor = R.color.text_dark
                                otherButtonBackground = R.drawable.bg_btn_gender_un_select
                                otherButtonTextColor = R.color.text_dark
                                nextButtonBackground = R.drawable.bg_btn_enable
                            }
                            Gender.Female -> {
                                maleButtonBackground = R.drawable.bg_btn_gender_un_select
                                maleButtonTextColor = R.color.text_dark
                                femaleButtonBackground = R.drawable.bg_btn_gender_selected
                                femaleButtonTextColor = R.color.white
                                otherButtonBackground = R.drawable.bg_btn_gender_un_select
                                otherButtonTextColor = R.color.text_dark
                                nextButtonBackground = R.drawable.bg_btn_enable
                            }
                            Gender.Other -> {
                                maleButtonBackground = R.drawable.bg_btn_gender_un_select
                                maleButtonTextColor = R.color.text_dark
                                femaleButtonBackground = R.drawable.bg_btn_gender_un_select
                                femaleButtonTextColor = R.color.text_dark
                                otherButtonBackground = R.drawable.bg_btn_gender_selected
                                otherButtonTextColor = R.color.white
                                nextButtonBackground = R.drawable.bg_btn_enable
                            }
                            // With no gender chosen, all three buttons look unselected and Next
                            // gets the disabled background.
                            null -> {
                                maleButtonBackground = R.drawable.bg_btn_gender_un_select
                                maleButtonTextColor = R.color.text_dark
                                femaleButtonBackground = R.drawable.bg_btn_gender_un_select
                                femaleButtonTextColor = R.color.text_dark
                                otherButtonBackground = R.drawable.bg_btn_gender_un_select
                                otherButtonTextColor = R.color.text_dark
                                nextButtonBackground = R.drawable.bg_btn_disable
                            }
                        }
                        // Skips the styling when the binding has already been cleared.
                        binding?.also {
                            it.maleButton.setBackgroundResource(maleButtonBackground)
                            it.maleButton.setTextColor(
                                ContextCompat.getColor(ctx, maleButtonTextColor)
                            )
                            it.femaleButton.setBackgroundResource(femaleButtonBackground)
                            it.femaleButton.setTextColor(
                                ContextCompat.getColor(ctx, femaleButtonTextColor)
                            )
                            it.otherButton.setBackgroundResource(otherButtonBackground)
                            it.otherButton.setTextColor(
                                ContextCompat.getColor(ctx, otherButtonTextColor)
                            )
                            it.nextButton.setBackgroundResource(nextButtonBackground)
                        }
                    }
                }
                launch {
                    // While the flag is true, Next shows a spinner instead of its label. When it
                    // turns false, the spinner is hidden and the label is restored.
                    presenter.puttingDemographic.collect {
                        if (it) {
                            // Clearing the text keeps the label from being drawn under the
                            // progress indicator.
                            binding?.nextButton?.text = ""
                            binding?.buttonProgress?.show()
                        } else {
                            binding?.buttonProgress?.gone()
                            binding?.nextButton?.text = getString(R.string.tutorial_next)
                        }
                    }
                }
                launch {
                    // Handles one-off actions from the presenter: move to the next page or show a
                    // short retry toast. Each arriving action is acted on once.
                    presenter.views.collect { action ->
                        when (action) {
                            GenderContract.Action.View.MoveToNext -> {
                                callback?.onMoveToNext(TutorialContract.Page.Gender)
                            }
                            GenderContract.Action.View.ShowErrorMessage -> {
                                Toast.makeText(
                                    context,
                                    R.string.message_error_loading_retry,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the four click listeners in a flow. trySend does not suspend, so a tap is dropped
     * rather than blocking the UI thread if the channel cannot accept it.
     */
    private fun intentFlow(): Flow<GenderContract.Intent> = callbackFlow {
        binding?.maleButton?.setOnClickListener { trySend(GenderContract.Intent.ClickMale) }
        binding?.femaleButton?.setOnClickListener { trySend(GenderContract.Intent.ClickFemale) }
        binding?.otherButton?.setOnClickListener { trySend(GenderContract.Intent.ClickOther) }
        binding?.nextButton?.setOnClickListener { trySend(GenderContract.Intent.ClickNext) }
        // Runs when collection is cancelled with the view scope, and removes the listeners so they
        // stop capturing this producer.
        awaitClose {
            binding?.maleButton?.setOnClickListener(null)
            binding?.femaleButton?.setOnClickListener(null)
            binding?.otherButton?.setOnClickListener(null)
            binding?.nextButton?.setOnClickListener(null)
        }
    }

    companion object {

        const val TAG = "GenderFragment"

        fun newInstance() =
            GenderFragment()

        /**
         * The bundle key the presenter factory reads to get the starting gender. newInstance does
         * not set it, so the start is null unless arguments are supplied elsewhere.
         */
        const val ARG_KEY_GENDER: String = "arg_key_gender"
    }
}
