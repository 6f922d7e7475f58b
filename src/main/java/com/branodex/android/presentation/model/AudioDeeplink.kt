/*
 * Sealed set of audio deeplink targets, so a when expression over it must cover every case;
 * settings targets carry no data, the others carry ids or optional source labels.
 */
package com.branodex.android.presentation.model

sealed class AudioDeeplink {
    class AudioTop(val sourceLocation: String?) : AudioDeeplink()
    object AudioSetting : AudioDeeplink()
    object AudioFollowSetting : AudioDeeplink()
    object AudioPushSetting : AudioDeeplink()
    object AudioOrderSetting : AudioDeeplink()
    class AudioProgram(val programId: Long, val sourceLocation: String?, val sourceSection: String?) : AudioDeeplink()
    class AudioEpisode(val programId: Long, val episodeId: Long, val sourceLocation: String?) : AudioDeeplink()
    class AudioGenre(val genreId: Long) : AudioDeeplink()
}
