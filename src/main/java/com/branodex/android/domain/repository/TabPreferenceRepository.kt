/*
 * Updates or follows channels, each Observable emitting a TabPreference list, answers following
 * and updated-since queries, exposes a Unit Observable named changeListener, and posts tab
 * preferences with an auth token, returning a nullable ResponseBody.
 */
package com.branodex.android.domain.repository

import android.content.Context

import com.branodex.android.entity.TabPreference
import com.branodex.android.entity.UpdateChannels

import java.util.Date

import kotlin.Unit

import okhttp3.ResponseBody

import rx.Observable

interface TabPreferenceRepository {

    fun updateChannels(updateChannels: UpdateChannels): Observable<List<TabPreference>>

    fun follow(v3ChannelId: String): Observable<List<TabPreference>>

    val changeListener: Observable<Unit>

    fun isUpdatedSince(lastUpdated: Date): Boolean

    fun isFollowing(v3ChannelId: String): Observable<Boolean>

    suspend fun postTabPreferences(
        context: Context,
        authToken: String
    ): ResponseBody?
}
