package com.branodex.client.schema.log

import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * @param selectedGenres    選択したジャンル一覧
 */
data class SelectAudioTutorialGenre(
    @Json(name = "selected_genres") val selectedGenres: List<String>
) : StreamData
