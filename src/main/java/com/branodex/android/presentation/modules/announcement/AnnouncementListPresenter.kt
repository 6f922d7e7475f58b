/*
 * Loads pages of announcements from the repository and hands them to the view on the Android main
 * thread, and records click and view events for single announcements in two log repositories.
 * initialize loads page 1 and picks between the empty state and the list, while fetchAnnouncements
 * loads any later page and only updates the view on success. setView must run before any load
 * result or click arrives, because the view is a lateinit field. A 404 response is never logged,
 * and every other error is.
 */
package com.branodex.android.presentation.modules.announcement

import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.AnnouncementDetail
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.ActionParam
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.AutoUnsubscribableImpl
import com.branodex.android.extension.log
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.ClickAnnouncement
import com.branodex.client.schema.log.ViewAnnouncement

import java.net.HttpURLConnection
import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import rx.android.schedulers.AndroidSchedulers

class AnnouncementListPresenter @Inject constructor(
        private val branodexLogRepository: BranodexLogRepository,
        private val announcementRepository: AnnouncementRepository,
        private val kinesisRepository: KinesisRepository

) : BasePresenter() {

    /**
     * Set only by setView; reading it earlier throws UninitializedPropertyAccessException, so a
     * load result that arrives before setView would crash.
     */
    private lateinit var announcementListView: AnnouncementListView
    /**
     * Collects the subscriptions made in fetchAnnouncements.
     */
    private val autoUnsubscribable = AutoUnsubscribableImpl()

    override val location: Location = Location.AnnouncementList

    /**
     * True only for a Retrofit HttpException whose response has status 404; a null response makes
     * the comparison false, so that error is still logged.
     */
    private fun isNotFound(e: Throwable) = e is HttpException && e.response()?.code() == HttpURLConnection.HTTP_NOT_FOUND

    fun fetchAnnouncements(page: Int) {
        val s = announcementRepository.announcements(page)
                .autoUnsubscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Unlike initialize, an empty page is passed on as is and does not switch to
                    // the empty state.
                    announcementListView.viewAnnouncementList(it)
                }, {
                    // On any error the view is not updated; only the logging depends on the
                    // status.
                    if (!isNotFound(it)) it.log()
                })

        autoUnsubscribable.add(s)
    }

    fun initialize() {
        announcementRepository.announcements(1)
                .autoUnsubscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first page decides whether the no-announcement state is shown.
                    if (it.isEmpty()) {
                        announcementListView.viewNoAnnouncement()
                    } else {
                        announcementListView.viewAnnouncementList(it)
                    }
                }, {
                    if (!isNotFound(it)) it.log()

                    // Any error, a 404 included, falls back to the empty state, so the screen is
                    // never left blank.
                    announcementListView.viewNoAnnouncement()
                })
    }

    /**
     * Logs the click to both repositories with the same announcement id and placement before
     * navigating, so the events are recorded even if navigation leaves the screen.
     */
    fun onClickAnnouncementDetail(announcementDetail: AnnouncementDetail, placement: Int) {
        branodexLogRepository.action(Action.Click, location,
                Target.Announcement(announcementDetail.announcementId),
                actionParam = ActionParam.Announcement(placement))
        kinesisRepository.add(ClickAnnouncement(location.convertToLogLocation(),
                announcementDetail.announcementId, placement))

        announcementListView.navigateToAnnouncementDetail(
                announcementDetail.clickUrl,
                location.value,
                location
        )
    }

    /**
     * Same logging as a click, with Action.View and ViewAnnouncement, and no navigation.
     */
    fun onViewAnnouncementDetail(announcementDetail: AnnouncementDetail, placement: Int) {
        branodexLogRepository.action(Action.View, location,
                Target.Announcement(announcementDetail.announcementId),
                actionParam = ActionParam.Announcement(placement))
        kinesisRepository.add(ViewAnnouncement(location.convertToLogLocation(),
                announcementDetail.announcementId, placement))
    }

    fun setView(view: AnnouncementListView) {
        this.announcementListView = view
    }
}
