package com.branodex.android.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** This date in the given pattern and the device's time zone, e.g. "yyyy-MM-dd" → "2020-04-01". */
fun Date.formatString(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(this)

/** This date as RFC 3339 text in UTC with seconds, e.g. "2020-04-01T00:30:00Z". */
fun Date.rfc3339Format(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }
    .format(this)

/** This date as the day it falls on in the device's time zone, e.g. "2020/04/01". */
fun Date.dateString(): String = formatString("yyyy/MM/dd")
