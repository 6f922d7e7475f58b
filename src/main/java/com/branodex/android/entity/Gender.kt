package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's gender as PUT /v2/user sends it: "male", "female" or "other". */
@Serializable
enum class Gender {
    @SerialName("male")
    Male,

    @SerialName("female")
    Female,

    @SerialName("other")
    Other
}
