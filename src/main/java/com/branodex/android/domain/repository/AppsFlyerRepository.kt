/*
 * Domain-side contract for setting up attribution tracking and reading its device id.
 */
package com.branodex.android.domain.repository

interface AppsFlyerRepository {
    fun initialize()
    fun start()

    val deviceId: String?
}
