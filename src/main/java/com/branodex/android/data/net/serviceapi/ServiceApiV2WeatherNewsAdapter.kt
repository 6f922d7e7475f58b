/*
 * Builds a separate Retrofit for the weather news API, with its own environment and a fixed date
 * format. As in the main v2 adapter, the Retrofit is created lazily on first use and the single
 * API is exposed through a ServiceField delegate. It sends fewer headers: device, app version,
 * Host and Accept, with no OS, model or brand.
 */
package com.branodex.android.data.net.serviceapi

import android.content.Context
import kotlin.reflect.KClass
import com.google.gson.JsonDeserializer
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.extension.ServiceField
import com.branodex.android.data.net.serviceapi.v2.WeatherNewsApi
import com.branodex.android.data.util.isStagingOrQa
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class ServiceApiV2WeatherNewsAdapter @Inject constructor(
    context: Context,
    baseOkHttpClient: dagger.Lazy<OkHttpClient>
) : RetrofitCreator {
    private val retrofitCreator = JsonRetrofitCreator(baseOkHttpClient)
    val env: ServiceApiEnvironment = ServiceApiEnvironment.createApiEnvironment(context, isStagingOrQa())

    /**
     * The second positional argument is the dateFormat parameter, so dates parse as, for example,
     * "2024-03-05.14:30" with a dot between the date and the time.
     */
    val retrofit: Retrofit by lazy {
        create(
            env.endpoint,
            "yyyy-MM-dd.HH:mm",
            headers = arrayOf(
                "x-app-device" to "android",
                "x-app-version" to "7.29.1",
                "Host" to env.host,
                "Accept" to "application/json"
            ),
            interceptors = arrayOf(
                RestResponseChecker.ErrorHandlingInterceptor(context)
            )
        )
    }

    /**
     * Creating this delegate does not build the Retrofit, because the Retrofit is reached only
     * through the lambda.
     */
    val weatherNewsApi: WeatherNewsApi by ServiceField({ retrofit }, WeatherNewsApi::class)

    override fun create(
        baseUrl: String,
        dateFormat: String?,
        headers: Array<out Pair<String, String>>,
        interceptors: Array<out Interceptor>,
        typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
    ) = retrofitCreator.create(baseUrl, dateFormat, headers, interceptors = interceptors)
}
