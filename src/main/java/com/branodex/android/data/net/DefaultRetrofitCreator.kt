/*
 * Builds Retrofit instances from one lazily provided base OkHttpClient, adding per-call headers,
 * interceptors, Gson type adapters and an optional date format. The base client is not fetched
 * until create runs.
 */
package com.branodex.android.data.net

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.branodex.android.data.net.extension.addHeaders
import dagger.Lazy
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

class DefaultRetrofitCreator(
    val baseOkHttpClient: Lazy<OkHttpClient>
) : RetrofitCreator {

    override fun create(
        baseUrl: String,
        dateFormat: String?,
        headers: Array<out Pair<String, String>>,
        interceptors: Array<out Interceptor>,
        typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
    ): Retrofit {
        // newBuilder copies the base client's settings, so the added headers and interceptors do
        // not change the base client itself.
        val client = baseOkHttpClient.get().newBuilder()
            .addHeaders(*headers)
            .apply {
                interceptors().addAll(interceptors)
            }
            .build()

        // Null fields are written out as JSON null instead of being dropped.
        val jsonBuilder = GsonBuilder().serializeNulls().apply {
            typeAdapters.forEach { registerTypeAdapter(it.first.java, it.second) }
            // A null format keeps Gson's default date handling.
            if (dateFormat != null) {
                setDateFormat(dateFormat)
            }
        }
        val gson = jsonBuilder.create()

        // Observables returned by the created services subscribe on the io scheduler.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }
}
