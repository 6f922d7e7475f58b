/*
 * Holds the URL chosen at creation and loads it once setUp attaches the view. onPageChanged then
 * decides what each WebView navigation does, returning true when handled here and false when the
 * WebView should load it normally. When location permission is granted, it triggers a background
 * repository fetch.
 */
package com.branodex.android.presentation.modules.webview

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.branodex.android.domain.repository.WeatherNewsRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimpleWebViewPresenter @AssistedInject constructor(
  @Assisted private val initialUrl: String?,
  private val navigator: ActivityScopedNavigator,
  private val repository: WeatherNewsRepository
) : BasePresenter() {

  private lateinit var view: SimpleWebViewContract.View

  /**
   * The empty string is used when initialUrl is null.
   */
  override val location: Location = Location.WebView(initialUrl ?: "")

  val url: String?
    get() = initialUrl

  /**
   * Must run before onPageChanged, which uses the lateinit view.
   */
  fun setUp(view: SimpleWebViewContract.View) {
    this.view = view

    val url = initialUrl ?: return
    view.loadUrl(url)
  }

  fun onLocationPermissionGranted() {
    // Fire-and-forget on Dispatchers.Default; runCatching discards both the result and any
    // failure.
    CoroutineScope(Dispatchers.Default).launch {
      runCatching {
        repository.getWeatherNewsByAuto()
      }
    }
  }

  fun onPageChanged(url: String): Boolean {
    val uri = Uri.parse(url) ?: return false
    val isExternalScheme = with(uri) {
      scheme == "market" ||
        scheme == "tel" ||
        scheme == "mailto" ||
        host == "play.google.com" ||
        toString().contains("nicovideo.jp/watch/")
    }
    val isBranodexScheme = uri.scheme == "newsapp"

    // Branches are tried in order; e.g. a tel: URL goes to openIntentUrl. Only the network or data
    // branch can return false.
    when {
      isExternalScheme -> view.openIntentUrl(url)

      isBranodexScheme -> when {
        uri.host == "external_browser" && null != uri.getQueryParameter("url") -> {
          navigator.navigateToExternalBrowser(uri.getQueryParameter("url")!!)
        }
        parseOauthCallback(uri).first -> {

          // OAuthリクエストが成功した場合、対応するアクティビティへ遷移し、自アクティビティを閉じる
          val (success, oauthToken, oauthVerifier) = parseOauthCallback(uri)
          if (success) {
            navigator.navigateToTwitterLogin(oauthToken, oauthVerifier)
            view.finishView()
            return true
          }
        }
        else -> navigator.navigateToDeepLink(
          url = url,
          location = location.value,
          source = location
        )
      }
      uri.host?.endsWith("onelink.me") == true -> view.openOneLinkUrl(url)

      // Hosts needing extra headers are reloaded through view.loadUrl so the headers are attached.
      // Other network or data URLs return false, and the WebView loads them itself.
      URLUtil.isNetworkUrl(url) || URLUtil.isDataUrl(url) -> {
        if (uri.isExtraHeaderRequired()) {
          view.loadUrl(url)
          return true
        }
        return false
      }
      // Intent URIs are followed only for one host, through a non-blank network
      // browser_fallback_url. Every other intent URI is consumed without action.
      uri.scheme == "intent" -> {
        if (uri.host == "forms.gle") {
          Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getStringExtra("browser_fallback_url")?.let {
            if (it.isBlank()) return@let
            if (URLUtil.isNetworkUrl(it)) {
              view.loadUrl(it)
            }
          }
        }
      }
    }

    return true
  }

  /**
   * Returns false with two empty strings unless the whole URI matches the pattern.
   */
  private fun parseOauthCallback(uri: Uri): Triple<Boolean, String, String> {
    val default by lazy { Triple(false, "", "") }
    val pattern = "newsapp://\\?oauth_token=(.*)&oauth_verifier=(.*)"
    val matcher = Pattern.compile(pattern).matcher(uri.toString())

    if (matcher.matches()) {
      val oauthToken = matcher.group(1) ?: return default
      val oauthVerifier = matcher.group(2) ?: return default
      return Triple(true, oauthToken, oauthVerifier)
    }

    return default
  }

  companion object
}
