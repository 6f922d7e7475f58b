/*
 * Dialog that cannot be cancelled and loads a URL from its arguments into a WebView, with a close
 * button and an error overlay that has a reload button. newInstance stores the URL.
 * onActivityCreated reads it and removes the dialog if it is missing or empty. Otherwise it sets
 * up the WebView and tells the host, when the host implements OnViewDialogListener, that the URL
 * was shown. Each page start hides the overlay, and a main-frame load error shows it.
 */
package com.branodex.android.feature.pointtop

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.branodex.android.extension.hide
import com.branodex.android.extension.post
import com.branodex.android.extension.show
import kotlinx.android.synthetic.main.dialog_web_view.*

/**
 * [DialogFragment] that shows a web URL.
 */
internal class PointWebViewDialogFragment : DialogFragment() {
    private var listener: OnViewDialogListener? = null

    interface OnViewDialogListener {
        fun onViewDialog(url: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Hosts that do not implement the interface get no callback; PointTopActivity does.
        if (context is OnViewDialogListener) {
            listener = context
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing key gives "", and missing arguments give null; both lead to removal.
        val url = arguments?.getString(ARG_KEY_POINT_WEB_URL, "")
        if (url.isNullOrEmpty()) {
            // The removal is handed to post instead of running inside this lifecycle callback.
            post {
                activity?.supportFragmentManager?.beginTransaction()?.let {
                    it.remove(this)
                    it.commitNowAllowingStateLoss()
                }
            }
            return
        }

        setupWebView(url)

        listener?.run {
            onViewDialog(url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_web_view, container).apply {
        // Key events reaching the root view are consumed, except Back.
        setOnKeyListener(BackKeyListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Neither Back nor an outside touch dismisses the dialog, so the close button is the way
        // out.
        isCancelable = false

        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    private fun setupWebView(url: String) {
        webView.webViewClient = object : WebViewClient() {
            // Hiding the overlay at every page start clears a previous error after a reload.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                listOf(
                    errorIcon,
                    errorMessage,
                    reloadButton,
                    errorBackground
                ).forEach {
                    it?.hide()
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // This overload also fires for subresources, so only main-frame failures show the
                // error overlay.
                super.onReceivedError(view, request, error)
                if (request?.isForMainFrame == false) return
                listOf(
                    errorIcon,
                    errorMessage,
                    reloadButton,
                    errorBackground
                ).forEach {
                    it?.show()
                }
            }
        }
        webView.loadUrl(url)

        close.setOnClickListener { dismiss() }

        // The reload restarts the page, and onPageStarted then hides the overlay.
        reloadButton.setOnClickListener {
            webView.reload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG_DIALOG_KEY = "tag_webview_dialog"

        const val ARG_KEY_POINT_WEB_URL = "arg_key_point_web_url"

        /**
         * The URL travels in the arguments bundle, so it is read again when the fragment is
         * recreated.
         */
        fun newInstance(url: String) =
                PointWebViewDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_KEY_POINT_WEB_URL, url)
                    }
                }
    }
}
