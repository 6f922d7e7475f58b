/*
 * Adds an article to favorites by bridging the repository's callback-style result into a suspend
 * call that returns a Result. A successful add is then logged as a clip; errors come back as a
 * failure Result rather than being thrown.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.ContentList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AddFavoriteCoroutine(
    private val presenter: ContentsPresenter,
    private val clipId: Long,
) {
    /**
     * An error delivered to subscribe's error callback resumes the coroutine with that exception,
     * so runCatching turns it into a failure. Logging happens only on success, and is skipped when
     * presenter.logs is null.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        suspendCancellableCoroutine { continuation ->
            presenter
                .favoriteRepository
                .putFavoriteAndShowMessage(
                    ContentList.Content.Type.Article,
                    clipId.toString(),
                )
                .subscribe({ continuation.resume(Unit) }, continuation::resumeWithException)
        }
    }.onSuccess { presenter.logs?.clip(clipId) }
}
