package com.branodex.android.feature.articledetail

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.branodex.android.entity.Article
import com.branodex.android.entity.Feedback
import com.branodex.android.feature.savePicture
import com.branodex.android.feature.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The article feedback sheet: its four choices, drawn (target/article-feedback.png) and touched. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackDialogTest {

    private val article = Article(
        id = 1001,
        title = "Rain front reaches the coast tonight",
        domain = "weather.news.example",
        url = "https://news.example/articles/1001",
        shareCode = "s1001",
    )

    private val choices = listOf(R.id.cancel, R.id.decreaseMediaArticles, R.id.decreaseSimilarArticles, R.id.other)

    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
            .apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }

    @Test
    fun feedbackSheetShowsFourChoicesAndReportsTheOneTouched() {
        val chosen = mutableListOf<Feedback.Article>()

        FeedbackDialog(activity()).show(article) { chosen += it }

        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        savePicture(dialog.window!!, "article-feedback.png")
        for (id in choices) {
            val choice = dialog.findViewById<TextView>(id)
            assertTrue(choice.text.isNotBlank() && choice.width > 0 && choice.isShown)
        }
        assertEquals("weather.news.exampleの記事を減らす", dialog.findViewById<TextView>(R.id.decreaseMediaArticles).text.toString())

        tap(dialog, dialog.findViewById(R.id.other))

        assertEquals(listOf(Feedback.Article.Other), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelIsReportedToo() {
        val chosen = mutableListOf<Feedback.Article>()

        FeedbackDialog(activity()).show(article) { chosen += it }
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        tap(dialog, dialog.findViewById(R.id.cancel))

        assertEquals(listOf(Feedback.Article.Cancel), chosen)
    }
}
