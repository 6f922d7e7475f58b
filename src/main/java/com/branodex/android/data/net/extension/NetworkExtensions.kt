/*
 * Kotlin helpers that connect OkHttp and Retrofit. One adds a fixed set of headers to every
 * request through an interceptor. The others turn a KClass into a Retrofit service, either
 * directly or lazily through ServiceField.
 */
package com.branodex.android.data.net.extension

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import kotlin.reflect.KClass

public inline fun OkHttpClient.Builder.addHeaders(vararg headers: Pair<String, String>): OkHttpClient.Builder {
  return addInterceptor(object : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val newRequestBuilder = chain.request().newBuilder()
      // addHeader appends rather than replaces, so a header already on the request is kept next to
      // the new value.
      headers.forEach { header ->
        newRequestBuilder.addHeader(header.first, header.second)
      }
      return chain.proceed(newRequestBuilder.build())
    }
  })
}

public inline fun <T: Any> Retrofit.create(cls: KClass<T>): T {
  return this.create(cls.java)
}

/**
 * Because T is reified, the call site names the service type only through the declared type of the
 * property.
 */
public inline fun <reified T: Any> lazyService(noinline retrofitProvider: (() -> Retrofit)): ServiceField<T> {
  return ServiceField(retrofitProvider, T::class)
}
