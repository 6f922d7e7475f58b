/*
 * Suspending fetch of the nullable user account, and account deletion.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.UserAccount

import kotlin.Unit

interface UserAccountRepository {
    suspend fun getUserAccount(): UserAccount?
    suspend fun deleteUser(): Unit
}
