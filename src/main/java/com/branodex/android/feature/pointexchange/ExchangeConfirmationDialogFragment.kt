/*
 * Asks the user to confirm one exchange and forwards the button taps to the host. The exchange id
 * travels in the fragment's arguments, so it survives re-creation. onAttach takes the host as
 * ExchangeButtonListener only if the Context implements it. Without such a host, every tap is
 * ignored except the cancel button's own dismiss. Back and outside touches cannot cancel the
 * dialog. It closes through the cancel button or when the host calls dismiss after an exchange.
 */
package com.branodex.android.feature.pointexchange

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import kotlinx.android.synthetic.main.dialog_exchange_confirmation.*

class ExchangeConfirmationDialogFragment : DialogFragment() {

    companion object {

        const val TAG_DIALOG_KEY = "tag_exchange_confirmation"

        private const val ARG_KEY_EXCHANGE_ID = "arg_key_exchange_id"

        fun newInstance(exchangeId: String): ExchangeConfirmationDialogFragment {
            return ExchangeConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_EXCHANGE_ID, exchangeId)
                }
            }
        }
    }

    interface ExchangeButtonListener {
        fun onClickExchange(exchangeId: String)
        fun onClickTerms()
        fun onClickBack()
    }

    private var listener: ExchangeButtonListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        exchangeCancelButton.setOnClickListener {
            listener?.onClickBack()
            // Back is reported before dismissing, so the host hears of the cancel while the dialog
            // is still shown.
            dismiss()
        }

        // Apply does not dismiss the dialog; PointExchangeActivity.dismissConfirmationDialog
        // closes it later. If the arguments or the id are missing, the tap does nothing.
        exchangeApplyButton.setOnClickListener {
            arguments?.getString(ARG_KEY_EXCHANGE_ID)?.let { exchangeId ->
                listener?.onClickExchange(exchangeId)
            }
        }

        terms.setOnClickListener {
            listener?.onClickTerms()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ExchangeButtonListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dialogフラグメントがバックキーその他でキャンセルされてはいけないので.
        // 外部から閉じるようにさせています.
        isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_exchange_confirmation, container)
        view.setOnKeyListener(ExchangeBackKeyFilter.instance)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class ExchangeBackKeyFilter : View.OnKeyListener {

        companion object {
            @JvmStatic
            val instance = ExchangeBackKeyFilter()
        }

        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // バックキーでない場合は閉じない
            return keyCode != KeyEvent.KEYCODE_BACK
        }
    }
}
