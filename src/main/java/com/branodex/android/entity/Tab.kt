package com.branodex.android.entity

import kotlinx.serialization.Serializable

/** A tab that can be followed, listed by category in sections (the legacy tab manager). */
@Serializable
data class Tab(
    val id: Long,
    val name: String
) {
    /** A labelled group of tabs. */
    @Serializable
    data class Section(
        val label: String,
        val tabs: List<Tab> = emptyList()
    )

    /** The reply of the category tab list. */
    @Serializable
    data class Response(
        val sections: List<Section> = emptyList()
    )
}
