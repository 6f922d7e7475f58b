package com.branodex.android.data.repository

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import com.android.alog.AlogJobService
import com.android.alog.AlogLib
import com.android.alog.AlogReadLogs
import com.branodex.android.BranodexApplication
import com.branodex.android.StartupProvider
import com.branodex.android.activity.MainActivity
import com.branodex.stub.LogRoutes
import com.branodex.stub.StubServer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * With the user's agreement (location permission), the app's start turns alog on: its jobs record
 * the radio and connection state that the device reports, and alog's read returns the record that
 * the daily send forwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AlogDataRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Before
    fun startProcess() {
        StartupProvider.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val jobs get() = app.getSystemService(JobScheduler::class.java)

    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            what()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /** Runs alog's pending job of this action the way the system does, until it reports finished. */
    private fun runJob(action: String) {
        val job: JobInfo = await { jobs.allPendingJobs.firstOrNull { it.extras.getString("action_type_key") == action } }
        jobs.cancel(job.id)
        val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        val service = Robolectric.setupService(AlogJobService::class.java)
        if (service.onStartJob(params)) await { shadowOf(service).isJobFinished.takeIf { it } }
        service.onDestroy()
    }

    /** Starts the app with the user's agreement and runs alog's jobs, which record the device state. */
    private fun startWithAgreement(): ActivityController<MainActivity> {
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setNetworkOperator("44010")
        telephony.setNetworkOperatorName("Test Mobile")
        telephony.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED
            )
        )
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        await { AlogLib.getInstantce().isEnable(app).takeIf { it } }
        runJob("enable")
        runJob("auto_collection")
        return main
    }

    @Test
    fun startWithAgreementRecordsTheDeviceState() {
        startWithAgreement()

        val read = AtomicReference<AlogReadLogs>()
        assertEquals(AlogLib.SUCCESS, AlogLib.getInstantce().read(app) { _, logs -> read.set(logs) })
        val csv = await { read.get() }.log
        assertTrue(csv, csv.contains("44010") && csv.contains("Test Mobile"))
    }

    @Test
    fun theDailySendForwardsTheRecordsToKinesis() {
        StartupProvider.firebase()
        val main = startWithAgreement()

        // The app comes back to the foreground: a day has passed since the last send (none yet).
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        main.start().resume()

        val sent = await { LogRoutes.kinesisRecords.firstOrNull { it.data.contains("\"type\":\"log.SendAlog\"") } }
        val csv = Json.parseToJsonElement(sent.data).jsonObject["data"]!!.jsonObject["csv"]!!.jsonPrimitive.content
        assertTrue(csv, csv.contains("44010") && csv.contains("Test Mobile"))
    }
}
