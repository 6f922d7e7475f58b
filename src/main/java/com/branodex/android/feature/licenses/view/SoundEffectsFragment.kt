/*
 * Fragment that only inflates and shows the sound effects layout. It holds its view binding from
 * onCreateView until onDestroyView.
 */
package com.branodex.android.feature.licenses.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.branodex.android.feature.licenses.databinding.FragmentSoundEffectsBinding

class SoundEffectsFragment : Fragment() {

    private var binding: FragmentSoundEffectsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach the view to
        // container.
        binding = FragmentSoundEffectsBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): SoundEffectsFragment = SoundEffectsFragment()

        const val TAG = "SoundEffectsFragment"
    }
}
