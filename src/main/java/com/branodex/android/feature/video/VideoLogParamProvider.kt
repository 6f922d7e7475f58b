package com.branodex.android.feature.video

import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location

interface VideoLogParamProvider {
    fun getLocation(): Location
    /**
     * Source, last location and placement are nullable, so callers must handle their absence.
     */
    fun getSource(): Location?
    fun getLastLocation(): Location?
    fun getPlacement(article: Article): Int?
}
