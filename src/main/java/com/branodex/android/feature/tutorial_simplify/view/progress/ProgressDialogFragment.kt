/*
 * Shows a borderless progress dialog that the user cannot dismiss. Its view binding is created in
 * onCreateView and cleared in onDestroyView, so it is only non-null while the view exists.
 */
package com.branodex.android.feature.tutorial_simplify.view.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.branodex.android.feature.tutorial_simplify.R
import com.branodex.android.feature.tutorial_simplify.databinding.DialogProgressBinding

class ProgressDialogFragment : DialogFragment() {
    private var binding: DialogProgressBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog frame, and the theme comes from the module's
        // AppProgressDialog style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppProgressDialog)
        // Turning off cancelling means back presses and outside touches do nothing, so the code
        // that showed the dialog has to dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater comes from the host activity, not the supplied inflater, and the view is
        // not attached to the container because DialogFragment adds the root itself.
        binding = DialogProgressBinding.inflate(LayoutInflater.from(activity))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "ProgressDialogFragment"

        fun newInstance() = ProgressDialogFragment()
    }
}
