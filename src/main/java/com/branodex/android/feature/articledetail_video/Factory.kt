/*
 * Dagger assisted factory that builds an ArticleVideoPresenter from a coroutine scope, an article
 * id and two locations supplied at call time.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.entity.log.Location
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface Factory {

    fun create(
        coroutineScope: CoroutineScope,
        articleId: Long,
        @Assisted("sourceLocation")
        sourceLocation: Location,
        @Assisted("lastLocation")
        lastLocation: Location?
    ): ArticleVideoPresenter
}
