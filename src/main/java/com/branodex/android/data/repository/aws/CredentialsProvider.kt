/*
 * Supplies temporary AWS session credentials to the AWS SDK by fetching them from a remote
 * sessions endpoint over OkHttp and keeping them in private SharedPreferences so they survive
 * restarts. Construction loads any stored set into memory. getCredentials returns that in-memory
 * copy while the stored expiration lies in the future, and otherwise fetches a fresh set. A fetch
 * writes all four preference entries and then rebuilds the in-memory copy from them, so the
 * preferences are the source the cache is built from. Both public entry points hold one fair write
 * lock, and any exception clears the in-memory copy and is rethrown as NotAuthorizedException.
 */
package com.branodex.android.data.repository.aws

import android.content.Context
import android.content.SharedPreferences
import android.icu.text.SimpleDateFormat
import android.net.Uri
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.services.cognitoidentity.model.NotAuthorizedException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.locks.ReentrantReadWriteLock

class CredentialsProvider(
    context: Context,
    private val useDebugApi: Boolean
) : AWSCredentialsProvider {
    companion object {
        /**
         * clearCache wipes this whole preference file, not only the credential keys.
         */
        const val PREFERENCE_NAME = "branodex_aws_credential_preference"
    }

    /**
     * Null when no complete set is stored or after any failed attempt.
     */
    private var cachedCredentials: Credentials? = null
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    private val httpClient = OkHttpClient()
    private val locale: Locale = context.resources.configuration.locales.get(0)
    /**
     * Fair ordering grants the lock to waiting threads in arrival order; only the write side is
     * used, so getCredentials and refresh never run concurrently.
     */
    private var lock = ReentrantReadWriteLock(true)

    init {
        initialize()
    }

    /**
     * The cache is reloaded from preferences only when empty and is returned only while the stored
     * expiration is still ahead. A missing or past expiration triggers a fetch, whose result is
     * read back through cachedCredentials. Any exception, including an unparsable expiration,
     * clears the cache, and only a NotAuthorizedException reaches the caller.
     */
    @Throws(NotAuthorizedException::class)
    override fun getCredentials(): Credentials {
        // Secret values are masked so they never reach the log
        Timber.d("override getCredentials: awsAccessKeyId = ${cachedCredentials?.awsAccessKeyId}")
        Timber.d("override getCredentials: awsSecretKey = ${cachedCredentials?.let { "****" }}")
        Timber.d("override getCredentials: sessionToken = ${cachedCredentials?.let { "****" }}")
        Timber.d("override getCredentials: expiration = ${preferences.getString("expiration_key", null)}")
        try {
            lock.writeLock().lock()
            if (cachedCredentials == null) {
                loadCachedCredentials()
            }
            if (!isExpired()) {
                cachedCredentials?.let {
                    return it
                }
            }
            loadRemoteCredentials()
            // The fetch has just rebuilt the cache from preferences, so null here means the stored
            // set was incomplete.
            return cachedCredentials ?: throw NotAuthorizedException("Failure to get credentials refresh value is null")
        } catch (e: IOException) {
            cachedCredentials = null
            Timber.e("getCredentials: error Throwable: = $e")
            throw NotAuthorizedException("Failure to get credentials")
        } catch (e: NotAuthorizedException) {
            cachedCredentials = null
            Timber.e("getCredentials: error NotAuthorizedException: = $e")
            throw NotAuthorizedException("Failure to get credentials")
        } catch (e: Exception) {
            cachedCredentials = null
            Timber.e("getCredentials: error Exception: = $e")
            throw NotAuthorizedException("Failure to get credentials")
        } finally {
            lock.writeLock().unlock()
        }
    }

    private fun clearCache() {
        // Removing the expiration entry makes isExpired report true until a new fetch succeeds.
        preferences.edit().clear().apply()
        cachedCredentials = null
    }

    private fun getRemoteEndpoint(): String {
        // useDebugApi only switches the host prefix, and the path stays the same.
        val url = "https://" + (if (useDebugApi) "sts-st" else "sts") + ".news-app.example/v1/sessions"
        Timber.d("getRemoteEndpoint : url = $url")
        return url
    }

    private fun initialize() {
        Timber.d("initialize : loadCachedCredentials start")
        loadCachedCredentials()
    }

    /**
     * A missing expiration counts as expired. A stored one must match the pattern, whose Z expects
     * a numeric zone offset such as +0900, or parse throws. Setting the calendar's zone does not
     * change the instant it returns, so the comparison does not depend on the device zone.
     */
    private fun isExpired(): Boolean {
        return preferences.getString("expiration_key", null)?.let {
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale).parse(it)
            val now = Calendar.getInstance()
                .apply { timeZone = TimeZone.getDefault() }
                .time
            date.before(now)
        } ?: true
    }

    private fun loadCachedCredentials() {
        // Clearing first keeps stale values from surviving a partial store: with only three of the
        // four keys present, the cache stays null.
        cachedCredentials = null
        if (preferences.contains("access_key") && preferences.contains("secret_key") &&
            preferences.contains("expiration_key") && preferences.contains("Session_token")
        ) {
            preferences.getString("access_key", null)?.let { accessKey ->
                preferences.getString("secret_key", null)?.let { secretKey ->
                    preferences.getString("Session_token", null)?.let { session ->
                        Timber.d("loadCachedCredentials: accessKey $accessKey")
                        Timber.d("loadCachedCredentials: secretKey ****")
                        Timber.d("loadCachedCredentials: session ****")
                        Timber.d("loadCachedCredentials: expiration ${preferences.getString("expiration_key", null)}")
                        cachedCredentials = Credentials(accessKey, secretKey, session)
                    }
                }
            }
        }
    }

    private fun loadRemoteCredentials(): Credentials {
        val request = Request.Builder().get()
        val url = getRemoteEndpoint()
        // buildUpon adds nothing, so the request goes to the endpoint unchanged as a plain GET.
        return Uri.parse(url)
            .buildUpon()
            .let {
                request.url(it.build().toString()).build()
            }.let {
                // The call is timed by Firebase Performance, and use closes the response on every
                // exit path.
                FirebasePerfOkHttpClient.execute(httpClient.newCall(it))
            }.use { response ->
                if (!response.isSuccessful) {
                    throw IOException("request failed. response: $response")
                }

                return response.body?.let {
                    it.string().let { str ->
                        val sessions = try {
                            // coerceInputValues lets null or unknown enum values fall back to
                            // declared defaults, and ignoreUnknownKeys skips extra fields.
                            Json {
                                encodeDefaults = true
                                ignoreUnknownKeys = true
                                isLenient = true
                                coerceInputValues = true
                                allowSpecialFloatingPointValues = true
                            }.decodeFromString(Sessions.serializer(), str)
                        } catch (e: Exception) {
                            Timber.e(e, e.message)
                            // The decode error is logged and dropped, so the throw below reports
                            // the raw body instead.
                            null
                        }
                        sessions?.let { resObj ->
                            Timber.d("remote sessions: expiration = ${resObj.credentials.expiration}")
                            val credentials = resObj.toCredentials()
                            // apply updates the in-memory preference map at once, so the reload
                            // that follows already sees the new values. The server's expiration
                            // string is stored unparsed and checked only later by isExpired.
                            cacheCredentials(credentials = credentials, expiration = resObj.credentials.expiration)
                            loadCachedCredentials()
                            credentials
                        } ?: throw RuntimeException("parse Json error: $str")
                    }

                } ?: throw IOException()
            }
    }

    private fun cacheCredentials(credentials: Credentials, expiration: String) {
        // Each key is written by its own editor and apply call.
        preferences.edit().putString("access_key", credentials.awsAccessKeyId).apply()
        preferences.edit().putString("secret_key", credentials.awsSecretKey).apply()
        preferences.edit().putString("Session_token", credentials.sessionToken).apply()
        preferences.edit().putString("expiration_key", expiration).apply()
    }

    override fun refresh() {
        try {
            lock.writeLock().lock()
            // Every stored entry is wiped before the fetch, so if it fails nothing remains and the
            // next getCredentials must fetch again.
            clearCache()
            loadRemoteCredentials()
        } catch (e: Exception) {
            cachedCredentials = null
            Timber.e("refresh: error : = $e")
            throw NotAuthorizedException("Failure to get credentials")
        } finally {
            lock.writeLock().unlock()
        }
    }
}

/**
 * Copies the nested credentials block of the decoded response field by field. The expiration is
 * not carried over, and cacheCredentials stores it separately.
 */
fun Sessions.toCredentials(): Credentials =
    Credentials(
        this.credentials.accessKeyId,
        this.credentials.secretAccessKey,
        this.credentials.sessionToken
    )
