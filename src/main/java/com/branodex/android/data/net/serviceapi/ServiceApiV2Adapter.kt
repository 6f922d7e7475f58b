/*
 * Builds a single Retrofit for the v2 service API and hands out the service interfaces created
 * from it. The environment is picked once when the adapter is constructed, and its endpoint and
 * host feed the lazily built Retrofit. Every request carries fixed app and device headers and
 * passes through the error-handling interceptor. Each service property is a ServiceField delegate
 * that reaches the shared Retrofit through a lambda.
 */
package com.branodex.android.data.net.serviceapi

import android.content.Context
import kotlin.reflect.KClass
import com.google.gson.JsonDeserializer
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.extension.ServiceField
import com.branodex.android.data.net.serviceapi.v2.AnnouncementApi
import com.branodex.android.data.net.serviceapi.v2.AppApi
import com.branodex.android.data.net.serviceapi.v2.ArticleApi
import com.branodex.android.data.net.serviceapi.v2.AuthApi
import com.branodex.android.data.net.serviceapi.v2.CategoryApi
import com.branodex.android.data.net.serviceapi.v2.ChannelApi
import com.branodex.android.data.net.serviceapi.v2.LiveVideoApi
import com.branodex.android.data.net.serviceapi.v2.PlatformLinkApi
import com.branodex.android.data.net.serviceapi.v2.PopularArticlesApi
import com.branodex.android.data.net.serviceapi.v2.RewardApi
import com.branodex.android.data.net.serviceapi.v2.SearchApi
import com.branodex.android.data.net.serviceapi.v2.TabPreferenceApi
import com.branodex.android.data.net.serviceapi.v2.VideoApi
import com.branodex.android.data.util.isStagingOrQa
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class ServiceApiV2Adapter @Inject constructor(
    context: Context,
    baseOkHttpClient: dagger.Lazy<OkHttpClient>

) : RetrofitCreator {
    /**
     * Receives the dagger.Lazy without resolving it, so constructing this adapter does not itself
     * obtain the OkHttp client.
     */
    private val retrofitCreator = JsonRetrofitCreator(baseOkHttpClient)
    /**
     * Evaluated eagerly at construction, so the staging-or-QA check runs once and its result
     * decides both the endpoint and the Host header for this singleton.
     */
    val env: ServiceApiEnvironment = ServiceApiEnvironment.createApiEnvironment(context, isStagingOrQa())

    /**
     * Kotlin's default lazy is synchronized, so the Retrofit is built once on first read even if
     * threads race. The device headers come from android.os.Build at that moment, and Host is
     * overridden with env.host rather than taken from the endpoint URL.
     */
    val retrofit: Retrofit by lazy {
        create(
            env.endpoint,
            headers = arrayOf(
                "x-app-device" to "android",
                "x-app-version" to "7.29.1",
                "x-app-os" to android.os.Build.VERSION.RELEASE,
                "x-app-device-model" to android.os.Build.MODEL,
                "x-app-device-brand" to android.os.Build.MANUFACTURER,
                "Host" to env.host,
                "Accept" to "application/json"
            ),
            interceptors = arrayOf(
                RestResponseChecker.ErrorHandlingInterceptor(context)
            )
        )
    }

    /**
     * Each delegate gets a lambda rather than the Retrofit value, so creating these delegates does
     * not force the lazy Retrofit. All of these interfaces share one Retrofit, and so one set of
     * headers and interceptors.
     */
    val deviceService: DeviceService by ServiceField({ retrofit }, DeviceService::class)
    val announcementApi: AnnouncementApi by ServiceField({ retrofit }, AnnouncementApi::class)
    val searchApi: SearchApi by ServiceField({ retrofit }, SearchApi::class)
    val videoApi: VideoApi by ServiceField({ retrofit }, VideoApi::class)
    val articleApi: ArticleApi by ServiceField({ retrofit }, ArticleApi::class)
    val popularArticlesApi: PopularArticlesApi by ServiceField({ retrofit }, PopularArticlesApi::class)
    val tabPreferenceApi: TabPreferenceApi by ServiceField({ retrofit }, TabPreferenceApi::class)
    val relatedArticleService: RelatedArticleService by ServiceField({ retrofit }, RelatedArticleService::class)
    val authApi: AuthApi by ServiceField({ retrofit }, AuthApi::class)
    val appApi: AppApi by ServiceField({ retrofit }, AppApi::class)
    val userService: UserService by ServiceField({ retrofit }, UserService::class)
    val platformLinkApi: PlatformLinkApi by ServiceField({ retrofit }, PlatformLinkApi::class)
    val rewardApi: RewardApi by ServiceField({ retrofit }, RewardApi::class)
    val liveVideoApi: LiveVideoApi by ServiceField({ retrofit }, LiveVideoApi::class)
    val categoryApi: CategoryApi by ServiceField({ retrofit }, CategoryApi::class)
    val channelApi: ChannelApi by ServiceField({ retrofit }, ChannelApi::class)

    /**
     * Forwards the URL, date format, headers and interceptors to the JsonRetrofitCreator wrapped
     * around the injected client.
     */
    override fun create(
        baseUrl: String,
        dateFormat: String?,
        headers: Array<out Pair<String, String>>,
        interceptors: Array<out Interceptor>,
        typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
    ) = retrofitCreator.create(baseUrl, dateFormat, headers, interceptors = interceptors)
}
