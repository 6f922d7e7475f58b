package com.branodex.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.branodex.android.activity.MainActivity
import com.branodex.android.data.net.adapi.BranodexLogsAdapter
import com.branodex.android.data.net.adapi.BranodexRestAdapter
import com.branodex.android.data.net.logsapi.BranodexLogsApiAdapter
import com.branodex.android.data.net.serviceapi.FatalErrorHandler
import com.branodex.android.data.net.serviceapi.RestResponseChecker
import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter
import com.branodex.android.data.util.AppRetentionService
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.AlogRepository
import com.branodex.android.domain.repository.FirebaseCrashlyticsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.usecase.BranodexAdsUseCase
import com.branodex.android.presentation.activity.BackgroundLogView
import com.branodex.android.presentation.internal.di.HasComponent
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.components.DaggerApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ApplicationModule
import com.branodex.android.util.BuildUtil
import com.branodex.android.ui.fatal_error.FatalErrorActivity
import com.branodex.android.util.FirebasePerformanceTraceFactory
import dagger.Lazy
import jp.brilatro.fsolutionandroid.BrilatroComponent
import jp.brilatro.fsolutionandroid.IBrilatroApplication
import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent
import jp.brilatro.fsolutionandroid.viewkit.domain.component.AbstractSubscriptionManager
import okhttp3.OkHttpClient
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject

class BranodexApplication : Application(), HasComponent<ApplicationComponent>, FatalErrorHandler,
    Configuration.Provider, IBrilatroApplication {

    companion object {
        private lateinit var instance: BranodexApplication

        @JvmStatic
        fun getApp(): BranodexApplication = instance
    }

    lateinit var applicationComponent: ApplicationComponent
        private set

    val appComponent: ApplicationComponent
        get() = applicationComponent

    /**
     * Time of the process start. MainPresenter reads it once for the launch log and sets it back
     * to null.
     */
    var launchedAt: Long? = null

    /**
     * True while a MainActivity exists in this process.
     */
    var isCreatedMainActivity = false
        private set

    @Inject
    lateinit var branodexApplicationPresenter: BranodexApplicationPresenter

    @Inject
    lateinit var baseOkHttpClient: Lazy<OkHttpClient>

    @Inject
    lateinit var launchRepository: Lazy<LaunchRepository>

    @Inject
    lateinit var kinesisRepository: Lazy<KinesisRepository>

    @Inject
    lateinit var preferenceRepository: Lazy<PreferenceRepository>

    @Inject
    lateinit var abTestingsRepository: Lazy<ABTestingsRepository>

    @Inject
    lateinit var firebaseCrashlyticsRepository: Lazy<FirebaseCrashlyticsRepository>

    @Inject
    lateinit var firebasePerformanceTraceFactory: Lazy<FirebasePerformanceTraceFactory>

    @Inject
    lateinit var branodexAdsUseCase: Lazy<BranodexAdsUseCase>

    @Inject
    lateinit var adjustRepository: Lazy<AdjustRepository>

    @Inject
    lateinit var alogRepository: Lazy<AlogRepository>

    @Inject
    lateinit var serviceApiV1Adapter: ServiceApiV1Adapter

    @Inject
    lateinit var branodexLogsApiAdapter: BranodexLogsApiAdapter

    private var createdMainActivities = 0
    private var resumedActivity: WeakReference<Activity>? = null

    override fun getComponent(): ApplicationComponent = applicationComponent

    /**
     * The content viewer's graph, built as the viewer's own application builds it, with the manager that answers
     * its subscriptions, on the viewer's first use.
     */
    private val brilatroComponent by lazy {
        PublicBrilatroComponent(this).also { subscriptionManager = it.appComponent.abstractSubscriptionManager() }
    }
    private var subscriptionManager: AbstractSubscriptionManager? = null

    override fun getBrilatroComponent(): BrilatroComponent = brilatroComponent

    /** The workers inject themselves from the application's component, so the default factory serves. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * The service API's interceptor reports maintenance and forced updates here, from the
     * request's thread: the fatal-error screen replaces the app's task.
     */
    override fun showFatalErrorView(type: RestResponseChecker.FatalErrorType) {
        startActivity(Intent(this, FatalErrorActivity::class.java)
            .putExtra("KeyIntentFatalErrorType", type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        launchedAt = System.currentTimeMillis()
        // Counts the days in a row on which the app is started; the review prompt waits for them.
        AppRetentionService.updateRetentionDate(this, Date())
        if (BuildUtil.isStagingOrQa()) {
            Timber.plant(Timber.DebugTree())
        }
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        applicationComponent.inject(this)
        // The Java screens, the widget and LogSender reach the APIs through these static adapters.
        BranodexRestAdapter.init(serviceApiV1Adapter)
        BranodexLogsAdapter.init(branodexLogsApiAdapter)

        firebasePerformanceTraceFactory.get().startTrace(FirebasePerformanceTraceFactory.LAUNCH_TRACE)
        runCatching {
            firebaseCrashlyticsRepository.get().setUserId(preferenceRepository.get().userId)
        }.onFailure { Timber.w(it) }
        adjustRepository.get().initialize(this, BuildUtil.isStagingOrQa())
        branodexAdsUseCase.get().initialize()
        launchRepository.get().preLaunch(this)

        registerActivityLifecycleCallbacks(activityCallbacks)
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
    }

    private val processObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            branodexApplicationPresenter.onForeground()
            alogRepository.get().startLoggingIfNeed()
            alogRepository.get().notifyAppForeground()
            alogRepository.get().sendLogs()
        }

        override fun onStop(owner: LifecycleOwner) {
            branodexApplicationPresenter.onBackground(resumedActivity?.get() as? BackgroundLogView)
        }
    }

    private val activityCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is MainActivity) {
                createdMainActivities++
                isCreatedMainActivity = true
            }
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            resumedActivity = WeakReference(activity)
            adjustRepository.get().resume()
        }

        override fun onActivityPaused(activity: Activity) {
            adjustRepository.get().pause()
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is MainActivity) {
                createdMainActivities--
                isCreatedMainActivity = createdMainActivities > 0
            }
            if (resumedActivity?.get() === activity) {
                resumedActivity = null
            }
        }
    }
}
