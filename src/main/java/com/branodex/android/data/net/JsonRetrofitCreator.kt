package com.branodex.android.data.net

import com.branodex.android.data.net.extension.addHeaders
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import dagger.Lazy
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rx.schedulers.Schedulers

/**
 * Builds Retrofit instances whose bodies are read and written with kotlinx.serialization, for the
 * API interfaces whose entities are @Serializable, and with Gson (the date format and type adapters
 * given) for the entities that are not. Unknown JSON keys are ignored, so a newer server
 * may add fields; plain String and primitive bodies go through as text. Rx calls subscribe on the
 * io scheduler; suspend calls need no adapter.
 */
class JsonRetrofitCreator(
    val baseOkHttpClient: Lazy<OkHttpClient>
) : RetrofitCreator {

    override fun create(
        baseUrl: String,
        dateFormat: String?,
        headers: Array<out Pair<String, String>>,
        interceptors: Array<out Interceptor>,
        typeAdapters: Array<out Pair<KClass<*>, JsonDeserializer<*>>>
    ): Retrofit {
        // newBuilder derives a separate client from the shared one, so these headers and
        // interceptors apply only to this Retrofit instance.
        val client = baseOkHttpClient.get().newBuilder()
            .addHeaders(*headers)
            .apply { interceptors().addAll(interceptors) }
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(KotlinxJsonConverterFactory(json))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().apply {
                typeAdapters.forEach { registerTypeAdapter(it.first.java, it.second) }
                if (dateFormat != null) setDateFormat(dateFormat)
            }.create()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /** The same as [create] with the headers given one by one. */
    @JvmName("createWithHeaders")
    fun create(
        baseUrl: String,
        dateFormat: String?,
        vararg headers: Pair<String, String>,
        interceptors: Array<out Interceptor> = emptyArray()
    ): Retrofit = create(baseUrl, dateFormat, headers, interceptors, emptyArray())

    companion object {
        val json: Json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            explicitNulls = false
        }
    }

    private class KotlinxJsonConverterFactory(private val json: Json) : Converter.Factory() {
        private val mediaType = "application/json; charset=UTF-8".toMediaType()

        /** Null for the Gson entities (no kotlinx serializer): the Gson converter after this one reads them. */
        private fun serializerOrNull(type: Type): KSerializer<*>? =
            try { json.serializersModule.serializer(type) } catch (e: SerializationException) { null }

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            val serializer = serializerOrNull(type) ?: return null
            return Converter<ResponseBody, Any?> { body ->
                body.use { json.decodeFromString(serializer, it.string()) }
            }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? {
            @Suppress("UNCHECKED_CAST")
            val serializer = serializerOrNull(type) as KSerializer<Any?>? ?: return null
            return Converter<Any?, RequestBody> { value ->
                json.encodeToString(serializer, value).toRequestBody(mediaType)
            }
        }
    }
}
