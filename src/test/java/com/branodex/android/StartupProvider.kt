package com.branodex.android

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

/**
 * Starts the manifest's androidx.startup provider (the process lifecycle and WorkManager), which
 * Android runs as the process starts and Robolectric leaves until its authority is first used.
 */
object StartupProvider {
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.branodex.android.androidx-startup")
    }
}
