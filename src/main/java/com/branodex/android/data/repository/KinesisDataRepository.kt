/*
 * Turns analytics events into JSON records, saves them through Kinesis recorders and later submits
 * them. add queues the save on a worker thread and debounces submission on a separate saving
 * thread, while addNow saves and submits in one task on the worker thread. Each record copies a
 * lazily built base payload and fills in its id, type, timestamp, test flags, user, session and
 * app-instance ids. Recorders are created per region on first use and shared by both threads under
 * a lock on their map.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.adjust.sdk.Adjust
import com.amazonaws.AmazonClientException
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.regions.Regions
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.branodex.android.data.repository.aws.CredentialsProvider
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.domain.repository.FirebaseAnalyticsRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.SessionRepository
import com.branodex.android.extension.switch_
import com.branodex.client.schema.StreamPayload
import com.branodex.client.schema.common.BranodexMoshiBuilder
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.adapter
import com.squareup.moshi.JsonAdapter
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

class KinesisDataRepository @Inject constructor(
    private val context: Context,
    private val abTestingsRepository: ABTestingsRepository,
    private val userDataRepository: UserDataRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val credentialRepository: CredentialRepository,
    private val sessionRepository: SessionRepository,
    private val firebaseAnalyticsRepository: FirebaseAnalyticsRepository
) : KinesisRepository {

    /**
     * saveRecord splits this into region, which picks the recorder, and name, which picks the
     * stream inside that recorder.
     */
    private data class StreamKey(
        val region: Regions,
        val name: String
    ) {
        override fun toString(): String = "Stream(region=$region, name=$name)"
    }

    /**
     * In staging or QA the stream becomes "branodex.client-st.log" instead of "branodex.client.log".
     */
    private val stageSuffix = isStagingOrQa().switch_("-st", "")

    /**
     * Every event class is mapped to this single key, so all records go to one region and one
     * stream.
     */
    private val streamKeyLazy = lazy {
        StreamKey(Regions.AP_NORTHEAST_1, "branodex.client$stageSuffix.log")
    }

    private val workerHandlerLazy = lazy {
        HandlerThread("KinesisDataRepositoryWorker").also { it.start() }.looper.let { Handler(it) }
    }

    /**
     * This is a separate looper from the worker, so clearing this handler in scheduleSubmit
     * cancels only pending submits and never drops queued saves.
     */
    private val savingWorkerHandlerLazy = lazy {
        HandlerThread("KinesisDataRepositorySavingWorker").also { it.start() }.looper.let { Handler(it) }
    }

    private val payloadAdapterLazy = lazy {
        BranodexMoshiBuilder.build().adapter(StreamPayload::class)
    }

    private val objectAdapterLazy = lazy {
        BranodexMoshiBuilder.build().adapter(Any::class)
    }

    /**
     * Not synchronized: it is read and written only in saveRecord, which runs only in tasks posted
     * to workerHandler.
     */
    private val keysByClass = HashMap<Class<*>, Pair<String, StreamKey>>()
    private val recordersByRegion = HashMap<Regions, KinesisRecorder>()
    /**
     * Device id, ad id and Adjust adid are read once, on the first record, and reused unchanged
     * for every later record.
     */
    private val basePayloadLazy = lazy {
        StreamPayload(
            "",
            "",
            0,
            "",
            StreamPayload.OS.Android,
            Build.VERSION.RELEASE,
            Build.MODEL,
            deviceInfoRepository.getDeviceId(),
            null,
            null,
            try {
                // These three failures give an empty ad id. Any other exception escapes the lazy
                // initializer, and the next access runs it again.
                userDataRepository.adId
            } catch (e: GooglePlayServicesNotAvailableException) {
                ""
            } catch (e: IOException) {
                ""
            } catch (e: GooglePlayServicesRepairableException) {
                ""
            },
            context.packageName,
            "7.29.1",
            0,
            object : StreamData {},
            emptyMap(),
            "",
            Adjust.getAdid().orEmpty()
        )
    }

    private val streamKey: StreamKey
        get() = streamKeyLazy.value

    private val workerHandler: Handler
        get() = workerHandlerLazy.value

    private val savingWorkerHandler: Handler
        get() = savingWorkerHandlerLazy.value

    private val payloadAdapter: JsonAdapter<StreamPayload>
        get() = payloadAdapterLazy.value

    private val basePayload: StreamPayload
        get() = basePayloadLazy.value

    // Debounces submission: only the last call within one second triggers a submit.
    private fun scheduleSubmit() {
        // Passing null removes every pending task on this handler. For example, add at 0 s and
        // again at 0.5 s gives a single submit at 1.5 s.
        savingWorkerHandler.removeCallbacksAndMessages(null)
        savingWorkerHandler.postDelayed({
            submitPendingRecords()
        }, 1000)
    }

    private fun saveRecord(data: StreamData) {
        // The key is the class's canonical name without the schema package, so
        // "com.branodex.client.schema.foo.Bar" becomes "foo.Bar". It is cached per class, and `!!`
        // throws for anonymous or local classes, which have no canonical name.
        val loadedData = keysByClass.getOrPut(data::class.java) {
            data::class.java.canonicalName!!.replace("com.branodex.client.schema.", "") to streamKey
        }

        val key = loadedData.first
        val streamKey = loadedData.second
        val (region, stream) = streamKey
        // This lock is needed because submitPendingRecords reads the map from the saving thread
        // while saves run on the worker.
        val recorder = synchronized(recordersByRegion) {
            recordersByRegion[region]
            ?: KinesisRecorder(
                context.getDir("kinesis-${region.name}", Context.MODE_PRIVATE),
                region,
                CredentialsProvider(context.applicationContext, isStagingOrQa())
            ).also {
                recordersByRegion[region] = it
            }
        }

        // The timestamp is in whole seconds, so 1700000000999 ms becomes 1700000000. The blocking
        // calls stall the worker thread until their sources emit. A missing user id is stored as
        // -1.
        val json = payloadAdapter.toJson(
            basePayload.copy(
                id = UUID.randomUUID().toString(),
                type = key,
                timestamp = System.currentTimeMillis() / 1000,
                abFlags = abTestingsRepository.getValues(),
                userId = credentialRepository.loadUserId().toBlocking().first()?.toLong() ?: -1L,
                sessionId = sessionRepository.sessionId,
                appInstanceId = firebaseAnalyticsRepository.getAppInstanceId().toBlocking().first().orEmpty(),
                data = data
            )
        )
        // The record is only stored by the recorder here. It is sent when submitAllRecords runs.
        recorder.saveRecord(json, stream)
    }

    private fun submitPendingRecords() {
        Timber.d("submit to kinesis")
        try {
            // The recorders are copied under the lock, and each one submits outside it, so saves
            // on the worker are not blocked during upload.
            synchronized(recordersByRegion) { recordersByRegion.values.toList() }.forEach {
                it.submitAllRecords()
            }
        } catch (e: AmazonClientException) {
            Timber.e(e, e.message)
        } catch (e: AccessDeniedException) {
            Timber.e(e, e.message)
        }
    }

    private fun recordData(data: StreamData) {
        saveRecord(data)
    }

    private fun recordDataAndSubmit(data: StreamData) {
        saveRecord(data)
        submitPendingRecords()
    }

    override fun add(data: StreamData) {
        // The save is queued before the debounced submit. Both run on different threads, so their
        // relative order is set only by the one-second delay.
        workerHandler.post { recordData(data) }
        scheduleSubmit()
    }

    override fun addNow(data: StreamData) {
        // The pending debounced submit is left in place. This task submits every recorder, so
        // records saved earlier through add are sent along with this one.
        workerHandler.post { recordDataAndSubmit(data) }
    }
}
