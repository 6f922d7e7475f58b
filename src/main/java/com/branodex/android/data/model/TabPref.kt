package com.branodex.android.data.model

import kotlinx.serialization.Serializable

/**
 * The body of POST /v2/tabpref: the user's tabs in order, each enabled or not. A new user sends
 * no tabs, which lets the server set up its default tabs.
 */
@Serializable
data class TabPref(
    val tabs: List<Tab> = emptyList()
) {
    @Serializable
    data class Tab(
        val id: String,
        val enabled: Boolean
    )

}
