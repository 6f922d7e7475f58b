/*
 * Drives the AlogLib logger: it enables logging when permissions allow, passes foreground events
 * on, and reads collected logs at most about once a day to queue them on KinesisRepository as
 * SendAlog. PreferenceRepository holds the last send time, which is stamped only after a read
 * succeeds, so a failed read is retried on the next sendLogs call.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.database.CursorIndexOutOfBoundsException
import com.android.alog.AlogLib
import com.android.alog.AlogReadLogs
import com.branodex.android.domain.repository.AlogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.extension.log
import com.branodex.android.extension.observeOnIoThread
import com.branodex.client.schema.log.SendAlog
import java.util.Date
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber

class AlogDataRepository @Inject constructor(
  val context: Context,
  val preferenceRepository: PreferenceRepository,
  val userDataRepository: UserDataRepository,
  val kinesisRepository: KinesisRepository
) : AlogRepository {

  override fun notifyAppForeground() {
    val alog = AlogLib.getInstantce()
    if (!alog.isEnable(context)) return
    if (alog.checkPermission(context).isEmpty()) {
      alog.notifyAppForeground(context)
    }
  }

  override fun startLoggingIfNeed() {
    Observable.fromCallable { AlogLib.getInstantce() }
            .subscribeOn(Schedulers.io())
            .filter { it.run { !isEnable(context) && checkPermission(context).isEmpty() } }
            .subscribe({
              val result = it.enable(context)
              if (result != 0) {
                Timber.e("起動失敗 result:$result")
              }
            }, { Timber.e(it.toString()) })
  }

  override fun sendLogs() {
    try {
      if (!AlogLib.getInstantce().isEnable(context))
        return

      userDataRepository.userId ?: return
      // Counts whole days since the last send, truncated by integer division. For example, 36
      // hours gives 1 and the send proceeds, while 23 hours gives 0 and the method returns.
      val elapsedDays = (Date().time - preferenceRepository.alogDataLastSendTime) / 1000 / 60 / 60 / 24
      if (elapsedDays < 1)
        return
    } catch (e: CursorIndexOutOfBoundsException) {
      e.log()
      return
    }

    // The timestamp is stamped even when the read returns no log lines, so an empty read still
    // waits another day.
    readLogs().observeOnIoThread().doOnNext {
      preferenceRepository.alogDataLastSendTime = Date().time
    }.subscribe({
      if (it.log.isNotEmpty()) {
        kinesisRepository.add(SendAlog(it.log))
      }
    }, { Timber.e(it.message) })
  }

  private fun readLogs(): Observable<AlogReadLogs> =
          Observable.create { sub ->
            AlogLib.getInstantce().read(context) { code, alogReadLogs ->
              if (code != 0) {
                sub.onError(Throwable("Failed to read Alog data (code: $code)"))
              } else
                sub.onNext(alogReadLogs)
              sub.onCompleted()
            }
          }
}
