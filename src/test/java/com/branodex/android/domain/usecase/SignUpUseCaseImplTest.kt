package com.branodex.android.domain.usecase

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import com.branodex.android.data.net.JsonRetrofitCreator
import com.branodex.android.data.net.serviceapi.DeviceService
import com.branodex.android.data.net.serviceapi.UsersService
import com.branodex.android.data.net.serviceapi.v2.AuthApi
import com.branodex.android.data.net.serviceapi.v3.NotificationApi
import com.branodex.android.data.repository.ABTestingsDataRepository
import com.branodex.android.data.repository.CredentialDataRepository
import com.branodex.android.data.repository.DeviceInfoDataRepository
import com.branodex.android.data.repository.LoginDataRepository
import com.branodex.android.data.repository.PreferenceDataRepository
import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.data.repository.UtilDataRepository
import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.FacebookRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository
import com.branodex.android.domain.repository.TabPreferenceRepository
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.ChannelPage
import com.branodex.android.entity.FirebaseAnalyticsEvent
import com.branodex.android.entity.LaunchPattern
import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.UpdateChannels
import dagger.Lazy
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable

/**
 * Anonymous sign-up as MainPresenter starts it: the device is registered with the service API
 * (a local server here), then the first tab preferences are posted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpUseCaseImplTest {

    private lateinit var server: MockWebServer
    private lateinit var context: Context
    private lateinit var preferences: PreferenceDataRepository
    private lateinit var abTestings: ABTestingsDataRepository
    private lateinit var deviceInfo: DeviceInfoDataRepository
    private val tabPreferences = RecordingTabPreferenceRepository()
    private val adjust = RecordingAdjustRepository()
    private val analytics = RecordingAnalyticsRepository()
    private lateinit var useCase: SignUpUseCaseImpl

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        context = RuntimeEnvironment.getApplication()
        val client = OkHttpClient()
        val retrofit = JsonRetrofitCreator(Lazy { client }).create(server.url("/").toString())
        preferences = PreferenceDataRepository(context)
        abTestings = ABTestingsDataRepository(context)
        val userData = UserDataRepository(context, preferences)
        val credential = CredentialDataRepository(context, userData, retrofit.create(AuthApi::class.java))
        val channelNavigation = NoChannelNavigation()
        deviceInfo = DeviceInfoDataRepository(
            context,
            retrofit.create(DeviceService::class.java),
            retrofit.create(NotificationApi::class.java)
        )
        val login = LoginDataRepository(
            credential, context, userData, preferences, channelNavigation, retrofit.create(UsersService::class.java)
        )
        useCase = SignUpUseCaseImpl(
            preferences, deviceInfo, login, UtilDataRepository(), abTestings, credential, channelNavigation,
            tabPreferences, adjust, NoFacebook(), analytics, NoCrashlytics()
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun userReply(userId: Long = 1234, token: String = "token-abc") = MockResponse()
        .setHeader("Content-Type", "application/json")
        .setBody(
            """{"response":{"user_id":$userId,"auth_token":"$token","first_paper_date":"2024-04-01",""" +
                """"multi_flag":0,"ab":{"review":true}}}"""
        )

    @Test
    fun newDeviceIsRegisteredAndGetsItsFirstTabs() = runBlocking {
        server.enqueue(userReply())

        useCase.signUp(context)

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/news/users/create_with_device_identifier.json", request.path)
        val form = request.body.readUtf8()
        assertTrue(form, form.contains("device_identifier=" + deviceInfo.getDeviceId()))
        assertEquals("1234", preferences.userId)
        assertEquals("token-abc", preferences.authToken)
        assertEquals(true, abTestings.getValues()["review"])
        assertEquals(listOf("token-abc"), tabPreferences.posted)
        assertTrue(preferences.initedTabPreference)
        assertEquals(listOf(FirebaseAnalyticsEvent.Register), analytics.events)
        // The conversion event carries the new user id.
        assertEquals("1234", adjust.events.single().second["uid"])
        assertTrue(useCase.launch(context))
    }

    @Test
    fun failedTabPreferencesAreRetriedWithoutRegisteringAgain() = runBlocking {
        server.enqueue(userReply())
        tabPreferences.failures += 500

        try {
            useCase.signUp(context)
            fail("sign-up must fail while the tab preferences are not saved")
        } catch (e: Exception) {
            assertEquals("Failed to initTabPreference", e.message)
        }
        // The token is kept, but the app does not count as launched yet.
        assertEquals("token-abc", preferences.authToken)
        assertFalse(preferences.initedTabPreference)
        assertFalse(useCase.launch(context))

        useCase.signUp(context)

        assertEquals(1, server.requestCount)
        assertEquals(listOf("token-abc", "token-abc"), tabPreferences.posted)
        assertTrue(preferences.initedTabPreference)
        assertTrue(useCase.launch(context))
    }

    @Test
    fun alreadyCreatedTabPreferencesCountAsSaved() = runBlocking {
        server.enqueue(userReply())
        tabPreferences.failures += 409

        useCase.signUp(context)

        assertTrue(preferences.initedTabPreference)
        assertEquals(listOf(FirebaseAnalyticsEvent.Register), analytics.events)
    }

    @Test
    fun serverErrorLeavesTheDeviceSignedOut() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503))

        try {
            useCase.signUp(context)
            fail("sign-up must fail on a server error")
        } catch (e: Exception) {
            assertEquals("Failed to signUpWithDeviceId", e.message)
        }
        assertEquals(null, preferences.authToken)
        assertTrue(tabPreferences.posted.isEmpty())
        assertFalse(useCase.launch(context))
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("launch_count", 0))
    }

    @Test
    fun aSignedUpDeviceDoesNotRegisterAgain() = runBlocking {
        server.enqueue(userReply())
        useCase.signUp(context)

        useCase.signUp(context)

        assertEquals(1, server.requestCount)
        assertEquals(1, tabPreferences.posted.size)
        assertNotNull(preferences.authToken)
    }

    private class RecordingTabPreferenceRepository : TabPreferenceRepository {
        val posted = mutableListOf<String>()
        val failures = ArrayDeque<Int>()

        override suspend fun postTabPreferences(context: Context, authToken: String): ResponseBody? {
            posted += authToken
            failures.removeFirstOrNull()?.let { code ->
                throw HttpException(Response.error<Any>(code, "".toResponseBody("application/json".toMediaType())))
            }
            return "{}".toResponseBody("application/json".toMediaType())
        }

        override fun updateChannels(updateChannels: UpdateChannels): Observable<List<TabPreference>> =
            throw UnsupportedOperationException()

        override fun follow(v3ChannelId: String): Observable<List<TabPreference>> = throw UnsupportedOperationException()

        override val changeListener: Observable<Unit> = Observable.empty()

        override fun isUpdatedSince(lastUpdated: Date): Boolean = false

        override fun isFollowing(v3ChannelId: String): Observable<Boolean> = Observable.just(false)
    }

    private class RecordingAdjustRepository : AdjustRepository {
        val events = mutableListOf<Pair<String, HashMap<String, String>>>()

        override fun initialize(context: Context, isDebug: Boolean) = Unit
        override fun clearDeferredDeepLink() = Unit
        override fun getDeferredDeepLink(): String? = null
        override fun launched(deferredDeepLink: String?) = Unit
        override fun getLaunchPattern(): LaunchPattern? = null
        override fun trackEvent(eventToken: String, callbackParametersMap: HashMap<String, String>) {
            events += eventToken to callbackParametersMap
        }
        override fun resume() = Unit
        override fun pause() = Unit
    }

    private class RecordingAnalyticsRepository : FirebaseAnalyticsRepository {
        val events = mutableListOf<FirebaseAnalyticsEvent>()

        override fun isNewUser(): Boolean = events.contains(FirebaseAnalyticsEvent.Register)
        override fun getElapsedDaysAfterFirstLaunch(): Int = 0
        override fun getAppInstanceId(): Observable<String> = Observable.just("")
        override fun sendEventLog(event: FirebaseAnalyticsEvent) {
            events += event
        }
        override fun sendEventLogIfNeeded(event: FirebaseAnalyticsEvent) {
            if (event !in events) events += event
        }
        override fun onSessionChanged() = Unit
    }

    private class NoChannelNavigation : ChannelNavigationRepository {
        override fun loadChannels(): Observable<ChannelNavigation> = Observable.empty()
        override fun loadChannelDetail(v3ChannelId: String, nextPageToken: String?): Observable<ChannelNavigation.Channel> =
            Observable.empty()
        override fun loadChannelsByKeyword(keyword: String?, nextPageToken: String?): Observable<ChannelPage> =
            Observable.empty()
        override fun loadCategoryChannels(categoryId: Long, nextPageToken: String?): Observable<ChannelPage> =
            Observable.empty()
        override fun observeDismiss(): Observable<Unit> = Observable.empty()
        override fun dismiss() = Unit
        override fun clearChannelNavigationCache() = Unit
    }

    private class NoFacebook : FacebookRepository {
        override fun logEvent(context: Context, description: String) = Unit
    }

    private class NoCrashlytics : FirebaseCrashlyticsRepository {
        override fun setUserId(userId: String) = Unit
        override fun log(message: String) = Unit
        override fun recordException(throwable: Throwable) = Unit
    }
}
