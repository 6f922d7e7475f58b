/*
 * Rx action that sends an article impression log for each emitted uuid.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.log.LogSender
import rx.functions.Action1

internal object ImpressionLogger : Action1<String> {
    override fun call(uuid: String) {
        LogSender.sendArticleImpressionLog(uuid)
    }
}
