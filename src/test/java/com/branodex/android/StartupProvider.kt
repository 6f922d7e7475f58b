package com.branodex.android

import android.content.ComponentName
import android.content.Intent
import androidx.startup.InitializationProvider
import com.google.android.gms.measurement.AppMeasurementService
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    /**
     * Starts the manifest's Firebase provider: the default FirebaseApp with the manifest's components.
     * Without Play services, Analytics runs in the app's own AppMeasurementService; Robolectric connects
     * a bound service with a null binder unless told which binder answers, so it gets the service's.
     */
    fun firebase() {
        val app = RuntimeEnvironment.getApplication()
        val measurement = ComponentName(app, AppMeasurementService::class.java)
        val service = Robolectric.buildService(AppMeasurementService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(measurement,
            service.onBind(Intent("com.google.android.gms.measurement.START").setComponent(measurement)))
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.branodex.android.firebaseinitprovider")
    }
}
