/*
 * Implements UtilRepository by passing each call straight to a static helper: ConversionUtil for
 * the conversion UUID and DateUtil for trimming a date. It adds no state or logic of its own.
 */
package com.branodex.android.data.repository

import android.content.Context

import com.branodex.android.data.util.ConversionUtil
import com.branodex.android.data.util.DateUtil
import com.branodex.android.domain.repository.UtilRepository

import java.util.Date

import javax.inject.Inject

class UtilDataRepository @Inject constructor() : UtilRepository {

    override fun fetchConversionUUID(context: Context): String {
        return ConversionUtil.fetchConversionUUID(context)
    }

    override fun trimTime(date: Date?): Date? {
        return DateUtil.trimTime(date)
    }
}
