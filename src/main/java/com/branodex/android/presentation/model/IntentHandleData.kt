package com.branodex.android.presentation.model

import android.net.Uri

/**
 * Reads a link the app is asked to open: the app's own deep links (branodex:// and newsapp://),
 * its article pages (https://news.example/articles/{shareCode}) and plain web pages.
 * Each method answers one kind of link; the getters read that kind's parameters and return null when
 * they are missing.
 */
class IntentHandleData(val uri: Uri) {

    private val scheme: String = uri.scheme?.lowercase() ?: ""
    private val host: String = uri.host?.lowercase() ?: ""
    private val segments: List<String> = uri.pathSegments ?: emptyList()

    private val isAppScheme: Boolean
        get() = scheme == SCHEME_BRANODEX || scheme == SCHEME_NEWSAPP

    private val isWebScheme: Boolean
        get() = scheme == "http" || scheme == "https"

    private val isServiceHost: Boolean
        get() = isWebScheme && host == SERVICE_HOST

    private fun isAppHost(vararg hosts: String): Boolean = isAppScheme && host in hosts

    private fun longSegment(index: Int): Long? = segments.getOrNull(index)?.toLongOrNull()

    private fun longParameter(name: String): Long? = uri.getQueryParameter(name)?.toLongOrNull()

    /** `branodex://` alone, or `branodex://main`. */
    fun isMainIntent(): Boolean = isAppScheme && (host.isEmpty() || host == "main" || host == "top")

    /** A page of the service's own site that is not an article. */
    fun isNonArticleIntent(): Boolean = isServiceHost && segments.firstOrNull() != "articles"

    /** `branodex://article?share_code=…` or `https://news.example/articles/{shareCode}`. */
    fun isArticleIntent(): Boolean =
        (isAppHost("article") && buildArticleShareCode() != null) ||
            (isServiceHost && segments.firstOrNull() == "articles" && segments.size >= 2)

    fun buildArticleShareCode(): String? =
        if (isAppScheme) uri.getQueryParameter("share_code") ?: uri.getQueryParameter("id")
        else segments.getOrNull(1)

    /** The frame the link was shown in, from its `source` parameter. */
    fun getTransitionSource(): String? = uri.getQueryParameter("source")

    /** `branodex://webapp?url=…`: a web app opened in the app's web view with the user's context. */
    fun isWebAppIntent(): Boolean = isAppHost("webapp") && uri.getQueryParameter("url") != null

    fun buildWebAppUrl(): String? = uri.getQueryParameter("url")

    /** `branodex://support`: the contact form. */
    fun isSupportContactIntent(): Boolean = isAppHost("support", "contact")

    /** `branodex://tabpref`: the tab editor. */
    fun isTabPrefIntent(): Boolean = isAppHost("tabpref", "tab_pref")

    /** `branodex://channel/{id}/detail`. */
    fun isChannelDetailIntent(): Boolean =
        isAppHost("channel") && segments.size >= 2 && segments[1] == "detail" && getChannelDetailId() != null

    fun getChannelDetailId(): Long? = if (isAppHost("channel")) longSegment(0) else null

    /** `branodex://category/{id}/detail`. */
    fun isCategoryDetailIntent(): Boolean =
        isAppHost("category") && segments.size >= 2 && segments[1] == "detail" && getCategoryDetailId() != null

    fun getCategoryDetailId(): Long? = if (isAppHost("category")) longSegment(0) else null

    /**
     * A tab of the News tab: `branodex://tab?channel_id=…`, `branodex://tab?category_id=…` or
     * `branodex://category/{id}`.
     */
    fun isTabIntent(): Boolean =
        isAppHost("tab") || (isAppHost("category") && segments.size == 1 && longSegment(0) != null)

    /** The channel of a tab link, or -1 when it names a category. */
    fun buildTabChannelId(): Long = longParameter("channel_id") ?: -1L

    /** The category of a tab link; -1 (the topic tab) when it names none. */
    fun buildTabCategoryId(): Long = longParameter("category_id") ?: longSegment(0) ?: -1L

    /** Any other web page: opened in the app's simple web view. */
    fun isSimpleWebView(): Boolean = isWebScheme && !isServiceHost

    /** `branodex://webview?url=…`. */
    fun isWebViewIntent(): Boolean = isAppHost("webview") && getWebViewIntentUrl() != null

    /** The page of a web view or auth web view link, from its `url` parameter. */
    fun getWebViewIntentUrl(): String? = uri.getQueryParameter("url")

