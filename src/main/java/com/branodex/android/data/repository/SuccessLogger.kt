/*
 * Logs a Task success at debug level with the given tag and ignores the result.
 */
package com.branodex.android.data.repository

import com.google.android.gms.tasks.OnSuccessListener
import timber.log.Timber

class SuccessLogger<T : Any>(private val tag: String) : OnSuccessListener<T> {
    override fun onSuccess(result: T) = Timber.d("$tag:success")
}
