/*
 * Declares a top-level check that, as written, always returns false.
 */
package com.branodex.android.data.util

fun isStagingOrQa(): Boolean {
    return false
}
