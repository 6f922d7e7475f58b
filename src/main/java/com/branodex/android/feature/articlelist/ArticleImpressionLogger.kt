/*
 * Rx action that forwards each emitted article id to the impression log sender.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.log.LogSender
import rx.functions.Action1

internal object ArticleImpressionLogger : Action1<String> {

    override fun call(articleId: String) {
        LogSender.sendArticleImpressionLog(articleId)
    }
}
