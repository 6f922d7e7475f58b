/*
 * Builds the Retrofit client for the challenge API and exposes ChallengeApiService from it, once
 * per singleton instance. The host is chosen from isStagingOrQa() when the adapter is constructed.
 * The Retrofit is built lazily on first use, with fixed device, version and Accept headers. create
 * forwards every argument to a DefaultRetrofitCreator that wraps the lazily provided OkHttpClient.
 */
package com.branodex.android.data.net.serviceapi

import android.content.Context
import com.google.gson.JsonDeserializer
import com.branodex.android.data.net.DefaultRetrofitCreator
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.challengeapi.ChallengeApiService
import com.branodex.android.data.net.extension.ServiceField
import com.branodex.android.data.util.isStagingOrQa
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class ChallengeApiAdapter @Inject constructor(
  context: Context,
  baseOkHttpClient: dagger.Lazy<OkHttpClient>
) : RetrofitCreator {

  private val defaultRetrofitCreator = DefaultRetrofitCreator(baseOkHttpClient)

  val endpoint = if (isStagingOrQa()) {
    "https://challenge-api-st.example"
  } else {
    "https://challenge-api.example"
  }

  /**
   * Arguments not passed here (date format, interceptors, type adapters) take the defaults
   * declared on RetrofitCreator.create, since an override inherits them.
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
  val challengeApiService: ChallengeApiService by ServiceField({ retrofit }, ChallengeApiService::class)

  override fun create(
      baseUrl: String,
      dateFormat: String?,
      headers: Array<out Pair<String, String>>,
      interceptors: Array<out Interceptor>,
      typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
  ): Retrofit = defaultRetrofitCreator.create(baseUrl, dateFormat, headers, interceptors, typeAdapters)
}
