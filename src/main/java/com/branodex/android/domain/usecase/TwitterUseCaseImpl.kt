/*
 * Runs the OAuth 1.0 sign-in in two steps, each on Dispatchers.IO. createSignInUrl signs a
 * request-token call with HMAC-SHA1, sends it through TwitterRepository, pulls oauth_token out of
 * the form-encoded reply and returns an authenticate URL carrying it. loginWithAccessToken
 * exchanges a token and verifier for an access token and secret, logs in with them or signs up if
 * that fails, and then saves both to PreferenceRepository. Both methods throw when the reply does
 * not fit the companion-object patterns.
 */
package com.branodex.android.domain.usecase

import android.net.Uri
import android.util.Base64
import com.branodex.android.domain.repository.LoginRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.TwitterRepository
import java.net.URLEncoder
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class TwitterUseCaseImpl @Inject constructor(
    private val twitterRepository: TwitterRepository,
    private val loginRepository: LoginRepository,
    private val preferenceRepository: PreferenceRepository,
) : TwitterUseCase {
    override suspend fun createSignInUrl(): String =
        withContext(Dispatchers.IO) {
            // Strips the dashes from a random UUID, leaving a 32-character hex nonce.
            val nonce = UUID.randomUUID().toString().replace("-", "")
            // Epoch time in seconds, since OAuth timestamps are not in milliseconds.
            val timestamp = (System.currentTimeMillis() / 1000).toString()

            val base = "POST&" + URLEncoder.encode("https://api.x.com/oauth/request_token", "UTF-8") + "&"
            // Parameters are concatenated in lexicographic order, the order OAuth 1.0 signing
            // expects. The oauth_callback query parameter is signed too, its value encoded.
            val callbackKey = "oauth_callback=${URLEncoder.encode("branodex://", "UTF-8")}&"
            val consumerKey = "oauth_consumer_key=${twitterRepository.consumerKey}&"
            val nonceKey = "oauth_nonce=$nonce&"
            val signatureHash = "oauth_signature_method=HMAC-SHA1&"
            val timestampKey = "oauth_timestamp=$timestamp&"
            val version = "oauth_version=1.0"

            // The second encoding turns '=' into %3D and '&' into %26, so the callback value,
            // already encoded once, ends up double-encoded: ':' goes to %3A and then to %253A.
            val originalSign =
                base + URLEncoder.encode(
                    callbackKey + consumerKey + nonceKey + signatureHash + timestampKey + version,
                    "UTF-8",
                )

            // HMAC-SHA1 signature keyed with the consumer secret and an empty token secret
            val mac: Mac = Mac.getInstance("HmacSHA1")
            val key =
                SecretKeySpec(
                    "${twitterRepository.consumerSecret}&".toByteArray(),
                    "HmacSHA1",
                )
            mac.init(key)
            // Base64.DEFAULT ends the output with a newline, which trim() removes. A 20-byte SHA1
            // digest gives 28 characters ending in '='.
            val signature = String(Base64.encode(mac.doFinal(originalSign.toByteArray()), Base64.DEFAULT)).trim()

            // Percent-encodes '+', '/' and '=' from the Base64 signature so they survive inside
            // the quoted header value.
            val encodedSignature = URLEncoder.encode(signature, "UTF-8")
            val encodedConsumerKey = "oauth_consumer_key=\"${twitterRepository.consumerKey}\","
            val encodedNonceKey = "oauth_nonce=\"$nonce\","
            val encodedSignatureKey = "oauth_signature=\"$encodedSignature\","
            val encodedSignatureHash = "oauth_signature_method=\"HMAC-SHA1\","
            val encodedTimestampKey = "oauth_timestamp=\"$timestamp\","
            val encodedVersion = "oauth_version=\"1.0\""
            // Header parameters are quoted and comma-separated with no spaces. They are the signed
            // ones plus oauth_signature; the callback is passed to requestToken separately.
            val oauthHeader =
                "OAuth $encodedConsumerKey$encodedNonceKey$encodedSignatureKey$encodedSignatureHash$encodedTimestampKey$encodedVersion"

            val responseOfRequestToken = twitterRepository.requestToken(oauthHeader, "branodex://")
            // matches() needs the whole reply to fit the pattern; group 1 is the request token.
            val matchOfRequestToken = REGEX_REQUEST_TOKEN.toPattern().matcher(responseOfRequestToken)

            if (matchOfRequestToken.matches()) {
                val oauthToken = matchOfRequestToken.group(1) ?: throw Exception("oauth_token not found from oauth/request_token")
                // Builds the path oauth/authenticate with the token and force_login=true as query
                // parameters.
                val uri =
                    Uri.Builder().apply {
                        scheme("https")
                        authority("api.x.com")
                        appendPath("oauth")
                        appendPath("authenticate")
                        appendQueryParameter("oauth_token", oauthToken)
                        appendQueryParameter("force_login", "true")
                    }
                uri.build().toString()
            } else {
                throw Exception("$responseOfRequestToken not matched from oauth/request_token")
            }
        }

    override suspend fun loginWithAccessToken(
        oauthToken: String,
        oauthVerifier: String,
    ) {
        withContext(Dispatchers.IO) {
            // The repository makes the exchange; no signature is computed here.
            val responseOfAccessToken = twitterRepository.accessToken(oauthToken, oauthVerifier)

            // Only groups 1 and 2 are read; user_id and screen_name are matched but not used.
            val matchOfAccessToken = REGEX_ACCESS_TOKEN.toPattern().matcher(responseOfAccessToken)
            if (matchOfAccessToken.matches()) {
                val twitterOauthToken =
                    matchOfAccessToken.group(1)
                        ?: throw Exception("oauth_token not found from oauth/access_token")

                val twitterOauthTokenSecret =
                    matchOfAccessToken.group(2)
                        ?: throw Exception("oauth_token_secret not found from oauth/access_token")
                // Falls back to sign-up when login with the Twitter credentials fails
                runCatching {
                    loginRepository.loginWithTwitter(twitterOauthToken, twitterOauthTokenSecret)
                }.onFailure {
                    // If signUpWithTwitter also throws, the exception leaves onFailure, and the
                    // preference writes below never run.
                    Timber.e(it, it.message)
                    loginRepository.signUpWithTwitter(twitterOauthToken, twitterOauthTokenSecret)
                }

                // The credentials are saved only after login or sign-up has succeeded.
                with(preferenceRepository) {
                    setTwitterAccessToken(twitterOauthToken)
                    setTwitterTokenSecret(twitterOauthTokenSecret)
                }
            } else {
                throw Exception("$responseOfAccessToken not matched from oauth/access_token")
            }
        }
    }

    companion object {
        /**
         * The fields must come in exactly this order; a reply with them in another order does not
         * match, and the caller throws.
         */
        private const val REGEX_REQUEST_TOKEN = "oauth_token=(.*)&oauth_token_secret=(.*)&oauth_callback_confirmed=(.*)"
        private const val REGEX_ACCESS_TOKEN = "oauth_token=(.*)&oauth_token_secret=(.*)&user_id=(.*)&screen_name=(.*)"
    }
}
