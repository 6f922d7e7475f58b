/*
 * Calls the presenter makes on the web screen: load a URL, close it, or hand a URL elsewhere.
 */
package com.branodex.android.presentation.modules.webview

class SimpleWebViewContract {
  interface View {
    fun loadUrl(url: String)

    fun finishView()

    // インテントとして外部に渡す
    fun openIntentUrl(url: String)

    // OneLinkの場合、webviewで開かない
    fun openOneLinkUrl(url: String)
  }
}
