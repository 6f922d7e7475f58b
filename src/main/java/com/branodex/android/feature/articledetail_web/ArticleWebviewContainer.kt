/*
 * Shows an article page in a WebView and passes footer like taps, link navigation and back presses
 * to ArticleWebviewPresenter, which sends URL loads and text zoom back in. The init block sets up
 * the clients and settings. Its WebViewClient switches between the progress bar and the error
 * panel. On the first tapped link it records a back-stack index, which onInterceptBackPressEvent
 * uses to step back through the page history.
 */
package com.branodex.android.feature.articledetail_web

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.WindowManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.branodex.android.data.util.NetworkUtil
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Article
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.ArticleDetailChildView
import com.branodex.android.feature.articledetail.databinding.ScreenArticleDetailWebBinding
import com.branodex.android.ui.ProgressAnimation

class ArticleWebviewContainer(
    val activity: AppCompatActivity,
    val article: Article,
    val presenter: ArticleWebviewPresenter,
    private val shouldHandleBrowserHistory: Boolean
) : FrameLayout(activity), ArticleDetailChildView, AricleWebviewView {

    /**
     * Back/forward list index one past the entry that was current at the first navigation from a
     * recognised hit. It is null before that and again after going back reaches it.
     */
    private var historyIndex: Int? = null
    val binding: ScreenArticleDetailWebBinding = ScreenArticleDetailWebBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onClickFooterLike(isChecked: Boolean, withAnimation: Boolean) {
        presenter.onLikeBtnClick(isChecked, withAnimation)
    }

    override fun onInterceptBackPressEvent(): Boolean {
        // 本画面内でのブラウザ履歴が存在すれば、戻るを優先的に実行。
        historyIndex?.let {
            // Example: the article is at index 0 and a link tap stores 1. At index 2, back goes to
            // 1. At index 1, the initial page is reloaded, the index is cleared and the press is
            // consumed.
            val currentIndex = binding.webview.copyBackForwardList().currentIndex
            if (historyIndex == currentIndex) {
                // 戻るで本画面内の履歴情報がなくなったので、保持した履歴情報も破棄
                presenter.loadInitialPage()
                historyIndex = null
                return true
            } else if (currentIndex > it) {
                binding.webview.goBack()
                return true
            }
        }

        // False leaves the back press to the caller when no index is stored or the list sits below
        // it.
        return false
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {
        binding.webview.loadUrl(url, headers)
    }

    override fun setFontZoom(fontZoom: PreferenceRepository.FontZoom) {
        // textZoom takes a percentage: a zoom of 1.25 gives 125, and toInt drops the fraction.
        binding.webview.settings.textZoom = (fontZoom.zoom * 100).toInt()
    }

    init {
        with(binding.webview) {
            show()
        }

        with(binding.errorLayout) {
            errorView.gone()
        }

        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.fadeOut()
            }

            // Each new page shows the progress bar and fades the error panel out, hiding it when
            // the fade ends, so a retry starts with no panel.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.fadeIn()
                binding.errorLayout.errorView.fadeOut {
                    binding.errorLayout.errorView.hide()
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                binding.progressBar.fadeOut()
                // Alpha is set to 0 before show, so fadeIn always starts from transparent.
                binding.errorLayout.errorView.alpha = 0f
                binding.errorLayout.errorView.show()
                binding.errorLayout.errorView.fadeIn()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Only a hit type above 0 (not UNKNOWN_TYPE) sets the index, so navigation with no
                // recognised touch target leaves it unset.
                view?.hitTestResult?.let {
                    if (historyIndex == null && it.type > 0) {
                        // 本画面内でのブラウザ履歴の初回作成があった時に、"戻る"で戻れるページかどうかを判定するための履歴インデックスを保持しておく
                        historyIndex = view.copyBackForwardList().currentIndex + 1
                    }
                }
                // With no URL, false lets the WebView load the request itself. Otherwise the
                // presenter decides, and true stops the WebView from loading it.
                val url = request?.url?.toString() ?: return false
                return presenter.onPageChange(url)
            }
        }
        binding.webview.webChromeClient = object : WebChromeClient() {

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return try {
                    // If showing the dialog throws BadTokenException, true marks the alert as
                    // handled, so it is dropped instead of crashing; onJsPrompt does the same.
                    super.onJsAlert(view, url, message, result)
                } catch (e: WindowManager.BadTokenException) {
                    true
                }
            }

            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                return try {
                    super.onJsPrompt(view, url, message, defaultValue, result)
                } catch (e: WindowManager.BadTokenException) {
                    true
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                with(binding.progressBar) {
                    // Each update starts a fresh one-second animation from the bar's current
                    // progress to the new value.
                    startAnimation(ProgressAnimation(this, progress, newProgress).apply { duration = 1000 })
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                activity.title = title
            }
        }
        binding.webview.setVerticalScrollbarOverlay(true)
        // JavaScript and DOM storage are enabled, wide viewport with overview mode fits the page
        // width, and pinch zoom works with the on-screen buttons hidden.
        binding.webview.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            userAgentString = NetworkUtil.createUserAgent(this, false)
            domStorageEnabled = true
            setSupportZoom(true)
        }

        binding.errorLayout.reloadButton.setOnClickListener {
            // Reloading triggers onPageStarted again, which hides the error panel and shows
            // progress.
            binding.webview.reload()
        }
    }
}
