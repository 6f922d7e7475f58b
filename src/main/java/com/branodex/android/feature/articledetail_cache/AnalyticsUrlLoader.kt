/*
 * Rx action that ignores the emitted Long and asks the view to load its analytics URL.
 */
package com.branodex.android.feature.articledetail_cache

import rx.functions.Action1

internal class AnalyticsUrlLoader(private val view: ArticleCacheView) : Action1<Long> {
    override fun call(time: Long?) {
        view.loadAnalyticsUrl()
    }
}
