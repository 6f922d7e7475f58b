/*
 * Builds one shared Retrofit client for the service API and hands out typed endpoint interfaces on
 * top of it. The constructor picks an environment from the context and the staging-or-QA check,
 * and that environment supplies both the base URL and the Host header. The client is assembled on
 * first read of retrofit, with an error-handling interceptor and a fixed set of device and
 * capability headers. It is built through this class's own create, which hands the work to a JSON
 * Retrofit creator over the injected OkHttp client. Each endpoint property is a ServiceField
 * delegate bound to that client.
 */
package com.branodex.android.data.net.serviceapi

import android.content.Context
import kotlin.reflect.KClass
import com.google.gson.JsonDeserializer
import android.os.Build
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.extension.ServiceField
import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.AreaApi
import com.branodex.android.data.net.serviceapi.v3.AudioApi
import com.branodex.android.data.net.serviceapi.v3.ArticleApi
import com.branodex.android.data.net.serviceapi.v3.BannerApi
import com.branodex.android.data.net.serviceapi.v3.ChannelContentsApi
import com.branodex.android.data.net.serviceapi.v3.ChannelNavigationApi
import com.branodex.android.data.net.serviceapi.v3.CouponApi
import com.branodex.android.data.net.serviceapi.v3.FavoriteApi
import com.branodex.android.data.net.serviceapi.v3.FortuneApi
import com.branodex.android.data.net.serviceapi.v3.NotificationApi
import com.branodex.android.data.net.serviceapi.v3.PointApi
import com.branodex.android.data.net.serviceapi.v3.RewardsApi
import com.branodex.android.data.net.serviceapi.v3.UserApi
import com.branodex.android.data.net.serviceapi.v3.VideoApi
import com.branodex.android.data.net.serviceapi.v3.WeatherApi
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.entity.ContentList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.descriptors.elementNames
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class ServiceApiV3Adapter @Inject constructor(
    context: Context,
    baseOkHttpClient: dagger.Lazy<OkHttpClient>,
) : RetrofitCreator {
    /**
     * The dagger.Lazy is passed on unresolved, so when the OkHttp client is obtained is left to
     * JsonRetrofitCreator.
     */
    private val jsonRetrofitCreator = JsonRetrofitCreator(baseOkHttpClient)
    /**
     * Evaluated in the constructor, unlike retrofit, so the environment is settled before any
     * request and stays fixed for the life of this singleton.
     */
    val env: ServiceApiEnvironment = ServiceApiEnvironment.createApiEnvironment(context, isStagingOrQa())

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build exactly one
     * Retrofit, and later reads reuse it.
     */
    val retrofit by lazy {
        // The two X-Accept headers list every element name of the LayoutType and Type serializer
        // descriptors, comma-joined; entries named A and B would give "A,B", so adding an entry
        // changes what the server is told the app accepts.
        create(
            env.endpoint,
            interceptors = arrayOf(
                RestResponseChecker.ErrorHandlingInterceptor(context)
            ),
            headers = arrayOf(
                "x-app-version" to "7.29.1",
                "x-app-device" to "android",
                "x-device-os" to "android",
                "x-device-model" to Build.MODEL,
                "x-device-os-version" to Build.VERSION.RELEASE,
                "Host" to env.host,
                "Accept" to "application/json",
                "X-Accept-Layout-Types" to ContentList.Content.LayoutType.serializer().descriptor.elementNames.joinToString(","),
                "X-Accept-Content-Types" to ContentList.Content.Type.serializer().descriptor.elementNames.joinToString(","),
            )
        )
    }

    /**
     * Each delegate gets a lambda rather than the Retrofit itself, so declaring these properties
     * does not read retrofit; it is read only when a delegate calls the lambda.
     */
    val appApi: AppApi by ServiceField({ retrofit }, AppApi::class)
    val userApi: UserApi by ServiceField({ retrofit }, UserApi::class)
    val channelContentsApi: ChannelContentsApi by ServiceField({ retrofit }, ChannelContentsApi::class)
    val videoApi: VideoApi by ServiceField({ retrofit }, VideoApi::class)
    val couponApi: CouponApi by ServiceField({ retrofit }, CouponApi::class)
    val channelNavigationApi: ChannelNavigationApi by ServiceField({ retrofit }, ChannelNavigationApi::class)
    val favoriteApi: FavoriteApi by ServiceField({ retrofit }, FavoriteApi::class)
    val areaApi: AreaApi by ServiceField({ retrofit }, AreaApi::class)
    val notificationApi: NotificationApi by ServiceField({ retrofit }, NotificationApi::class)
    val fortuneApi: FortuneApi by ServiceField({ retrofit }, FortuneApi::class)
    val articleApi: ArticleApi by ServiceField({ retrofit }, ArticleApi::class)
    val bannerApi: BannerApi by ServiceField({ retrofit }, BannerApi::class)
    val weatherApi: WeatherApi by ServiceField({ retrofit }, WeatherApi::class)
    val audioApi: AudioApi by ServiceField({ retrofit }, AudioApi::class)
    val pointApi: PointApi by ServiceField({ retrofit }, PointApi::class)
    val rewardsApi: RewardsApi by ServiceField({ retrofit }, RewardsApi::class)

    /**
     * Passes baseUrl, dateFormat, headers and interceptors by name to jsonRetrofitCreator and
     * returns the Retrofit it builds.
     */
    override fun create(baseUrl: String, dateFormat: String?, headers: Array<out Pair<String, String>>, interceptors: Array<out Interceptor>, typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>): Retrofit {
        return jsonRetrofitCreator.create(baseUrl, dateFormat, headers = headers, interceptors = interceptors)
    }
}
