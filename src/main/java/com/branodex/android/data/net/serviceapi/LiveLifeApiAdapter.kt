/*
 * Supplies LiveLifeService for the live-life API. The staging or production host is fixed at
 * construction. The Retrofit instance is created on the first read of retrofit and reused
 * afterwards. Each build goes through DefaultRetrofitCreator with the lazily provided
 * OkHttpClient.
 */
package com.branodex.android.data.net.serviceapi

import android.content.Context
import com.google.gson.JsonDeserializer
import com.branodex.android.data.net.DefaultRetrofitCreator
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.extension.ServiceField
import com.branodex.android.data.net.lifeapi.LiveLifeService
import com.branodex.android.data.util.isStagingOrQa
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class LiveLifeApiAdapter @Inject constructor(
  context: Context,
  baseOkHttpClient: dagger.Lazy<OkHttpClient>
) : RetrofitCreator {

  private val defaultRetrofitCreator = DefaultRetrofitCreator(baseOkHttpClient)

  val endpoint = if (isStagingOrQa()) {
    "https://live-life-api-st.example"
  } else {
    "https://live-life-api.example"
  }

  /**
   * Kotlin's lazy is synchronized by default, so concurrent first reads still build a single
   * Retrofit.
   */
  private val retrofitLazy: Lazy<Retrofit> = lazy {
    create(
        endpoint,
        headers = arrayOf(
            "x-app-device" to "android",
            "x-app-version" to "7.0.0",
            "Accept" to "application/json"
        )
    )
  }

  val retrofit: Retrofit by retrofitLazy
  /**
   * ServiceField receives a lambda rather than retrofit itself, so the Retrofit is not built when
   * this adapter is constructed.
   */
  val liveLifeService: LiveLifeService by ServiceField({ retrofit }, LiveLifeService::class)

  override fun create(
      baseUrl: String,
      dateFormat: String?,
      headers: Array<out Pair<String, String>>,
      interceptors: Array<out Interceptor>,
      typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
  ): Retrofit = defaultRetrofitCreator.create(baseUrl, dateFormat, headers, interceptors, typeAdapters)
}
