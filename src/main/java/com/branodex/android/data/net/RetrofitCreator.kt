/*
 * Declares a factory contract that builds a Retrofit instance for a base URL, with optional date
 * format, fixed headers, interceptors and Gson deserializers.
 */
package com.branodex.android.data.net

import com.google.gson.JsonDeserializer
import kotlin.reflect.KClass
import okhttp3.Interceptor
import retrofit2.Retrofit

interface RetrofitCreator {
    fun create(
        baseUrl: String,
        dateFormat: String? = null,
        headers: Array<out Pair<String, String>> = emptyArray(),
        interceptors: Array<out Interceptor> = emptyArray(),
        typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>> = emptyArray()
    ): Retrofit
}
