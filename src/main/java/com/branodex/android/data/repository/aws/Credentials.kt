/*
 * Immutable value that hands the AWS SDK a fixed access key, secret key and session token through
 * its getters.
 */
package com.branodex.android.data.repository.aws

import com.amazonaws.auth.AWSSessionCredentials

class Credentials(private val accessKey: String, private val secretKey: String, private val session: String) : AWSSessionCredentials {

    override fun getAWSAccessKeyId(): String = accessKey

    override fun getAWSSecretKey(): String = secretKey

    override fun getSessionToken(): String = session
}
