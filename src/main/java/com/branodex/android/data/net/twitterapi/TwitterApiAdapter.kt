/*
 * Exposes a TwitterApi service backed by one Retrofit instance that is built on first use and
 * signs every outgoing request with an OAuth consumer. RetrofitProvider is the lazy initializer:
 * it derives a client from the injected OkHttpClient, adds the SigningInterceptor, and registers
 * the scalars converter so String return types receive the raw body. RetrofitSupplier reads the
 * same lazy, so ServiceField and retrofit share that instance.
 */
package com.branodex.android.data.net.twitterapi

import com.branodex.android.data.net.extension.ServiceField
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer
import se.akerfeldt.okhttp.signpost.SigningInterceptor

@Singleton
class TwitterApiAdapter @Inject constructor(baseOkHttpClient: dagger.Lazy<OkHttpClient>) {
    val baseUrl = "https://api.twitter.com"

    private val retrofitLazy = lazy(RetrofitProvider(baseOkHttpClient, this))

    val retrofit by retrofitLazy

    private val twitterApiService: ServiceField<TwitterApi> = ServiceField(RetrofitSupplier(), TwitterApi::class)

    val twitterApi: TwitterApi by twitterApiService

    private inner class RetrofitSupplier : () -> Retrofit {
        override fun invoke() = retrofit
    }

    private class RetrofitProvider(
        private val okHttpClient: dagger.Lazy<OkHttpClient>,
        private val adapter: TwitterApiAdapter
    ) : () -> Retrofit {
        override fun invoke(): Retrofit {
            val consumer = OkHttpOAuthConsumer(
                "YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET"
            )

            // The injected client is resolved only here, at first build; newBuilder leaves that
            // base client itself unchanged.
            val client = okHttpClient.get().newBuilder()
                .addInterceptor(SigningInterceptor(consumer))
                .build()

            return Retrofit.Builder()
                .baseUrl(adapter.baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        }
    }
}
