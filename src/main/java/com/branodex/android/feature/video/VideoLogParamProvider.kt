/*
 * Supplies the locations and per-article placement that video logging needs.
 */
package com.branodex.android.feature.video

import com.branodex.android.entity.Article
import com.branodex.android.entity.log.Location

interface VideoLogParamProvider {
    val location: Location
    val source: Location?
    val lastLocation: Location?
    fun getPlacement(article: Article): Int?
}
