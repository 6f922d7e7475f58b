/*
 * Declares a suspend fetch of the Firebase Cloud Messaging token as a non-null String.
 */
package com.branodex.android.domain.repository

interface FirebaseMessagingRepository {
    suspend fun getToken(): String
}
