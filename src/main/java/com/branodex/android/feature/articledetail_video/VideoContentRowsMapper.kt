/*
 * Turns a stream of presenter states into a stream of each state's video content row list.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.android.presentation.model.VideoContentRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoContentRowsMapper(private val source: Flow<ArticleVideoContract.State>) : Flow<List<VideoContentRow>> {

    override suspend fun collect(collector: FlowCollector<List<VideoContentRow>>) {
        // One emission per upstream state, with no filtering of repeated equal lists.
        source.collect { collector.emit(it.videoContentRows) }
    }
}
