/*
 * Shows the top licenses menu as a two-entry RecyclerView list and forwards taps to the host
 * activity's LicensesCallback. The callback is fetched in onAttach and dropped in onDetach, so
 * taps outside that window fall through the safe call and do nothing. The view binding lives from
 * onCreateView to onDestroyView. setupRecyclerView runs in onViewCreated, once the binding exists,
 * and onDestroyView clears the adapter before releasing the binding.
 */
package com.branodex.android.feature.licenses.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.branodex.android.feature.licenses.LicensesActivity
import com.branodex.android.feature.licenses.LicensesCallback
import com.branodex.android.feature.licenses.databinding.FragmentLicensesBinding
import com.branodex.android.presentation.modules.BaseFragment

class LicensesFragment : BaseFragment() {

    private var binding: FragmentLicensesBinding? = null
    /**
     * Null when the host is not a LicensesActivity; clicks are then ignored.
     */
    private var callback: LicensesCallback? = null
    /**
     * Lazy because requireContext() throws before attach; the first use is in setupRecyclerView,
     * after the view exists.
     */
    private val licensesListAdapter by lazy {
        LicensesListAdapter(
            context = requireContext(),
            callBack = object : LicensesListCallBack {
                override fun onClickItem(item: LicensesMenu) {
                    // The when is exhaustive over the sealed LicensesMenu, so any new menu entry
                    // must be handled here.
                    when (item) {
                        is LicensesMenu.OssLicensesMenu -> callback?.toOssLicenses()
                        is LicensesMenu.SoundEffectsMenu -> callback?.toSoundEffects()
                    }
                }
            }
        )
    }
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private fun setupRecyclerView(context: Context) {
        binding?.licensesRecyclerView?.apply {
            setHasFixedSize(true)
            adapter = licensesListAdapter
            layoutManager = this@LicensesFragment.layoutManager
            // The throwaway LinearLayoutManager only supplies the default vertical orientation for
            // the divider.
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager(context).orientation))
        }

        // Items are set on every view creation, because onDestroyView clears them.
        licensesListAdapter.setItems(
            listOf(
                LicensesMenu.OssLicensesMenu,
                LicensesMenu.SoundEffectsMenu
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = (context as? LicensesActivity)?.getLicensesCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed one, and does not
        // attach the view to container.
        binding = FragmentLicensesBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view, so its items are dropped here together with the
        // view.
        licensesListAdapter.clear()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view.context)
    }

    companion object {
        @JvmStatic
        fun newInstance(): LicensesFragment = LicensesFragment()

        const val TAG = "LicensesFragment"
    }
}
