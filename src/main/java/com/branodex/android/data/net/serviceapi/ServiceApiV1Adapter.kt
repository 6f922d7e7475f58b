/*
 * Singleton that builds one Retrofit for the service API and exposes its four services as lazy
 * properties. The environment comes from ServiceApiEnvironment using the context and
 * isStagingOrQa. The Retrofit is built on first use with fixed headers plus RestResponseChecker's
 * error-handling interceptor. Each delegate then creates its service proxy from that Retrofit on
 * its own first read.
 */
package com.branodex.android.data.net.serviceapi

import android.content.Context
import kotlin.reflect.KClass
import com.google.gson.JsonDeserializer
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.extension.lazyService
import com.branodex.android.data.net.serviceapi.v1.WidgetApi
import com.branodex.android.data.util.isStagingOrQa
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class ServiceApiV1Adapter @Inject constructor(context: Context,
    baseOkHttpClient: Lazy<OkHttpClient>) : RetrofitCreator {
  private val retrofitCreator: JsonRetrofitCreator = JsonRetrofitCreator(baseOkHttpClient)

  /**
   * Resolved once at construction, so a changed endpoint preference only takes effect in a new
   * adapter instance.
   */
  public val env: ServiceApiEnvironment = ServiceApiEnvironment.createApiEnvironment(context, isStagingOrQa())

  /**
   * Built once, on the first access to any service below. The lazy delegate is synchronized by
   * default, so concurrent first reads share one instance.
   */
  public val retrofit: Retrofit by lazy {
    create(
      baseUrl = env.endpoint,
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
   * The four services share this retrofit, so each one gets the same headers, host and error
   * interceptor.
   */
  public val widgetApi: WidgetApi by lazyService { retrofit }

  public val usersService: UsersService by lazyService { retrofit }

  public val logsService: LogsService by lazyService { retrofit }

  public val myNewsService: MyNewsService by lazyService { retrofit }

  override fun create(
      baseUrl: String,
      dateFormat: String?,
      headers: Array<out Pair<String, String>>,
      interceptors: Array<out Interceptor>,
      typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
  ): Retrofit = retrofitCreator.create(baseUrl, dateFormat, headers, interceptors)
}
