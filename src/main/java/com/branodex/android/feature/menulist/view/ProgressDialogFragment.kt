/*
 * A dialog that cannot be cancelled, showing a titled progress bar with a percentage and a count
 * out of 100. newInstance stores the title in the arguments. onCreateDialog then builds an
 * AlertDialog around the inflated layout, starting at 0. setProgress updates the three views while
 * the binding exists.
 */
package com.branodex.android.feature.menulist.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.branodex.android.feature.menulist.R
import com.branodex.android.feature.menulist.databinding.FragmentProgressDialogBinding

class ProgressDialogFragment : DialogFragment() {

    private var binding: FragmentProgressDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.ProgressAlertDialog)

        binding = FragmentProgressDialogBinding.inflate(LayoutInflater.from(activity)).apply {
            progressPercent.text = "0%"
            progressNumber.text = "0/100"
        }

        builder.setView(binding?.root)
        // requireArguments throws if the fragment's arguments were never set.
        builder.setTitle(requireArguments().getString(ARG_KEY_TITLE))

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Values are not clamped: 45 shows "45%" and "45/100", while 150 would show "150/100". The
     * call does nothing before onCreateDialog or after onDestroyView, when binding is null.
     */
    fun setProgress(progress: Int) {
        binding?.apply {
            this.progress?.progress = progress
            progressPercent.text = "$progress%"
            progressNumber.text = "$progress/100"
        }
    }

    companion object {
        private const val ARG_KEY_TITLE = "arg_key_title"

        const val TAG = "ProgressDialogFragment"

        fun newInstance(message: String): ProgressDialogFragment {
            return ProgressDialogFragment().apply {
                isCancelable = false
                val bundle = Bundle()
                bundle.putString(ARG_KEY_TITLE, message)
                arguments = bundle
            }
        }
    }
}
