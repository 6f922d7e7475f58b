/*
 * Supplies QuizService for the live-quiz API. The base URL switches to the staging host when
 * isStagingOrQa() is true at construction. The Retrofit behind quizService is created only when
 * first read, with fixed device, version and Accept headers. create delegates unchanged to
 * DefaultRetrofitCreator.
 */
package com.branodex.android.data.net.serviceapi

import android.content.Context
import com.google.gson.JsonDeserializer
import com.branodex.android.data.net.DefaultRetrofitCreator
import com.branodex.android.data.net.RetrofitCreator
import com.branodex.android.data.net.extension.ServiceField
import com.branodex.android.data.net.quizapi.QuizService
import com.branodex.android.data.util.isStagingOrQa
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Singleton
class QuizApiAdapter @Inject constructor(
  context: Context,
  baseOkHttpClient: dagger.Lazy<OkHttpClient>
) : RetrofitCreator {

  private val defaultRetrofitCreator = DefaultRetrofitCreator(baseOkHttpClient)

  val endpoint = if (isStagingOrQa()) {
    "https://live-quiz-api-st.example"
  } else {
    "https://live-quiz-api.example"
  }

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
  val quizService: QuizService by ServiceField({ retrofit }, QuizService::class)

  /**
   * Each parameter passes through unchanged, so the built client depends only on these arguments
   * and the OkHttpClient held by DefaultRetrofitCreator.
   */
  override fun create(
      baseUrl: String,
      dateFormat: String?,
      headers: Array<out Pair<String, String>>,
      interceptors: Array<out Interceptor>,
      typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
  ): Retrofit = defaultRetrofitCreator.create(baseUrl, dateFormat, headers, interceptors, typeAdapters)
}
