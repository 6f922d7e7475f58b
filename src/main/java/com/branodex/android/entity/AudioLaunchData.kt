/*
 * Describes the decoded form of an audio launch payload: a list of sections, each with a header
 * title, a section type and a list of content items. Each content item carries an id, a type tag
 * and up to four optional payload objects, one for each content shape. All decoding goes through
 * the serializers that kotlinx.serialization generates for these classes.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioLaunchData(
    val sections: List<Section>
) {

    @Serializable
    data class Section(
        val contents: List<Content>,
        val header: Header,
        val type: Type
    ) {

        /**
         * The four payload fields default to null, so their JSON keys may be left out. The
         * required id and type fields have no defaults, so a missing key makes decoding fail.
         */
        @Serializable
        data class Content(
            @SerialName("audio_program")
            val audioProgram: AudioProgram? = null,

            @SerialName("audio_with_episode")
            val audioWithEpisode: AudioWithEpisode? = null,

            @SerialName("audio_program_genre")
            val audioProgramGenre: AudioProgramGenre? = null,

            @SerialName("audio_following_program")
            val audioFollowingProgram: AudioFollowingProgram? = null,

            val id: String,
            val type: Type
        ) {

            @Serializable
            data class AudioProgram(
                val id: Long,
                val performer: String,
                @SerialName("thumbnail_url")
                val thumbnailUrl: String,
                val title: String
            )

            /**
             * None of these fields has a default, so every key, including the nested episode
             * object, must be present.
             */
            @Serializable
            data class AudioWithEpisode(
                val id: Long,
                val performer: String,
                @SerialName("thumbnail_url")
                val thumbnailUrl: String,
                val title: String,
                val description: String,
                val episode: AudioEpisode
            )

            /**
             * Reads the JSON key "programs" into a list of the same AudioProgram shape used for
             * single programs.
             */
            @Serializable
            data class AudioProgramGenre(
                val id: Long,
                val name: String,
                @SerialName("programs")
                val audioPrograms: List<AudioProgram>
            )

            @Serializable
            data class AudioFollowingProgram(
                val id: Long,
                @SerialName("genre_id")
                val genreId: Long,
                @SerialName("episode_id")
                val episodeId: Long,
                val title: String,
                val highlight: Boolean,
                @SerialName("thumbnail_url")
                val thumbnailUrl: String
            )

            @Serializable
            enum class Type {
                /**
                 * Constants are matched by their exact names, so JSON "AudioProgram" maps here; by
                 * default, an unlisted string makes decoding fail.
                 */
                AudioProgram,
                AudioWithEpisode,
                AudioProgramGenre,
                AudioFollowingProgram,
            }
        }

        @Serializable
        data class Header(
            val title: String
        )

        @Serializable
        enum class Type {
            /**
             * Uses the same name matching as the content type, so a new section kind needs a
             * constant added here.
             */
            AudioMultiCarousel,
            AudioCarousel,
            AudioGenreCarousel,
            AudioFollowingPrograms,
        }
    }
}
