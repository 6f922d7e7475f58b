package com.branodex.android.data.util

import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {
    private const val DATE_FORMAT_YYYYMMDD = "yyyy/MM/dd"
    /**
     * Created on first use and then reused by every call; the Z pattern writes the offset as,
     * e.g., +0900.
     */
    private val isoFormatter: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ssZ",
        Locale.US
    ) }

    private fun addDays(date: Date?, dayNum: Int): Date? {
        // A null date gives null rather than throwing.
        date ?: return null
        val cal = Calendar.getInstance()
        cal.time = date
        // Calendar rolls over month and year ends, e.g. Jan 31 plus one day gives Feb 1; negative
        // values move backwards.
        cal.add(Calendar.DATE, dayNum)
        return try {
            cal.time
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Failed to Calendar getTime")
            null
        }
    }

    private fun getIsoFormatter() = isoFormatter.value

    /**
     * Return trimmed Date object (time part). {YYYY-MM-DD 00:00:00}
     *
     * @param date trim target
     * @return trimmed Date object
     */
    @JvmStatic
    fun trimTime(date: Date?): Date? {
        date ?: return null
        // Formatting to yyyy/MM/dd and parsing back drops the time, e.g. 2020/05/03 14:30 becomes
        // 2020/05/03 00:00 in the default time zone.
        val formattedDate = SimpleDateFormat(DATE_FORMAT_YYYYMMDD).format(date)
        return try {
            SimpleDateFormat(DATE_FORMAT_YYYYMMDD).parse(formattedDate)
        } catch (e: ParseException) {
            Timber.e(e, "Failed to trimTime parse")
            null
        }

    }

    /**
     * Return a Date object after dayNum days.
     *
     * @return after dayNum days.
     */
    fun afterDay(date: Date, dayNum: Int): Date? {
        return addDays(date, dayNum)
    }

    /**
     * Return a Date object before dayNum days.
     *
     * @return before dayNum days.
     */
    fun beforeDay(date: Date, dayNum: Int): Date? {
        return addDays(date, -dayNum)
    }

    /**
     * Return a formatted string date.
     */
    fun convertISO8601Date(date: Date): String? {
        return try {
            synchronized(isoFormatter) { getIsoFormatter().format(date) }
        } catch (e: Exception) {
            Timber.e(e, "Failed to format date")
            null
        }
    }

    fun getDATE_FORMAT_YYYYMMDD(): String {
        return DATE_FORMAT_YYYYMMDD
    }
}
