package com.branodex.android.feature.articledetail

import com.branodex.android.BranodexApplication
import com.branodex.android.feature.articledetail_cache.view.article_cache.ArticleCacheFragment
import com.branodex.stub.StubServer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 24/25: a feed row's article intent opens the article with the text the stand-in server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OpenArticleTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun aCachedArticleShowsItsParagraphs() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        timber.log.Timber.plant(timber.log.Timber.DebugTree())
        ArticleScreens.startApp()
        val activity = ArticleScreens.open(ArticleScreens.intent("s1001")).get()

        val shown = ArticleScreens.waitUntil {
            val fragment = activity.supportFragmentManager.findFragmentByTag("ArticleCacheFragment") as? ArticleCacheFragment
            fragment?.view?.let { ArticleScreens.texts(it) }.orEmpty().any { it.contains("the stand-in server holds for article 1001") }
        }

        println("TOAST ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()} finishing=${activity.isFinishing} frags=${activity.supportFragmentManager.fragments}")
        StubServer.current!!.requests.forEach { println("REQ ${it.method} ${it.host}${it.path} ${it.query}") }
        assertTrue(StubServer.current!!.received("/v2/article/info").isNotEmpty())
        assertTrue(shown)
    }
}
