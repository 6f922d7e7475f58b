/*
 * Records an article click as a ClickArticle log entry. sendClickLog first zips the stored auth
 * token and user ID from CredentialRepository into a pair, then, once that pair arrives, builds
 * the entry from the article and the optional context arguments and adds it to KinesisRepository.
 * An error from either credential load goes to the error callback, which only writes it to Timber,
 * so no entry is queued in that case.
 */
package com.branodex.android.log

import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location
import com.branodex.client.schema.log.ClickArticle
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class BranodexListLogger @Inject constructor(
    private val credentialRepository: CredentialRepository,
    private val kinesisRepository: KinesisRepository
) {

    /**
     * Only article, location and placement are required; layoutType defaults to the article's own
     * layoutType and every other argument defaults to null, which is passed to ClickArticle as is.
     */
    fun sendClickLog(
        article: Article,
        location: Location,
        placement: Int,
        layoutType: String? = article.layoutType,
        linkedArticleId: Long? = null,
        placementInBlock: Int? = null,
        relatedArticleId: Long? = null,
        blockPlacement: Int? = null,
        isAutoPlay: Boolean? = null,
        isRecommended: Boolean? = null,
        initialArticleId: Long? = null,
        continuousPlayCount: Int? = null,
        column: Int? = null,
        revisionId: Long? = null,
        isTwoLines: Boolean? = null,
        isWithAIComment: Boolean? = null
    ) {
        // zip emits only once both loads have emitted, so if either Observable completes without a
        // value, the callback below never runs and the click is not logged.
        val nullableSingle =
            Observable.zip(
                credentialRepository.loadAuthToken(),
                credentialRepository.loadUserId()
            ) { authToken, userId -> authToken to userId }

        // No scheduler is set, so the entry is built and queued on whatever thread the credential
        // loads emit on.
        nullableSingle
            .subscribe(
                { (_, userId) ->
                    kinesisRepository.add(
                        ClickArticle(
                            location.convertToLogLocation(),
                            article.id,
                            placement,
                            column = column,
                            continuousPlayCount = continuousPlayCount,
                            initialArticleId = initialArticleId,
                            blockPlacement = blockPlacement,
                            placementInBlock = placementInBlock,
                            linkedArticleId = linkedArticleId,
                            logicType = article.logicType,
                            layoutType = layoutType,
                            autoStart = article.video?.autoStart,
                            relatedArticleId = relatedArticleId,
                            relatedAutoPlay = isAutoPlay,
                            relatedRecommendation = isRecommended,
                            revisionId = revisionId,
                            isTwoLines = isTwoLines,
                            isWithAIComment = isWithAIComment
                        )
                    )
                }, { Timber.e(it, it.localizedMessage) }
            )
    }
}
