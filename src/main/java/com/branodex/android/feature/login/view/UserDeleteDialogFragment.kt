/*
 * Shows a delete-confirmation dialog that cannot be cancelled, with buttons that report to the
 * UserDeleteCallback of the hosting LoginActivity. The callback is looked up in onCreateView, so
 * showConfirm in onViewCreated and both button listeners reach it only when the host is a
 * LoginActivity. Otherwise every one of those calls quietly does nothing. The host drives the
 * loading state through updateConfirmProgress, which swaps the confirm label for a progress
 * indicator. The binding is cleared in onDestroyView and the callback in onDetach, so calls made
 * after those points have no effect.
 */
package com.branodex.android.feature.login.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.login.LoginActivity
import com.branodex.android.feature.login.R
import com.branodex.android.feature.login.UserDeleteCallback
import com.branodex.android.feature.login.databinding.DialogUserDeleteBinding

class UserDeleteDialogFragment : DialogFragment() {

    private var binding: DialogUserDeleteBinding? = null
    private var callback: UserDeleteCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogUserDeleteBinding.inflate(inflater, container, false)
        // The as? cast gives null when the context is not a LoginActivity, which leaves callback
        // null instead of throwing.
        callback = (context as? LoginActivity)?.userDeleteCallback
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside taps and back presses are both blocked, which leaves the two buttons as the way
        // to act on the dialog.
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_delete)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        // The attributes are read, changed and assigned back, so the window applies the
        // wrap-content width and height; changing the returned object alone is not pushed to the
        // window.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.showConfirm()
        setupButtonListeners()
    }

    private fun setupButtonListeners() {
        binding?.confirmButton?.setOnClickListener { onConfirmClick(this, it) }
        binding?.cancelButton?.setOnClickListener { onCancelClick(this, it) }
    }

    private fun onConfirmClick(owner: UserDeleteDialogFragment, view: View) {
        owner.callback?.clickConfirm()
    }

    private fun onCancelClick(owner: UserDeleteDialogFragment, view: View) {
        owner.callback?.clickCancel()
    }

    fun updateConfirmProgress(userDeleting: Boolean) {
        binding?.apply {
            // While deleting, the label is blanked so the progress indicator shows in its place,
            // and passing false brings the label back.
            if (userDeleting) {
                confirmButton.text = ""
                confirmProgress.show()
            } else {
                confirmButton.text = getString(R.string.delete_confirm)
                confirmProgress.gone()
            }
        }
    }

    companion object {
        const val TAG = "UserDeleteDialogFragment"

        fun newInstance(): UserDeleteDialogFragment {
            return UserDeleteDialogFragment()
        }
    }
}
