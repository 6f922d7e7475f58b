/*
 * Calls the Twitter API's request-token and access-token endpoints on the IO dispatcher. Each
 * suspend function returns the response as a String, and the consumer credentials are fixed
 * literal strings.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.twitterapi.TwitterApi
import com.branodex.android.domain.repository.TwitterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class TwitterDataRepository @Inject constructor(
    private val twitterApi: TwitterApi
) : TwitterRepository {

    /**
     * Called after the user authorizes, with the OAuth token and verifier from the request-token
     * step.
     */
    override suspend fun accessToken(oauthToken: String, oauthVerifier: String): String =
        withContext(Dispatchers.IO) {
            twitterApi.accessToken(oauthToken, oauthVerifier)
        }

    override val consumerKey: String
        get() = "YOUR_TWITTER_CONSUMER_KEY"

    override val consumerSecret: String
        get() = "YOUR_TWITTER_CONSUMER_SECRET"

    /**
     * Takes the consumer key and secret as parameters, so callers can pass in the consumerKey and
     * consumerSecret properties.
     */
    override suspend fun requestToken(consumerKey: String, consumerSecret: String): String =
        withContext(Dispatchers.IO) {
            twitterApi.requestToken(consumerKey, consumerSecret)
        }

}
