/*
 * Shows constellation rows in a flexbox-laid-out list with a birthday field and a registration
 * button. It turns user clicks into a flow of intents for a presenter, and renders the presenter's
 * row list, registering flag and one-off view actions. The presenter is built lazily from the host
 * activity's component, using a date taken from the activity's launch intent. The binding is set
 * in onCreateView and nulled in onDestroyView, so every view access is null-checked. On view
 * creation the recycler is wired first, then the intent and state streams, then OnViewCreated is
 * sent.
 */
package com.branodex.android.feature.fortune_registration.constellation

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.branodex.android.R
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.fortune_registration.FortuneRegistrationActivity
import com.branodex.android.feature.fortune_registration.constellation.ConstellationContract.Action
import com.branodex.android.feature.fortune_registration.constellation.ConstellationContract.Callback
import com.branodex.android.feature.fortune_registration.constellation.ConstellationContract.Intent
import com.branodex.android.feature.fortune_registration.constellation.ConstellationContract.Row
import com.branodex.android.feature.fortune_registration.databinding.FragmentConstellationBinding
import com.branodex.android.presentation.modules.BaseFragment
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConstellationFragment : BaseFragment() {

    companion object {
        const val TAG = "ConstellationFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that window
     * sees null and does nothing.
     */
    internal var binding: FragmentConstellationBinding? = null
    /**
     * Lazily created on first use, because requireContext throws before the fragment is attached;
     * being a fragment field, the same adapter is reused if the view is recreated.
     */
    private val adapterLazy = lazy { ConstellationAdapter(requireContext()) }
    val adapter by adapterLazy

    /**
     * The first access casts the host to FortuneRegistrationActivity, which throws if the host is
     * any other activity, and injects this fragment once before asking the factory for a presenter
     * bound to the fragment's lifecycleScope.
     */
    private val presenterLazy = lazy {
        (requireActivity() as FortuneRegistrationActivity).fortuneRegistrationComponent.let {
            it.inject(this)
            it.constellationPresenterFactory.create(
                lifecycleScope,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requireActivity().intent?.getSerializableExtra("arg_key_date", ZonedDateTime::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    requireActivity().intent?.getSerializableExtra("arg_key_date") as? ZonedDateTime
                }
            )
        }
    }
    private val presenter by presenterLazy

    /**
     * Each read of this property builds a new cold flow. Collecting it installs the click
     * callbacks, replacing any earlier ones, and awaitClose removes them when collection is
     * cancelled.
     */
    private val intents: Flow<Intent>
        get() = callbackFlow<Intent> {
            adapter.callback = object : Callback {
                override fun onClickRegistration() {
                    // The result of trySend is ignored, so an intent that cannot be buffered is
                    // silently dropped.
                    trySend(Intent.ClickRegistration)
                }

                override fun onClickBirthday() {
                    trySend(Intent.ClickBirthday)
                }

                override fun onClickConstellation(constellation: HoroscopeData.Horoscope.Constellation) {
                    trySend(Intent.ClickConstellation(constellation))
                }
            }
            // Listeners are attached only if a view exists when collection starts.
            binding?.let {
                it.registrationButton.setOnClickListener { trySend(Intent.ClickRegistration) }
                it.birthdayText.setOnClickListener { trySend(Intent.ClickBirthday) }
            }
            awaitClose {
                adapter.callback = null
                // Listeners are cleared only if the binding still exists when the flow closes.
                binding?.let {
                    it.registrationButton.setOnClickListener(null)
                    it.birthdayText.setOnClickListener(null)
                }
            }
        }

    private fun setupPresenter() {
        with(presenter) {
            // Collected in the view's scope, so the listeners live exactly as long as the current
            // view and are installed again for a recreated view.
            intents.onEach { sendIntent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
            viewLifecycleOwner.lifecycleScope.launch {
                // These collectors run in the view's scope and end when the view is destroyed;
                // every view access below still goes through the nullable binding.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        rows.collect {
                            // The current list is captured before the diff so that the comparison
                            // runs against what the adapter actually shows. Because collect is
                            // sequential, the next emission waits until this diff is applied.
                            val oldItems = adapter.items
                            adapter.setItems(
                                items = it,
                                diffResult = withContext(Dispatchers.IO) {
                                    // The diff runs off the main thread; setItems then receives
                                    // both the new list and the result back on the collector's
                                    // context.
                                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                        override fun getOldListSize(): Int =
                                            oldItems.size

                                        override fun getNewListSize(): Int =
                                            it.size

                                        // Rows count as the same item when their ids match. They
                                        // count as unchanged only when the whole Row is equal.
                                        // When contents differ, the new Row is handed over as the
                                        // change payload.
                                        override fun areItemsTheSame(
                                            oldItemPosition: Int,
                                            newItemPosition: Int
                                        ): Boolean =
                                            it[newItemPosition].id == oldItems[oldItemPosition].id

                                        override fun areContentsTheSame(
                                            oldItemPosition: Int,
                                            newItemPosition: Int
                                        ): Boolean =
                                            it[newItemPosition] == oldItems[oldItemPosition]

                                        override fun getChangePayload(
                                            oldItemPosition: Int,
                                            newItemPosition: Int
                                        ): Row =
                                            it[newItemPosition]
                                    }, false)
                                },
                            )
                        }
                    }
                    launch {
                        registering.collect { editing ->
                            binding?.let {
                                // While registering, the button text is cleared so the progress
                                // indicator shows in its place; when it finishes, the label and
                                // the hidden state are restored.
                                if (editing) {
                                    it.registrationButton.text = ""
                                    it.registrationProgress.show()
                                } else {
                                    it.registrationButton.text =
                                        getString(com.branodex.android.feature.fortune_registration.R.string.registration)
                                    it.registrationProgress.gone()
                                }
                            }
                        }
                    }
                    launch {
                        views.collect { view ->
                            when (view) {
                                is Action.View.EnableRegistration -> {
                                    // Only the background drawable changes here; nothing in this
                                    // fragment sets it back.
                                    binding?.registrationButton?.background = context?.getDrawableCompat(R.drawable.bg_btn_enable)
                                }
                                is Action.View.ShowErrorToast -> {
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
    }

    private fun setupRecycler() {
        binding?.let {
            it.constellationRecycler.let { recycler ->
                recycler.adapter = adapter
                // SPACE_AROUND spreads the flex items evenly along each line.
                recycler.layoutManager = FlexboxLayoutManager(recycler.context).apply {
                    justifyContent = JustifyContent.SPACE_AROUND
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentConstellationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be on the recycler before rows arrive. The collectors are launched
        // before the first intent goes to the presenter.
        setupRecycler()
        setupPresenter()
        presenter.sendIntent(Intent.OnViewCreated)
    }
}
