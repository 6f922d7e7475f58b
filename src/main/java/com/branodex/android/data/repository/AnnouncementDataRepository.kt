/*
 * Stores a per-announcement impression count and click flag in default SharedPreferences, keyed by
 * a prefix plus the id, and fetches pages of announcements from the service API. The in-memory
 * maps are emptied by onSessionStart, so an impression adds to the stored count at most once per
 * id per session. clearImpAndClickCount deletes every stored key with either prefix.
 */
package com.branodex.android.data.repository

import android.content.Context
import android.preference.PreferenceManager
import com.branodex.android.data.net.serviceapi.ServiceApiV2Adapter
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.entity.Announcement
import com.branodex.android.util.PrefUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Observable

@Singleton
class AnnouncementDataRepository @Inject constructor(
    private val context: Context,
    private val userRepository: UserDataRepository,
    private val serviceApi: ServiceApiV2Adapter
) : AnnouncementRepository {

    private val impressionKeyPrefix = "announcement_impression_"
    private val clickKeyPrefix = "announcement_click_"

    /**
     * Tracks the ids already counted in the current session, so repeat impressions are skipped
     * until onSessionStart.
     */
    private val impressionSent = HashMap<Int, Boolean>()
    private val clickSent = HashMap<Int, Boolean>()

    override fun clearImpAndClickCount(): Observable<Int> {
        return Observable.fromCallable {
            PreferenceManager.getDefaultSharedPreferences(context).all
                .filter { it.key.startsWith(impressionKeyPrefix) || it.key.startsWith(clickKeyPrefix) }
                .count { (key, _) ->
                    PrefUtil.remove(context, key)
                    true
                }
        }
    }

    override fun isClicked(announcementId: Int): Boolean {
        return PrefUtil.getBoolean(context, clickKeyPrefix + announcementId, false)
    }

    override fun getImpressionCount(announcementId: Int): Int {
        return PrefUtil.getInt(context, impressionKeyPrefix + announcementId, 0)
    }

    override fun onSessionStart() {
        impressionSent.clear()
        clickSent.clear()
    }

    override fun onImpression(announcementId: Int) {
        // For example, if id 7 has a stored count of 2, the first impression in a session makes it
        // 3, and later calls change nothing until onSessionStart.
        if (impressionSent[announcementId] != true) {
            val count = getImpressionCount(announcementId)
            PrefUtil.setInt(context, impressionKeyPrefix + announcementId, count + 1)
            impressionSent[announcementId] = true
        }
    }

    override fun onClick(announcementId: Int) {
        // Repeated clicks only rewrite true; the stored flag is what isClicked reads.
        PrefUtil.setBoolean(context, clickKeyPrefix + announcementId, true)
        clickSent[announcementId] = true
    }

    override suspend fun getAnnouncements(page: Int): List<Announcement> {
        return withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher with the user's auth token and returns only the list field
            // of the response.
            serviceApi.announcementApi.getAnnouncements(userRepository.getAuthToken(), page)
                .announcementList
        }
    }
}
