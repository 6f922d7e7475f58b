/*
 * Maps Date to epoch milliseconds and back for Room, passing null through unchanged in both
 * directions.
 */
package com.branodex.android.data.database

import java.util.Date

class TypeConverter {

    @androidx.room.TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @androidx.room.TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}
