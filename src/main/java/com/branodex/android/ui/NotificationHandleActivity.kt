/*
 * Activity launched from a tapped push notification. It reads the serialized BranodexNotification
 * extra, sends push-open logs, and then either finishes at once or looks up the shared article by
 * its share code and navigates to it. Dependencies are injected in onCreate before any use, and
 * each branch that handles a notification ends in finish, so the activity only relays to another
 * screen.
 */
package com.branodex.android.ui

import android.os.Bundle
import com.branodex.android.R
import com.branodex.android.data.util.ArticleImpLogManager
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.BranodexLogRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.log.Location
import com.branodex.android.log.LogSender
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.presentation.modules.DaggerBaseActivityComponent
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.navigation.ArticleNavigator
import com.branodex.android.presentation.navigation.Navigator
import com.branodex.android.util.BranodexNotification
import com.branodex.client.schema.log.ClickPush
import com.branodex.client.schema.log.ClickPushArticle
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * プッシュ通知を受信したときPUSHから起動されるアクティビティ。
 */
class NotificationHandleActivity : BaseActivity() {

    @Inject
    lateinit var activityScopedNavigator: ActivityScopedNavigator

    @Inject
    lateinit var articleNavigator: ArticleNavigator

    @Inject
    lateinit var articleRepository: ArticleRepository

    @Inject
    lateinit var kinesisRepository: KinesisRepository

    @Inject
    lateinit var logRepository: BranodexLogRepository

    @Inject
    lateinit var navigator: Navigator

    /**
     * Passed unchanged as the navigation source of every article opened from here.
     */
    private val navigationSource = -1

    /**
     * Fetches the article on the IO scheduler and handles the result on the main thread. On
     * success it logs the push, opens the article with a Location built from the lock-screen value
     * and push id, and records the click. On error it only logs and finishes.
     */
    private fun openSharedArticle(shareCode: String, pushId: String, compositeLockScreen: String) {
        articleRepository.articleByShareCode(shareCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ article ->
                // 通知経由でアクティビティを開いたときにログを送る
                LogSender.sendPushLog(article.id, compositeLockScreen)
                val location = Location(compositeLockScreen, pushId)
                articleNavigator.navigateToArticle(
                    null, article, location, location, navigationSource
                )
                kinesisRepository.add(ClickPushArticle(pushId, article.id))
                finish()
            }, { e ->
                Timber.e(e, e.message)
                finish()
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_handle)
        // Injection must come before the code below, which reads the injected repositories.
        DaggerBaseActivityComponent
                .builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
                .inject(this)

        setHomeAsUpEnabled()

        // Pending article impressions are sent, then the impression session is reset.
        ArticleImpLogManager.getInstance().sendLog(Action1<String> { LogSender.sendArticleImpressionLog(it) })
        ArticleImpLogManager.getInstance().resetSession()

        // Nothing happens unless the extra is a BranodexNotification.
        val intent = intent.getSerializableExtra(BranodexNotification.INTENT_KEY_BRANODEX_NOTIFICATION)

        (intent as? BranodexNotification)?.let { branodexNotification ->
            val shareCode = branodexNotification.shareCode
            val compositeLockScreen = branodexNotification.compositeLockScreen

            LogSender.sendPushOpenLog(branodexNotification)
            // The open is logged and the click is recorded before canOpenCacheActivity is checked,
            // so both are sent even when no screen follows.
            kinesisRepository.add(ClickPush(branodexNotification.pushId, branodexNotification.payload))

            if (!branodexNotification.canOpenCacheActivity()) {
                finish()
                return
            }
            // Without both a share code and a lock-screen value there is no article to open, so
            // the activity just closes.
            if (shareCode != null && compositeLockScreen != null) {
                openSharedArticle(shareCode, branodexNotification.pushId, compositeLockScreen)
            } else {
                finish()
            }
        }
    }
}
