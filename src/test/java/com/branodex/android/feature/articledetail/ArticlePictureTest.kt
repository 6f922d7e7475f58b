package com.branodex.android.feature.articledetail

import com.branodex.android.BranodexApplication
import com.branodex.android.feature.savePicture
import com.branodex.stub.StubServer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * An article as it is drawn, with its text and related articles (a screen tall enough for all of them), saved to target/article-screen.png.
 * A class of its own: with the native graphics on ArticleDetailTest, its articles were not shown within its waits.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, qualifiers = "w320dp-h800dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticlePictureTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun anArticleIsDrawnWithItsTextAndRelatedArticles() {
        ArticleScreens.startApp()
        val activity = ArticleScreens.open(ArticleScreens.intent("s1001")).get()

        assertTrue(ArticleScreens.waitUntil { ArticleScreens.cacheTexts(activity).contains("Train lines resume after signal fault") })
        savePicture(activity, "article-screen.png")
    }
}
