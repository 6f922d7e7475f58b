/*
 * Shows the cities of one prefecture in a list, sends taps and reload presses to a presenter, and
 * draws the presenter's view actions on screen. newInstance stores the region, prefecture id and
 * name as arguments, and the lazily built presenter reads them on first use. onViewCreated runs
 * setupViews before setupPresenter, so the binding and adapter are ready before listeners are
 * attached. User input goes through a callbackFlow into sendIntent, while the cities and views
 * streams are collected in the view lifecycle scope. A successful area update clears the back
 * stack and shows a custom toast.
 */
package com.branodex.android.feature.area_settings.cities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.entity.City
import com.branodex.android.extension.gone
import com.branodex.android.feature.area_settings.AreaSettingsActivity
import com.branodex.android.feature.area_settings.PlaceItemDecoration
import com.branodex.android.feature.area_settings.R
import com.branodex.android.feature.area_settings.cities.CitiesContract.Action
import com.branodex.android.feature.area_settings.cities.CitiesContract.CityCallback
import com.branodex.android.feature.area_settings.cities.CitiesContract.Intent
import com.branodex.android.feature.area_settings.cities.view.CityAdapter
import com.branodex.android.feature.area_settings.databinding.FragmentCitiesBinding
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CitiesFragment :
    BaseFragment() {
    private val adapter: CityAdapter by lazy { CityAdapter(requireContext()) }
    /**
     * Reading this property the first time injects the fragment through the host's component, so
     * the host must be an AreaSettingsActivity or the cast throws. The presenter gets the
     * fragment's lifecycleScope, not the view's. Bundle.getLong returns 0 for a missing key, so
     * the -1 fallback applies only when there is no arguments bundle at all.
     */
    private val presenter by lazy {
        val component = (requireActivity() as AreaSettingsActivity).areaSettingsComponent
        component.inject(this)
        component.citiesPresenterFactory.create(
            coroutineScope = lifecycleScope,
            regionId = arguments?.getLong(ARG_KEY_REGION_ID) ?: DEFAULT_LONG_VALUE,
            prefectureId = arguments?.getLong(ARG_KEY_PREFECTURE_ID) ?: DEFAULT_LONG_VALUE,
            prefectureName = arguments?.getString(ARG_KEY_PREFECTURE_NAME) ?: DEFAULT_STRING_VALUE,
        )
    }
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call.
     */
    var binding: FragmentCitiesBinding? = null

    companion object {
        const val TAG = "CitiesFragment"

        private const val ARG_KEY_REGION_ID = "arg_key_region_id"
        private const val ARG_KEY_PREFECTURE_ID = "arg_key_prefecture_id"
        private const val ARG_KEY_PREFECTURE_NAME = "arg_key_prefecture_name"
        private const val DEFAULT_LONG_VALUE = -1L
        private const val DEFAULT_STRING_VALUE = ""

        /**
         * Arguments live in a Bundle, so they survive the fragment being recreated by the system.
         */
        fun newInstance(regionId: Long, prefectureId: Long, prefectureName: String) =
            CitiesFragment().apply {
                arguments = bundleOf(
                    ARG_KEY_REGION_ID to regionId,
                    ARG_KEY_PREFECTURE_ID to prefectureId,
                    ARG_KEY_PREFECTURE_NAME to prefectureName,
                )
            }
    }

    /**
     * Listeners are registered only while the flow is collected. Each reload press sends
     * Initialize and each tap on a city row sends ClickCity.
     */
    private fun intents() = callbackFlow {
        binding?.errorLayout?.reloadCharacterButton?.setOnClickListener {
            trySend(Intent.Initialize)
        }
        val callback = object : CityCallback {
            override fun onClick(city: City) {
                trySend(Intent.ClickCity(city))
            }
        }
        adapter.callback = callback
        // Keeps the flow open until its collector is cancelled, then removes both listeners so the
        // adapter and button no longer refer to this flow.
        awaitClose {
            binding?.errorLayout?.reloadCharacterButton?.setOnClickListener(null)
            adapter.callback = null
        }
    }

    private fun setupPresenter() {
        presenter.apply {
            // Tied to the view's lifecycle, so collection ends in onDestroyView and starts again
            // on the next onViewCreated.
            intents()
                .onEach { sendIntent(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            viewLifecycleOwner.lifecycleScope.launch {
                // Progress, error and failure toasts are handled whenever the view exists, even
                // while stopped. views is also collected below; each collector skips the other's
                // actions through its else branch.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        cities.collect { adapter.setItems(it) }
                    }
                    launch {
                        views.collect { action ->
                            when (action) {
                                is Action.View.SetProgress -> {
                                    binding?.progressBar?.visibility = action.visibility
                                }
                                is Action.View.SetError -> {
                                    binding?.errorLayout?.errorCharacterContainer?.visibility =
                                        action.visibility
                                }
                                is Action.View.ShowSetAreaFailedToast -> {
                                    // Skips the toast if the fragment is no longer attached.
                                    context?.let { context ->
                                        val toast = Toast(context)
                                        val view =
                                            layoutInflater.inflate(R.layout.toast, null).apply {
                                                findViewById<TextView>(R.id.titleText).text =
                                                    getString(R.string.area_toast_title_failed)
                                                findViewById<TextView>(R.id.descriptionText).text =
                                                    getString(R.string.area_toast_description_failed)
                                            }
                                        toast.setView(view)
                                        toast.duration = Toast.LENGTH_LONG
                                        toast.show()
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Success is handled only while started, which keeps popBackStack from running
                // after state is saved, when FragmentManager rejects transactions.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        views.collect { action ->
                            when (action) {
                                is Action.View.UpdateSetAreaSuccessful -> {
                                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry
                                    // on the activity's back stack.
                                    activity?.supportFragmentManager?.popBackStack(
                                        null,
                                        FragmentManager.POP_BACK_STACK_INCLUSIVE,
                                    )
                                    context?.let { context ->
                                        val toast = Toast(context)
                                        val view =
                                            layoutInflater.inflate(R.layout.toast, null).apply {
                                                findViewById<TextView>(R.id.titleText).text =
                                                    getString(
                                                        R.string.area_toast_title_set_area,
                                                        action.areaName,
                                                    )
                                                // The success toast has only a title, so the
                                                // description view is hidden.
                                                findViewById<View>(R.id.descriptionText).gone()
                                            }
                                        toast.setView(view)
                                        toast.duration = Toast.LENGTH_LONG
                                        toast.show()
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding?.apply {
            toolbar.apply {
                // Reads the name straight from arguments, so it is null rather than the empty
                // default when there are none.
                title = arguments?.getString(ARG_KEY_PREFECTURE_NAME)
                setNavigationOnClickListener { _ ->
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            recyclerView.apply {
                // The label is needed because inside recyclerView.apply a bare adapter means the
                // RecyclerView's own property.
                adapter = this@CitiesFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(PlaceItemDecoration(requireContext()))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentCitiesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fragment on the back stack can outlive its view, so the binding is released here to
        // avoid holding destroyed views.
        binding = null
    }
}