    /** `branodex://login`. */
    fun isLoginIntent(): Boolean = isAppHost("login")

    /** `branodex://browser?url=…`: the page goes to the external browser. */
    fun isExternalBrowserIntent(): Boolean = isAppHost("browser", "external_browser") && getExternalBrowserIntentUrl() != null

    fun getExternalBrowserIntentUrl(): String? = uri.getQueryParameter("url")

    /** `branodex://copy?text=…`: copies the text to the clipboard. */
    fun isCopyIntent(): Boolean = isAppHost("copy") && getCopyText() != null

    fun getCopyText(): String? = uri.getQueryParameter("text")

    /** `branodex://coupons/{id}`. */
    fun isCouponIntent(): Boolean = isAppHost("coupons", "coupon")

    val couponId: Long?
        get() = if (isCouponIntent()) longSegment(0) ?: longParameter("id") else null

    /** `branodex://coupon_brands/{id}`. */
    fun isBrandIntent(): Boolean = isAppHost("coupon_brands")

    val brandId: Long?
        get() = if (isBrandIntent()) longSegment(0) ?: longParameter("id") else null

    /** `branodex://auth_webview?url=…`. */
    fun isAuthWebViewIntent(): Boolean = isAppHost("auth_webview") && getWebViewIntentUrl() != null

    /** `branodex://channel_navigation`. */
    fun isChannelNavigationIntent(): Boolean = isAppHost("channel_navigation")

    /** `branodex://coupon_special_pages/{id}`. */
    fun isCouponSpecialPage(): Boolean = isAppHost("coupon_special_pages")

    val specialPageId: Long?
        get() = if (isCouponSpecialPage()) longSegment(0) ?: longParameter("id") else null

    /** `branodex://rewards`. */
    fun isRewardsIntent(): Boolean = isAppHost("rewards")

    /** `branodex://coupon_top` or `newsapp://coupon_top`: the Coupon bottom tab. */
    fun isCouponBottomTabTopIntent(): Boolean = isAppHost("coupon_top")

    /** `newsapp://fortune_tab`: the Fortune bottom tab. */
    fun isFortuneBottomTabTopIntent(): Boolean = isAppHost("fortune_tab", "fortune_top")

    /** `branodex://demographic_settings`. */
    fun isDemographicSettings(): Boolean = isAppHost("demographic_settings")

    /** `branodex://morning`. */
    fun isMorningIntent(): Boolean = isAppHost("morning")

    /** `branodex://area_settings`. */
    fun isAreaSettings(): Boolean = isAppHost("area_settings")

    /** `branodex://audio_top`. */
    fun isAudioTopIntent(): Boolean = isAppHost("audio_top")

    /** `branodex://audio?program_id=…[&episode_id=…]` or `branodex://audio/{programId}[/{episodeId}]`. */
    fun isAudioIntent(): Boolean = isAppHost("audio")

    val audioProgramId: Long?
        get() = if (isAudioIntent()) longParameter("program_id") ?: longSegment(0) else null

    val audioEpisodeId: Long?
        get() = if (isAudioIntent()) longParameter("episode_id") ?: longSegment(1) else null

    /**
     * For a web view link, the same link with the user's position set as the `latitude` and
     * `longitude` parameters of the page it opens. Null for any other link.
     */
    fun replaceWebViewUrlWithLocation(latitude: String, longitude: String): String? {
        if (!isWebViewIntent() && !isAuthWebViewIntent()) return null
        val page = Uri.parse(getWebViewIntentUrl() ?: return null)
        val pageWithLocation = page.buildUpon().clearQuery().apply {
            page.queryParameterNames
                .filter { it != "latitude" && it != "longitude" }
                .forEach { name -> page.getQueryParameters(name).forEach { appendQueryParameter(name, it) } }
            appendQueryParameter("latitude", latitude)
            appendQueryParameter("longitude", longitude)
        }.build()
        return uri.buildUpon().clearQuery().apply {
            uri.queryParameterNames.forEach { name ->
                if (name == "url") {
                    appendQueryParameter(name, pageWithLocation.toString())
                } else {
                    uri.getQueryParameters(name).forEach { appendQueryParameter(name, it) }
                }
            }
        }.build().toString()
    }

    override fun toString(): String = uri.toString()

    companion object {
        private const val SCHEME_BRANODEX = "branodex"
        private const val SCHEME_NEWSAPP = "newsapp"
        private const val SERVICE_HOST = "news.example"
    }
}
