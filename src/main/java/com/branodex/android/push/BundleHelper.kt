package com.branodex.android.push

import android.os.Bundle

/**
 * Readies the extras of a delivered push for reading: they are unparcelled with the app's class
 * loader.
 */
object BundleHelper {
    fun prepare(bundle: Bundle) {
        bundle.classLoader = BundleHelper::class.java.classLoader
    }
}
