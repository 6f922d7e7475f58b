/*
 * Logs a Task failure with its exception as an error, tagged with the given tag.
 */
package com.branodex.android.data.repository

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

class FailureLogger(private val tag: String) : OnFailureListener {
    override fun onFailure(e: Exception) = Timber.e(e, "$tag:failure")
}
