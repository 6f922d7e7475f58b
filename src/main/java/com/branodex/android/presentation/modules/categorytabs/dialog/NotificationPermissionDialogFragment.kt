/*
 * Shows a modal dialog whose single next button notifies the host activity and then closes. The
 * activity is taken as the listener when the view is inflated and released with the binding in
 * onDestroyView, so clicks reach it only while the view exists. Back and outside touches are
 * blocked, and the window is resized on every resume.
 */
package com.branodex.android.presentation.modules.categorytabs.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.branodex.android.databinding.DialogNotificationPermissionBinding

class NotificationPermissionDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "NotificationPermissionDialogFragment"

        fun newInstance(): NotificationPermissionDialogFragment =
            NotificationPermissionDialogFragment()
    }

    private var binding: DialogNotificationPermissionBinding? = null

    private var listener: OnClickListener? = null

    /**
     * The dialog ignores outside touches, and isCancelable = false on the fragment also keeps back
     * from cancelling it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super
        .onCreateDialog(savedInstanceState)
        .apply {
            setCanceledOnTouchOutside(false)
        }.also {
            isCancelable = false
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNotificationPermissionBinding.inflate(inflater, container, false)
        // A host that does not implement OnClickListener yields null; the button then only
        // dismisses.
        listener = activity as? OnClickListener
        return binding?.root
            .also { root ->
                root?.setOnKeyListener { _, keyCode, _ ->
                    keyCode != KeyEvent.KEYCODE_BACK
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        listener = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            // requireContext throws IllegalStateException when the fragment is detached, and full
            // width is used then. Example: a 1080 px wide screen gives 972 px.
            width = try {
                (requireContext().resources.displayMetrics.widthPixels * 0.9).toInt()
            } catch (e: IllegalStateException) {
                WindowManager.LayoutParams.MATCH_PARENT
            }
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindNextButton()
    }

    private fun bindNextButton() {
        binding?.nextButton?.setOnClickListener { view ->
            listener?.onClickNotificationPermissionNext()
            this.dismiss()
        }
    }

    interface OnClickListener {
        fun onClickNotificationPermissionNext()
    }
}
