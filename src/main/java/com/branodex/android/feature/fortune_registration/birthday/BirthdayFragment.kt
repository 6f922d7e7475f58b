/*
 * Runs the birthday step of fortune registration: it turns button clicks into intents for a
 * presenter and redraws the screen from the presenter's flows. The presenter is built lazily from
 * the hosting activity's component with the fragment's own lifecycleScope, so one presenter serves
 * every view this fragment creates. onCreateView stores the binding, onViewCreated starts the
 * intent flow and the collectors and then sends OnViewCreated, and onDestroyView clears the
 * binding. The collectors read the binding each time, so updates that arrive after the view is
 * gone are skipped.
 */
package com.branodex.android.feature.fortune_registration.birthday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActivity
import com.branodex.android.feature.fortune_registration.R
import com.branodex.android.feature.fortune_registration.databinding.FragmentBirthdayBinding
import com.branodex.android.ui.BirthdayPickerDialogFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BirthdayFragment :
    Fragment() {

    companion object {
        const val TAG = "BirthdayFragment"
    }

    /**
     * The first access injects this fragment and creates the presenter, and it needs an attached
     * FortuneRegistrationActivity. Because the presenter uses the fragment's lifecycleScope and
     * not the view's, it keeps its state when the view is destroyed and rebuilt.
     */
    private val presenter by lazy {
        (requireActivity() as FortuneRegistrationActivity).fortuneRegistrationComponent.let {
            it.inject(this)
            it.birthdayPresenterFactory.create(lifecycleScope)
        }
    }

    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentBirthdayBinding? = null

    // Emits user intents from the button clicks; listeners are removed when the flow is closed.
    private fun createIntentFlow(): Flow<BirthdayContract.Intent> =
        callbackFlow {
            // Listeners are attached only if the view exists when collection starts. awaitClose
            // keeps them until the view's lifecycleScope is cancelled.
            binding?.let {
                // trySend does not suspend the click handler, so if the channel buffer is full the
                // click is dropped instead of blocking.
                it.selectButton.setOnClickListener {
                    trySend(BirthdayContract.Intent.ClickPickBirthday)
                }
                it.registrationButton.setOnClickListener {
                    trySend(BirthdayContract.Intent.ClickRegistration)
                }
                it.twelveConstellation.setOnClickListener {
                    trySend(BirthdayContract.Intent.ClickConstellation)
                }
            }

            // Only the binding present at close time is cleared, so nothing is detached if the
            // view is already gone.
            awaitClose {
                binding?.let {
                    it.selectButton.setOnClickListener(null)
                    it.registrationButton.setOnClickListener(null)
                    it.twelveConstellation.setOnClickListener(null)
                }
            }
        }

    private fun setupPresenter() {
        // Collection is bound to the view's scope, so each new view gets a fresh flow with its own
        // listeners.
        createIntentFlow().onEach {
            presenter.sendIntent(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors run from CREATED until the view is destroyed. Each one
            // reads binding again and skips the update once onDestroyView has cleared it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // A birthday of (1990, 5, 12) is formatted into selected_birthday, and the
                    // button gets the normal text colour and the registration button gets the
                    // enabled background. No branch here restores the original look.
                    presenter.birthday.collect { (year, month, day) ->
                        val ui = binding ?: return@collect
                        binding?.selectButton?.text = getString(R.string.selected_birthday, year, month, day)
                        context?.let {
                            ui.selectButton.setTextColor(it.getColorCompat(R.color.text_color))
                            ui.registrationButton.background =  it.getDrawableCompat(com.branodex.android.R.drawable.bg_btn_enable)

                        }
                    }
                }
                launch {
                    // While true, the button label is blanked so only the progress indicator is
                    // visible. When false, the label and the hidden indicator come back.
                    presenter.registering.collect { registering ->
                        if (registering) {
                            val ui = binding ?: return@collect
                            ui.registrationButton.text = ""
                            ui.registrationProgress.show()
                        } else {
                            val ui = binding ?: return@collect
                            ui.registrationButton.text = getString(R.string.registration)
                            ui.registrationProgress.gone()
                        }
                    }
                }
                launch {
                    presenter.views.collect {
                        when (it) {
                            is BirthdayContract.Action.View.ShowBirthdayPicker -> {
                                // This defers the dialog until the fragment is at least STARTED,
                                // so it is not shown through childFragmentManager while stopped.
                                // The picker opens at the action's year, month and day. The chosen
                                // date goes straight to the presenter as a PickBirthday intent,
                                // not through the click flow.
                                lifecycleScope.launchWhenStarted {
                                    val ctx = context ?: return@launchWhenStarted
                                    val dialog = BirthdayPickerDialogFragment(
                                        ctx,
                                        { y, m, d ->
                                            presenter.sendIntent(BirthdayContract.Intent.PickBirthday(y, m, d))
                                        },
                                        it.year,
                                        it.month,
                                        it.day,
                                    )
                                    dialog.show(childFragmentManager, "BirthdayPickerDialogFragment")
                                }
                            }
                            is BirthdayContract.Action.View.ShowErrorToast -> {
                                // This always shows the same retry message and carries no detail
                                // from the action.
                                Toast.makeText(context, com.branodex.android.R.string.message_error_loading_retry, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed only for layout parameters, with false, because the fragment
        // manager attaches the root itself.
        return FragmentBirthdayBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Collectors that are still running see null here and skip their updates.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The wiring is set up first, and then OnViewCreated tells the presenter the view is
        // ready. After a view is recreated, both run again against the same presenter.
        setupPresenter()
        presenter.sendIntent(BirthdayContract.Intent.OnViewCreated)
    }
}
