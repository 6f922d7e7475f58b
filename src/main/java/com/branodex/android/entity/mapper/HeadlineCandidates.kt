/*
 * Decodes a JSON object with contents, display_lines and hash_key into typed fields; none has a
 * default, so decoding fails when any key is missing.
 */
package com.branodex.android.entity.mapper

import com.branodex.android.entity.Article
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HeadlineCandidates(
    @SerialName("contents")
    val contents: List<Article>,
    @SerialName("display_lines")
    val displayLines: Int,
    @SerialName("hash_key")
    val hashKey: String,
)
