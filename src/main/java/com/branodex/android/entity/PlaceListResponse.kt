/*
 * Maps a payload whose response object carries a place list of plain strings.
 */
package com.branodex.android.entity

import kotlinx.serialization.Serializable

@Serializable
data class PlaceListResponse(
    val response: Response
) {
    @Serializable
    data class Response(
        val place: List<String>
    )
}
