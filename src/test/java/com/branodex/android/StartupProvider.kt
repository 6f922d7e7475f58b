package com.branodex.android

import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Starts the manifest's androidx.startup provider (the process lifecycle and WorkManager), which
 * Android runs as the process starts and Robolectric leaves until its authority is first used.
 */
object StartupProvider {
    fun start() {
        // The app runs in its default process, named after its package as the package manager
        // reports it on a device (Robolectric leaves the application info's process name unset).
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.branodex.android.androidx-startup")
    }

    /** Starts the manifest's Firebase provider: the default FirebaseApp with the manifest's components. */
    fun firebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.branodex.android.firebaseinitprovider")
    }
}
