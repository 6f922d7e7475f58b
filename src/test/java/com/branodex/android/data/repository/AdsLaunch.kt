package com.branodex.android.data.repository

import android.os.Looper
import com.branodex.android.BranodexApplication
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.stub.AdsRoutes
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app of a signed-up user after the launch that MainPresenter runs on a cold start
 * (LaunchRepository.launch with a reset): the launch data turns ads on and starts the mediation.
 */
internal fun launchedApp(userId: Long = 1001L): ApplicationComponent {
    val component = (RuntimeEnvironment.getApplication() as BranodexApplication).component
    component.preferenceRepository().apply {
        this.userId = userId.toString()
        setAuthToken("auth-$userId")
    }
    runBlocking { component.launchRepository().launch(true) }
    return component
}

/** Waits for the app to send [path] to the ads server, running the main looper meanwhile. */
internal fun awaitAdsRequest(path: String, matching: (StubServer.Request) -> Boolean = { true }): StubServer.Request {
    val server = StubServer.current!!
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        server.received(path, AdsRoutes.HOST).firstOrNull(matching)?.let { return it }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    throw AssertionError("no $path; the ads server got ${server.requests.filter { it.host == AdsRoutes.HOST }.map { it.path + it.query }}")
}
