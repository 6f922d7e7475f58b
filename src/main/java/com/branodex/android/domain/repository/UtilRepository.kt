/*
 * Fetches the conversion UUID and trims nullable Date values.
 */
package com.branodex.android.domain.repository

import android.content.Context

import java.util.Date

interface UtilRepository {
    fun fetchConversionUUID(context: Context): String

    fun trimTime(date: Date?): Date?
}
