/*
 * Clears the channel-contents cache and deletes every file under the app cache directory while
 * reporting progress. getFiles walks directories recursively and returns only non-directory files,
 * so folders stay in place.
 */
package com.branodex.android.data.repository

import android.content.Context
import com.branodex.android.domain.repository.ChannelContentsRepository
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import rx.Observable
import rx.Subscriber

@Singleton
class CacheManager @Inject constructor(
    val channelContentsRepository: ChannelContentsRepository,
    val context: Context
) {

    fun clearCache() {
        channelContentsRepository.clearCache()
    }

    /**
     * Deletion runs on whatever thread subscribes, since no scheduler is applied here.
     */
    fun clearCacheDir(): Observable<Float> {
        return Observable.create { subscriber ->
            deleteFilesWithProgress(subscriber)
        }
    }

    /**
     * With 4 files this emits 0, 0.25, 0.5, 0.75 and then 1; with no files it emits only 1.
     */
    fun clearCacheDirFlow(): Flow<Float> = flow {
        with(getFiles(context.cacheDir)) {
            val iterator = this.listIterator()
            val size = this.size.toFloat()
            while (iterator.hasNext()) {
                iterator.next().delete()
                // progress is reported by the index of the file just deleted
                emit((iterator.nextIndex() - 1) / size)
            }
            // finish with progress as 1F, regardless of floating point calculation errors
            emit(1F)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * With 4 files this emits 0, 0.25, 0.5, 0.75 and then completes without reaching 1; with no
     * files it just completes.
     */
    private fun deleteFilesWithProgress(subscriber: Subscriber<in Float>) {
        with(getFiles(context.cacheDir)) {
            forEachIndexed { index, file ->
                file.delete()
                subscriber.onNext(index.toFloat() / size)
            }
        }
        subscriber.onCompleted()
    }

    fun getFiles(dir: File?): List<File> {
        return when {
            dir == null -> emptyList()
            dir.isDirectory -> {
                val files = mutableListOf<File>()
                dir.list().forEach { files.addAll(getFiles(File(dir, it))) }
                files
            }
            else -> listOf(dir)
        }
    }
}
