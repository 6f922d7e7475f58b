/*
 * Shows the prefectures of one region as a list and opens a city screen when one is tapped. The
 * fragment builds its presenter from the host activity's component. It turns button and list
 * clicks into a flow of intents for the presenter, and renders the presenter's prefecture list and
 * view actions. Progress and error visibility are collected while the view is at least created,
 * but navigation is collected only while it is started, so the cities screen is added only while
 * the fragment is started. The binding exists only between onCreateView and onDestroyView.
 */
package com.branodex.android.feature.area_settings.prefectures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.entity.Prefecture
import com.branodex.android.feature.area_settings.AreaSettingsActivity
import com.branodex.android.feature.area_settings.PlaceItemDecoration
import com.branodex.android.feature.area_settings.R
import com.branodex.android.feature.area_settings.cities.CitiesFragment
import com.branodex.android.feature.area_settings.databinding.FragmentPrefecturesBinding
import com.branodex.android.feature.area_settings.prefectures.PrefecturesContract.Action
import com.branodex.android.feature.area_settings.prefectures.PrefecturesContract.Intent
import com.branodex.android.feature.area_settings.prefectures.view.PrefectureAdapter
import com.branodex.android.presentation.modules.BaseFragment
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PrefecturesFragment : BaseFragment() {
  private var binding: FragmentPrefecturesBinding? = null

  /**
   * Built on first access, which also injects this fragment through the component. The host must
   * be an AreaSettingsActivity or the cast throws. A missing region id argument reaches the
   * presenter as -1.
   */
  private val presenter: PrefecturesPresenter by lazy {
    requireActivity()
        .let { it as AreaSettingsActivity }
        .areaSettingsComponent
        .apply { inject(this@PrefecturesFragment) }
        .prefecturesPresenterFactory
        .create(
            lifecycleScope,
            arguments?.getLong(ARG_KEY_REGION_ID) ?: -1L,
        )
  }

  private val adapter: PrefectureAdapter by lazy { PrefectureAdapter(requireContext()) }

  /**
   * Listeners are attached only when the flow is collected and are detached in awaitClose once
   * collection ends. This stops the adapter callback and reload button from sending into a closed
   * channel.
   */
  private fun intents(): Flow<PrefecturesContract.Intent> = callbackFlow {
    // Relies on the binding already existing; bindPresenter is only called from onViewCreated,
    // after onCreateView has set it.
    binding?.errorLayout?.reloadCharacterButton?.setOnClickListener {
      trySend(Intent.Initialize)
    }

    adapter.callback = object : PrefecturesContract.PrefectureCallback {
      override fun onClick(prefecture: Prefecture) {
        trySend(Intent.ClickPrefecture(prefecture))
      }
    }

    awaitClose {
      binding?.errorLayout?.reloadCharacterButton?.setOnClickListener(null)
      adapter.callback = null
    }
  }

  private fun bindPresenter() {
    // Collected in the view lifecycle scope, so destroying the view cancels collection and runs
    // the awaitClose cleanup above.
    intents().onEach { presenter.sendIntent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
          presenter.prefectures.collect {
            adapter.setItems(it)
          }
        }

        launch {
          presenter.views.collect {
            when (it) {
              is Action.View.SetProgress -> binding?.progressBar?.visibility = it.visibility
              is Action.View.SetError -> binding?.errorLayout?.errorCharacterContainer?.visibility = it.visibility
              else -> {}
            }
          }
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          presenter.views.collect {
            when (it) {
              is Action.View.NavigateToCity -> {
                // The cities screen is added on top rather than replacing this fragment, so this
                // fragment stays underneath. Popping the "CitiesFragment" back stack entry returns
                // to this list with its state intact.
                activity?.supportFragmentManager?.let { fragmentManager ->
                  fragmentManager
                      .beginTransaction()
                      .setCustomAnimations(
                          com.branodex.android.R.anim.slide_in_from_right,
                          com.branodex.android.R.anim.slide_out_to_left,
                          com.branodex.android.R.anim.slide_in_from_left,
                          com.branodex.android.R.anim.slide_out_to_right
                      )
                      .add(
                          R.id.baseLayout,
                          CitiesFragment.newInstance(
                              it.regionId,
                              it.prefectureId,
                              it.prefectureName,
                          ),
                          "CitiesFragment"
                      )
                      .addToBackStack("CitiesFragment")
                      .commit()
                }
              }
              else -> {}
            }
          }
        }
      }
    }
  }

  private fun setupViews() {
    binding?.run {
      toolbar.run {
        // Reads the region name from the arguments; the title is null if the argument is absent.
        title = arguments?.getString(ARG_KEY_REGION_NAME)
        setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
      }
      recyclerView.run {
        // The qualifier is needed because inside run, a bare adapter would refer to the
        // RecyclerView's own property.
        adapter = this@PrefecturesFragment.adapter
        layoutManager = LinearLayoutManager(requireContext())
        addItemDecoration(PlaceItemDecoration(requireContext()))
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
      FragmentPrefecturesBinding.inflate(inflater, container, false).also { binding = it }.root

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding avoids holding views after they are destroyed. This is why every other
    // access uses safe calls.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    bindPresenter()
  }

  companion object {
    const val TAG = "PrefecturesFragment"

    private const val ARG_KEY_REGION_ID = "arg_key_region_id"
    private const val ARG_KEY_REGION_NAME = "arg_key_region_name"

    /**
     * The region id and name stored here are what the presenter factory and the toolbar title read
     * back.
     */
    fun newInstance(regionId: Long, regionName: String): PrefecturesFragment {
      return PrefecturesFragment().apply {
        arguments = bundleOf(ARG_KEY_REGION_ID to regionId, ARG_KEY_REGION_NAME to regionName)
      }
    }
  }
}
