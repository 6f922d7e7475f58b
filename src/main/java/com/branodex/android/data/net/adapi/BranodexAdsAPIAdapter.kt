/*
 * Holds the single Retrofit client for the ad API and exposes typed service proxies on it. The
 * environment is chosen once at construction from the build type and a debug preference. It sets
 * both the endpoint URL and the Host header. The Retrofit is built lazily on first use with fixed
 * device and app headers, and each service property reads it through a lambda.
 */
package com.branodex.android.data.net.adapi

import android.content.Context
import kotlin.reflect.KClass
import com.google.gson.JsonDeserializer
import android.os.Build
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.extension.ServiceField
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.util.PrefUtil
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class BranodexAdsAPIAdapter @Inject constructor(
    context: Context,
    baseOkHttpClient: dagger.Lazy<OkHttpClient>
) : RetrofitCreator {

    private val jsonRetrofitCreator = JsonRetrofitCreator(baseOkHttpClient)

    // Staging/QA builds may switch the ad API endpoint through a debug preference
    val env: BranodexAdsApiEnvironment = if (isStagingOrQa()) {
        // Any unrecognised stored value resolves to STAGING, the same as an absent one.
        when (PrefUtil.getString(
            context,
            "debug_pref_key_switch_endpoint_ad_api",
            "staging"
        )) {
            "staging" -> BranodexAdsApiEnvironment.STAGING
            "dev" -> BranodexAdsApiEnvironment.DEVELOP
            "qa" -> BranodexAdsApiEnvironment.QA
            "release" -> BranodexAdsApiEnvironment.RELEASE
            else -> BranodexAdsApiEnvironment.STAGING
        }
    } else {
        BranodexAdsApiEnvironment.RELEASE
    }

    /**
     * For a Pixel 7 model on release 14 this yields Pixel 7(OS:14), which is also sent as the
     * User-Agent header.
     */
    val userAgent = "${Build.MODEL}(OS:${Build.VERSION.RELEASE})"

    /**
     * The client is built on the first read of retrofit, so none is created until a service is
     * used, and its headers stay fixed for the adapter's lifetime.
     */
    private val retrofitLazy = lazy {
        create(
            env.endpoint,
            headers = arrayOf(
                "x-os" to "android",
                "x-app-version" to "7.29.1",
                "x-device" to Build.MODEL,
                "Host" to env.host,
                "User-Agent" to userAgent,
                "Accept" to "application/json",
                "x-os-version" to Build.VERSION.RELEASE,
                "x-media-id" to "branodex"
            )
        )
    }

    val retrofit by retrofitLazy

    /**
     * The lambda defers reading retrofit, so declaring these services does not force the lazy
     * build.
     */
    val nativeVideoAdService: NativeVideoAdService by ServiceField({ retrofit }, NativeVideoAdService::class)

    val bidV1Api: BidV1Api by ServiceField({ retrofit }, BidV1Api::class)

    val articleVideoAdService: ArticleVideoAdService by ServiceField({ retrofit }, ArticleVideoAdService::class)

    val articleBannerAdService: ArticleBannerAdService by ServiceField({ retrofit }, ArticleBannerAdService::class)

    val bidApi: BidApi by ServiceField({ retrofit }, BidApi::class)

    /**
     * Delegates to the JSON creator with the base URL, date format, headers and interceptors.
     */
    override fun create(
        baseUrl: String,
        dateFormat: String?,
        headers: Array<out Pair<String, String>>,
        interceptors: Array<out Interceptor>,
        typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
    ): Retrofit = jsonRetrofitCreator.create(baseUrl, dateFormat, headers, interceptors)
}
