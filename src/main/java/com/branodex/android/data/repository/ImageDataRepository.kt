/*
 * Fetches remote images through Glide, either saving them as PNG files under the app cache or only
 * warming Glide's own cache. download wraps the blocking fetch and write in an Observable that
 * runs on the IO thread. preload first loads an auth token, asks the API for the first image URL
 * behind a cache URL, and then fetches that image. Token and API errors are logged, while Glide
 * interrupt and execution errors are printed.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.request.target.Target
import com.branodex.android.data.net.serviceapi.v2.AppApi
import com.branodex.android.domain.repository.ABTestingsRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.ImageRepository
import com.branodex.android.extension.log
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.util.GlideApp
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import rx.Observable

class ImageDataRepository
@Inject constructor(
    val context: Context,
    val appApi:             AppApi,
    val credentialRepository:       CredentialRepository,
    val abTestingsRepository:       ABTestingsRepository
) : ImageRepository {
    companion object {
        private fun downloadImageFile(repository: ImageDataRepository, url: String): File {
            val futureTarget = GlideApp.with(repository.context)
                .asBitmap()
                .load(url)
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

            // get() blocks until Glide has decoded the bitmap at full size, and any failure it
            // throws reaches the subscriber's onError through fromCallable.
            val resource = futureTarget.get() as Bitmap

            val cacheDirectory = File(repository.context.cacheDir, "images")
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdir()
            }
            // Every download writes its own file name, so concurrent calls never share a file.
            val filePath = File.createTempFile("temp_image", ".png", cacheDirectory).absolutePath
            // use closes the stream even when compress throws, and PNG is lossless, so the quality
            // value 100 has no effect.
            FileOutputStream(filePath).use { outStream ->
                resource.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            }

            // The caller gets the written file, and this method never deletes it.
            return File(filePath)
        }
    }

    override fun download(url: String): Observable<File> {
        // Nothing runs until subscription, and each subscription downloads and writes a new file.
        return Observable.fromCallable { downloadImageFile(this, url) }.subscribeOnIoThread()
    }

    override fun preload(cacheUrl: String) {
        // A null token makes jwtToken!! throw inside flatMap, and that error is logged by the
        // error handler below.
        credentialRepository.loadAuthToken().subscribeOnIoThread()
            .flatMap { jwtToken -> appApi.getFirstImage(jwtToken!!, cacheUrl) }
            .subscribe({
                // A null or blank URL means there is nothing to preload.
                if (!it.firstImageUrl.isNullOrBlank()) {
                    try {
                        // The result is discarded, so this call only fills Glide's cache, and it
                        // blocks the thread that delivers the API response.
                        GlideApp.with(context)
                            .load(it.firstImageUrl)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } catch (e: ExecutionException) {
                        e.printStackTrace()
                    }
                }
            }, { it.log() })
    }
}
