/*
 * Shows one web page in a WebView and routes its navigation through SimpleWebViewPresenter. The
 * URL comes from an intent extra, or from the data URI with URI_SCHEME stripped, and a Dagger
 * component built on first access creates the presenter with it. onCreate installs the WebView
 * clients and settings, then presenter.setUp triggers the first loadUrl. Later link taps go to
 * presenter.onPageChanged, which answers through the View methods. WebView geolocation prompts are
 * bridged to runtime permission requests, and back presses walk the WebView history before the
 * activity closes.
 */
package com.branodex.android.presentation.modules.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar

import com.branodex.android.R
import com.branodex.android.data.util.NetworkUtil
import com.branodex.android.databinding.ActivitySimpleWebviewBinding
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.closeActivityTransition
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.gone
import com.branodex.android.extension.openActivityTransition
import com.branodex.android.extension.show
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.view.custom.SwipeBackLayout
import com.branodex.android.ui.ProgressAnimation
import com.branodex.android.util.AESUtil
import com.branodex.android.util.ShareUtil

import timber.log.Timber

class SimpleWebViewActivity : BaseActivity(), BackgroundLogView, SimpleWebViewContract.View {

    private val presenterLazy = lazy {
        DaggerSimpleWebViewComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
                .apply { inject(this@SimpleWebViewActivity) }
                .factory
                .create(
                        intent.getStringExtra(INTENT_KEY_URL)?.takeUnless { it.isEmpty() }
                                ?: intent.dataString?.removePrefix(URI_SCHEME)
                )
    }

    internal val presenter: SimpleWebViewPresenter by presenterLazy

    private var userId: String? = null
    private var referrer: String? = null

    /**
     * This is lazy so the intent is read on first use in onCreate rather than during construction.
     */
    private val startAnimationLazy = lazy { intent.getBooleanExtra(INTENT_HAS_START_ANIMATION, false) }
    private val shouldStartAnimation: Boolean by startAnimationLazy

    internal lateinit var binding: ActivitySimpleWebviewBinding

    /**
     * Keeps presenter.onAttachView to a single call even though onStart runs again after each
     * stop.
     */
    private var viewAttached = false
    private val webViewClientLazy = lazy {
        object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.fadeOut()
            }

