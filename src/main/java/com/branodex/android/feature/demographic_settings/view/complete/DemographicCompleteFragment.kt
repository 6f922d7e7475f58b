/*
 * Fragment for the last demographic settings step: it inflates its layout via view binding, builds
 * its Dagger component once the view exists, and forwards start-button taps to the host activity's
 * DemographicSettingsCallback. The callback lives from onAttach to onDetach and the binding from
 * onCreateView to onDestroyView, so a tap, which needs a live view, finds the callback still set
 * whenever the host supplied one.
 */
package com.branodex.android.feature.demographic_settings.view.complete

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.demographic_settings.DemographicSettingsActivity
import com.branodex.android.feature.demographic_settings.DemographicSettingsCallback
import com.branodex.android.feature.demographic_settings.databinding.FragmentDemographicCompleteBinding
import com.branodex.android.presentation.modules.BaseFragment

class DemographicCompleteFragment : BaseFragment() {
    companion object {
        const val TAG = "DemographicCompleteFragment"

        fun newInstance() = DemographicCompleteFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the fragment can outlive its view, so
     * holding the binding longer would keep a destroyed view hierarchy alive.
     */
    private var binding: FragmentDemographicCompleteBinding? = null
    private var callback: DemographicSettingsCallback? = null

    private fun setupInjection() {
        DaggerDemographicCompleteComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)
    }

    private fun setupClickListeners() {
        binding?.startButton?.setOnClickListener { view ->
            onStartClicked(view)
        }
    }

    private fun onStartClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        callback?.onCompletePressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callback null under any other host activity, and then the start
        // button does nothing.
        callback = (context as? DemographicSettingsActivity)?.demographicSettingsCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentDemographicCompleteBinding.inflate(inflater, container, false).let {
            binding = it
            return it.root
        }
    }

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
        // Runs on every view creation, so a fragment whose view is recreated builds a fresh
        // component each time.
        setupInjection()
        setupClickListeners()
    }
}
