/*
 * Shows a dialog that cannot be cancelled. Its WebView loads an about page from one of two hosts,
 * chosen by whether BuildUtil reports a staging or QA build. onCreateDialog blocks cancelling by
 * the back key and by touches outside the dialog. onCreateView attaches a shared key filter.
 * onActivityCreated wires the WebView and the close button after the synthetic view references can
 * resolve.
 */
package com.branodex.android.feature.pointexchange

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.branodex.android.util.BuildUtil
import kotlinx.android.synthetic.main.dialog_about_branodex_point.*

class AboutBranodexPointDialogFragment : DialogFragment() {

    companion object {

        /**
         * PointExchangeActivity shows this dialog with the same literal string, not with this
         * constant.
         */
        const val TAG_DIALOG_KEY = "tag_about_branodex_point"

        fun newInstance(): AboutBranodexPointDialogFragment {
            return AboutBranodexPointDialogFragment()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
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
        val view = inflater.inflate(R.layout.dialog_about_branodex_point, container)
        view.setOnKeyListener(AboutBackKeyFilter.instance)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        // A plain WebViewClient makes links open inside this WebView instead of being passed to an
        // external browser.
        webView.webViewClient = WebViewClient()

        val baseUrl = if (BuildUtil.isStagingOrQa()) {
            "https://point-st.news-app.example"
        } else {
            "https://point.news-app.example"
        }
        webView.loadUrl("$baseUrl/about.html")
        close.setOnClickListener { dismiss() }
    }

    private class AboutBackKeyFilter : View.OnKeyListener {

        companion object {
            @JvmStatic
            val instance = AboutBackKeyFilter()
        }

        /**
         * Returns true (consumed) for every key except back. Back returns false and passes on, but
         * the dialog still stays open because isCancelable is false.
         */
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // バックキーでない場合は閉じない
            return keyCode != KeyEvent.KEYCODE_BACK
        }
    }
}