            /**
             * A new page hides any error view and fades in the WebView and progress bar. The error
             * view is looked up by id and skipped when the layout has none.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.fadeIn(200L)
                findViewById<View?>(R.id.errorView)?.run {
                    fadeOut { gone() }
                }
                binding.webView.fadeIn(200L)
            }

            /**
             * On a load error, the progress bar fades out, the error view is shown from alpha 0
             * and faded in, and the activity title is cleared.
             */
            override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
            ) {
                binding.progressBar.fadeOut()
                findViewById<View?>(R.id.errorView)?.run {
                    show()
                    alpha = 0f
                    fadeIn(200L)
                }
                title = ""
            }

            /**
             * presenterで処理を行うためbooleanを返す必要がある
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // true means the presenter handled the URL and the WebView does not load it. A
                // null request or URL gives false, so the WebView loads it normally.
                return request
                        ?.url
                        ?.toString()
                        ?.let { presenter.onPageChanged(it) }
                        ?: false
            }
        }
    }
    private val webViewClient by webViewClientLazy

    /**
     * The pending WebView geolocation answer, kept while the permission dialog is open and cleared
     * in onRequestPermissionsResult.
     */
    internal var geolocationCallback: GeolocationPermissions.Callback? = null
    internal var geolocationOrigin: String? = null

    /**
     * permissionRequesting blocks a second dialog while one is open. permissionRequested is set
     * after the first result, so later prompts in this activity are refused without asking.
     */
    private var permissionRequesting = false
    private var permissionRequested = false

    private val webChromeClientLazy = lazy {
        object : WebChromeClient() {
            @SuppressLint("NewApi")
            override fun onGeolocationPermissionsShowPrompt(
                    origin: String?,
                    callback: GeolocationPermissions.Callback?
            ) {
                /**
                 * すでに権限がある場合にはそのままinvoke
                 */
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The last argument false means the WebView does not retain this decision.
                    callback?.invoke(origin, true, false)
                } else {
                    geolocationCallback = callback
                    geolocationOrigin = origin
                    requestLocationPermission()
                }
            }

            /**
             * Animates the bar from its current value to the new one over 1000ms; e.g. 30 then 70
             * animates from 30 to 70.
             */
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar
                        .let { it to it.progress }
                        .let { (it, from) ->
                            ProgressAnimation(it, from, newProgress, false).also {
                                it.duration = 1000L
                            }
                        }.also(binding.progressBar::startAnimation)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                setTitle(title)
            }

            /**
             * If the super call throws WindowManager.BadTokenException, the exception is swallowed
             * and false is returned.
             */
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return try {
                    super.onJsAlert(view, url, message, result)
                } catch (e: WindowManager.BadTokenException) {
                    false
                }
            }

            /**
             * Same guard as onJsAlert.
             */
            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                return try {
                    super.onJsPrompt(view, url, message, defaultValue, result)
                } catch (e: WindowManager.BadTokenException) {
                    false
                }
            }
        }
    }
    private val webChromeClient by webChromeClientLazy

    /**
     * Pairs the presenter's WebView location with no placement value.
     */
    override fun getCurrentLocationAndPlacement(): Pair<Location, Int?> = presenter.location to null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (shouldStartAnimation) {
            openActivityTransition(R.anim.activity_in, R.anim.activity_out)
        }

        super.onCreate(savedInstanceState)

        // The callback reads binding only when back is pressed, which is after binding is set
        // below.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // WebViewのバックスタックを辿ったあとにアクティビティを抜ける
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    // Disabling itself before re-dispatching passes the press on to the next
                    // handler, or to the default finish. While still enabled, this callback would
                    // receive the press again in a loop.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        binding = ActivitySimpleWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setHomeAsUpEnabled()

        // With no URL, the activity shows a toast and stops here. The WebView is never set up,
        // nothing loads, and swipe-back is not configured.
        presenter.url ?: run {
            Toast.makeText(this, "読み込みに失敗しました", Toast.LENGTH_SHORT).show()
            return
        }

        userId = intent.getStringExtra(INTENT_KEY_USER_ID)
        referrer = intent.getStringExtra(INTENT_KEY_REFERRER)

        // The referrer extra wins; otherwise the referrer query parameter of the data URI is used,
        // if a data URI exists.
        with(intent.data) {
            if (referrer == null && this != null) {
                referrer = getQueryParameter("referrer")
            }
        }

        // Clients and settings must be in place before presenter.setUp, which calls loadUrl
        // immediately.
        setupWebView()

        presenter.setUp(this)

        findViewById<SwipeBackLayout>(R.id.swipeBackLayout).run {
            // Swipe-to-close is off for the RAIN_CLOUD_RADAR_URL page. A swipe back finishes the
            // activity with no exit animation.
            isSwipeEnabled = presenter.url != RAIN_CLOUD_RADAR_URL
            setOnSwipeBack {
                finish()
                closeActivityTransition(0, 0)
            }
            setOnSwipeStart {
                setBackgroundColor(Color.TRANSPARENT)
            }
            // Tells the layout the WebView can still scroll left whenever it has any horizontal
            // offset.
            canChildViewScrollLeft = { binding.webView.scrollX != 0 }
        }

        findViewById<View>(R.id.reloadButton)?.apply {
            setOnClickListener { reloadWebView(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.destroy()
        presenter.onDetachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        Timber.i("SimpleWebViewActivity#onPause(). url=%s", presenter.url)

        super.onPause()
        // The WebView's own pause and resume follow the activity's lifecycle, after the URL is
        // logged.
        binding.webView.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                var granted = false
                // Any one granted entry counts, fine or coarse; e.g. [denied, granted] still
                // allows the origin and calls presenter.onLocationPermissionGranted. An empty
                // array, as from an interrupted request, counts as denied.
                for (i in grantResults) {
                    if (i == PackageManager.PERMISSION_GRANTED) {
                        // 選択を許可した場合であり、callbackも位置情報を返す
                        geolocationCallback?.invoke(geolocationOrigin, true, false)
                        presenter.onLocationPermissionGranted()
                        granted = true
                        break
                    }
                }
                // 許可されなかった場合は位置情報を渡さない
                if (!granted) {
                    geolocationCallback?.invoke(geolocationOrigin, false, false)
                }

                // Reset in every case so the next prompt starts fresh, while permissionRequested
                // stops further dialogs.
                geolocationCallback = null
                geolocationOrigin = null
                permissionRequesting = false
                permissionRequested = true
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Writes the saved URL back into the intent under the same key that onSaveInstanceState
        // used.
        intent.putExtra(INTENT_KEY_URL, savedInstanceState.getString(INTENT_KEY_URL))
    }

    override fun onResume() {
        Timber.i("SimpleWebViewActivity#onResume(). url=%s", presenter.url)

        super.onResume()
        binding.webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // presenter.url may be null here.
        outState.putString(INTENT_KEY_URL, presenter.url)
    }

    override fun onStart() {
        super.onStart()
        if (viewAttached) {
            return
        }

        presenter.onAttachView()
        viewAttached = true
    }

    /**
     * The user-id header holds userId encrypted by AESUtil, and it is left out when encryption
     * returns null.
     */
    private fun buildHeaders() = mutableMapOf<String, String?>().apply {
        AESUtil.encrypt(this@SimpleWebViewActivity, userId)?.let { put("user-id", it) }
    }

    private fun reloadWebView(view: View) {
        binding.webView.reload()
    }

    /**
     * Called from the geolocation prompt after the callback is stored. It asks for fine and coarse
     * location together under REQUEST_CODE_LOCATION.
     */
    internal fun requestLocationPermission() {
        /**
         * 権限を付与済みの場合にはそのまま処理を抜ける
         */
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return
        }

        /**
         * リクエスト中の場合
         */
        if (permissionRequesting) {
            return
        }

        /**
         * リクエスト済み、またはユーザが一度拒否している場合は許可しない
         */
        if (permissionRequested || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            geolocationCallback?.invoke(geolocationOrigin, false, false)
        } else {
            permissionRequesting = true
            requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    REQUEST_CODE_LOCATION
            )
        }
    }

    /**
     * JavaScript, DOM storage, geolocation and built-in zoom are enabled, and the user agent comes
     * from NetworkUtil.createUserAgent with false.
     */
    private fun setupWebView() {
        binding.webView.webViewClient = webViewClient
        binding.webView.webChromeClient = webChromeClient

        binding.webView.settings.apply {
            javaScriptEnabled = true
            userAgentString = NetworkUtil.createUserAgent(this, false)
            domStorageEnabled = true
            setGeolocationEnabled(true)
            builtInZoomControls = true
        }
    }

    override fun finishView() {
        finish()
    }

    override fun loadUrl(url: String) {
        // 対象のURLでユーザIDがある場合のみユーザIDヘッダを付与する
        val headers = mutableMapOf<String, String?>().apply {
            val urlCheck = Uri.parse(url)

            // user-id needs https as well as a host passing isExtraHeaderRequired; e.g. an http
            // URL on a matching host gets Referer only.
            if (urlCheck?.isExtraHeaderRequired() == true && urlCheck.scheme == "https") {
                if (userId?.isNotEmpty() == true) {
                    putAll(buildHeaders())
                }
            }

            // Referer is always put, with a null value when no referrer is known.
            put("Referer", referrer)
        }

        Timber.e("Webview:Header=$headers")

        binding.webView.loadUrl(url, headers)
    }

    override fun openIntentUrl(url: String) {
        val uri: Uri = Uri.parse(url) ?: return

        try {
            // After handing the URL to another app, the activity closes if the WebView has no
            // previous page to return to.
            startActivity(Intent(Intent.ACTION_VIEW, uri))

            if (!binding.webView.canGoBackOrForward(-1)) {
                finish()
            }
        } catch (e: ActivityNotFoundException) {
            // Without a store app, a market URI is reopened as the store web page built from its
            // host and query; e.g. host details and query id=x give apps/details?id=x. Other
            // schemes with no handler are ignored.
            if ("market" == uri.scheme) {
                binding.webView.loadUrl("http://play.google.com/store/apps/" + uri.host + "?" + uri.query)
            }
        }
    }

    override fun openOneLinkUrl(url: String) {
        val uri: Uri = Uri.parse(url) ?: return
        // Opened in a new task. Unlike openIntentUrl, there is no ActivityNotFoundException
        // handling, and the activity stays open.
        Intent(Intent.ACTION_VIEW, uri)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .run(::startActivity)
    }

    companion object {
        const val INTENT_KEY_URL = "url"
        const val INTENT_KEY_USER_ID = "userId"
        const val INTENT_KEY_REFERRER = "referrer"
        const val INTENT_HAS_START_ANIMATION = "start_animation"

        /**
         * Matched in onRequestPermissionsResult.
         */
        const val REQUEST_CODE_LOCATION = 1000

        const val RAIN_CLOUD_RADAR_URL = "https://weathernews.jp/onebox/radar/?fm=branodex"

        const val EXTRA_HEADER_URL_DOMAIN = "branodex.com"
        const val EXTRA_HEADER_URL_SUB_DOMAIN = ".branodex.com"

        /**
         * Stripped from the intent data string to get the URL when no URL extra is given.
         */
        const val URI_SCHEME = "branodex-simple-web-view://"

        @JvmStatic
        fun getCallingIntent(
                context: Context?,
                url: String,
                userId: String? = null,
                hasStartAnimation: Boolean
        ): Intent {
            return Intent(context, SimpleWebViewActivity::class.java).apply {
                putExtra(INTENT_KEY_URL, url)
                putExtra(INTENT_KEY_USER_ID, userId)
                putExtra(INTENT_HAS_START_ANIMATION, hasStartAnimation)
            }
        }

        /**
         * referrerUrl and referrerShareCode must both be non-null, since !! throws
         * NullPointerException otherwise. ShareUtil builds the referrer extra from them.
         */
        fun launch(
                context: Context,
                url: String?,
                referrerUrl: String?,
                referrerShareCode: String?,
                hasStartAnimation: Boolean
        ) {
            Intent(context, SimpleWebViewActivity::class.java).run {
                putExtra(INTENT_KEY_URL, url)
                putExtra(INTENT_KEY_REFERRER, ShareUtil.getShareUrl(referrerUrl!!, referrerShareCode!!))
                putExtra(INTENT_HAS_START_ANIMATION, hasStartAnimation)
                context.startActivity(this)
            }
        }
    }
}


/**
 * True when the host equals the domain or ends with it after a dot, so subdomains match but a host
 * merely ending in the same letters does not. A null host gives false.
 */
fun Uri.isExtraHeaderRequired(): Boolean = host?.let {
  it == "newsapp.example" || it.endsWith(".newsapp.example")
} ?: false
