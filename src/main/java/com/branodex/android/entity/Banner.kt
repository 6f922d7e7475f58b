/*
 * Models a banner decoded with kotlinx.serialization, mapping snake_case JSON keys and lowercase
 * enum strings onto Kotlin properties and constants.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Banner(
    val id: Long,
    val type: Type,
    @SerialName("image_url")
    val imageUrl: String,
    @SerialName("transition_target_url")
    val transitionTargetUrl: String,
    val annotations: List<Annotation>
) {
    @Serializable
    public enum class Annotation {
        /**
         * Matches only the serialized string add_location_on_transition, and no other annotation
         * string has a matching constant.
         */
        @SerialName("add_location_on_transition")
        AddLocationOnTransition,
        ;
    }

    @Serializable
    public enum class Type {
        @SerialName("morning")
        Morning,
    }
}
