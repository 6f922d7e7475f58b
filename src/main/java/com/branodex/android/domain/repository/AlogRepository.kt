/*
 * Declares three logging operations: conditional start, sending logs, and foreground notification.
 */
package com.branodex.android.domain.repository

interface AlogRepository {
    fun startLoggingIfNeed()
    fun sendLogs()
    fun notifyAppForeground()
}
