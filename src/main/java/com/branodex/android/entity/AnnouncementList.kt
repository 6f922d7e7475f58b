package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of announcements (GET /v2/announcement/list). */
@Serializable
data class AnnouncementList(
    @SerialName("announcements")
    val announcementList: List<Announcement> = emptyList()
) {
    /** The same list, under the name the Java mapper reads. */
    fun getAnnouncements(): List<Announcement> = announcementList
}
