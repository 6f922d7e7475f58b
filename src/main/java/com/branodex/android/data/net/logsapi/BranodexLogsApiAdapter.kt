/*
 * Singleton that owns one Retrofit for the logs API and exposes its services as lazily created
 * properties. The environment is chosen once at construction from isStagingOrQa. The Retrofit is
 * built on first use with fixed headers, and each service delegate creates its proxy from that
 * shared Retrofit on its own first read. The actual building is handed to JsonRetrofitCreator.
 */
package com.branodex.android.data.net.logsapi

import com.branodex.android.data.net.JsonRetrofitCreator
import kotlin.reflect.KClass
import com.google.gson.JsonDeserializer
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.adapi.ArticleFeedbackService
import com.branodex.android.data.net.adapi.ConversionService
import com.branodex.android.data.net.extension.lazyService
import com.branodex.android.data.util.isStagingOrQa
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class BranodexLogsApiAdapter @Inject constructor(baseOkHttpClient: Lazy<OkHttpClient>) :
    RetrofitCreator {
  private val retrofitCreator: JsonRetrofitCreator = JsonRetrofitCreator(baseOkHttpClient)

  /**
   * Evaluated once during construction, before retrofit reads env.endpoint and env.host.
   */
  public val env: BranodexLogsApiEnvironment = if (isStagingOrQa()) {
    BranodexLogsApiEnvironment.STAGING
  } else {
    BranodexLogsApiEnvironment.RELEASE
  }

  /**
   * The header values are fixed when the Retrofit is first built. x-app-version is a literal and
   * is not read from the build.
   */
  public val retrofit: Retrofit by lazy {
    create(
      baseUrl = env.endpoint,
      headers = arrayOf(
        "x-app-device" to "android",
        "x-app-version" to "7.29.1",
        "Host" to env.host,
        "Accept" to "application/json"
      )
    )
  }

  /**
   * The three services share the single retrofit above, so they send the same headers to the same
   * endpoint.
   */
  public val conversionService: ConversionService by lazyService { retrofit }

  public val articleFeedbackService: ArticleFeedbackService by lazyService { retrofit }

  public val sessionLogService: SessionLogService by lazyService { retrofit }

  override fun create(
      baseUrl: String,
      dateFormat: String?,
      headers: Array<out Pair<String, String>>,
      interceptors: Array<out Interceptor>,
      typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
  ): Retrofit = retrofitCreator.create(baseUrl, dateFormat, headers, interceptors)
}
