/*
 * Turns article-detail events into log records and queues them on KinesisRepository.
 * sendArticleReadLog builds a ReadArticle and sendRelatedArticleClickLog builds a
 * ClickRelatedArticle, each converting its Location values with convertToLogLocation first.
 */
package com.branodex.android.log

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.client.schema.log.ClickRelatedArticle
import com.branodex.client.schema.log.ReadArticle
import javax.inject.Inject

class BranodexArticleDetailLogger @Inject constructor(
    private val kinesisRepository: KinesisRepository
) {

    fun sendArticleReadLog(
        articleId: Long,
        sessionLength: Float,
        source: Location,
        lastPlacement: Int?,
        logicType: String?,
        column: Int?
    ) {
        // The read log is only sent when a placement is known
        lastPlacement?.let {
            // Passing lastPlacement rather than it still works because a parameter smart-casts to
            // non-null inside let, so a null placement drops the whole read event.
            kinesisRepository.add(
                ReadArticle(
                    location = source.convertToLogLocation(),
                    articleId = articleId,
                    placement = lastPlacement,
                    column = column,
                    sessionLength = sessionLength,
                    logicType = logicType
                )
            )
        }
    }

    fun sendRelatedArticleClickLog(
        targetArticleId: Long,
        currentArticleId: Long,
        source: Location,
        linkType: String,
        placementInBlock: Int,
        blockPlacement: Int,
        location: Location
    ) {
        // Arguments are positional, so their order must match the ClickRelatedArticle constructor:
        // the current location comes before source, and blockPlacement precedes placementInBlock
        // although the parameters list them the other way round.
        kinesisRepository.add(
            ClickRelatedArticle(
                location.convertToLogLocation(),
                source.convertToLogLocation(),
                targetArticleId,
                currentArticleId,
                linkType,
                blockPlacement,
                placementInBlock
            )
        )
    }
}
