/*
 * Declares Facebook event logging that takes a Context and a description string.
 */
package com.branodex.android.domain.repository

import android.content.Context

interface FacebookRepository {
    fun logEvent(context: Context, description: String)
}
