package com.branodex.android.data.net

import okhttp3.Interceptor
import retrofit2.Retrofit

interface RetrofitCreator {
    /**
     * Overrides inherit these defaults, because Kotlin forbids restating them in an
     * implementation.
     */
    fun create(
        baseUrl: String,
        dateFormat: String? = null,
        headers: Array<Pair<String, String>> = emptyArray(),
        interceptors: Array<Interceptor> = emptyArray()
    ): Retrofit
}
