/*
 * Wires the AppsFlyer SDK into the app behind the AppsFlyerRepository contract, working only
 * through the shared AppsFlyerLib singleton. initialize registers a conversion listener whose
 * callbacks only log attribution data and failures. start then begins the SDK session with the
 * same key and reports the outcome through a request listener that also only logs. Neither call
 * stores or returns a result, and deviceId reads the AppsFlyer UID for the injected context each
 * time it is accessed.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.AppsFlyerRepository
import javax.inject.Inject
import timber.log.Timber

class AppsFlyerDataRepository @Inject constructor(
    val context: Context
) : AppsFlyerRepository {

    companion object {
        const val DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }

    /**
     * If getInstance returns null, the safe call skips setup without any log, unlike start, which
     * logs an error.
     */
    override fun initialize() {
        Timber.d("call initialize")
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionDataMap: Map<String, Any>?) {
                // A null map ends the callback before anything is logged.
                conversionDataMap ?: return
                for (attrName in conversionDataMap.keys) {
                    Timber.d("initialize: Conversion attribute: $attrName = ${conversionDataMap[attrName]}")
                }
                // Read after the loop so the status is logged again on its own line; it is null
                // when the map has no af_status key.
                val status = conversionDataMap["af_status"]
                Timber.d("initialize: Conversion status : $status")
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Timber.w("initialize : onConversionDataFail: $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
                Timber.d("initialize : onAppOpenAttribution: $attributionData")
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Timber.w("initialize : onAttributionFailure: $errorMessage")
            }
        }

        AppsFlyerLib.getInstance()?.run {
            // Verbose SDK logging is switched on only for staging or QA builds, and before init so
            // that it also covers initialization.
            if (isStagingOrQa()) {
                setDebugLog(true)
            }
            init(DEV_KEY, conversionListener, context)
        }
    }

    override fun start() {
        Timber.d("call start")
        val appsFlyer = AppsFlyerLib.getInstance()
        if (appsFlyer == null) {
            Timber.e("start error : instance is null")
            return
        }
        appsFlyer.start(
            context,
            DEV_KEY,
            object : AppsFlyerRequestListener {
                override fun onSuccess() {
                    Timber.d("start : onSuccess")
                }

                override fun onError(code: Int, message: String) {
                    Timber.w("start : onError $code : $message")
                }
            })
    }

    override val deviceId: String?
        get() = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

}
