/*
 * Reads a debug setting for a context; null means no value.
 */
package com.branodex.android.util

import android.content.Context

interface DebugOption<T> {
    fun getValue(context: Context): T?
}
