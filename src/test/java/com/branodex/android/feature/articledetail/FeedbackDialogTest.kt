package com.branodex.android.feature.articledetail

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.branodex.android.entity.Article
import com.branodex.android.entity.Feedback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FeedbackDialogTest {

    private val article = Article(
        id = 1001,
        title = "Rain front reaches the coast tonight",
        domain = "weather.news.example",
        url = "https://news.example/articles/1001",
        shareCode = "s1001",
    )

    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
            .apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light) }

    @Test
    fun feedbackSheetNamesTheSiteAndReportsTheChoice() {
        val chosen = mutableListOf<Feedback.Article>()

        FeedbackDialog(activity()).show(article) { chosen += it }

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val mediaOption = dialog.findViewById<TextView>(R.id.decreaseMediaArticles)
        assertEquals("weather.news.exampleの記事を減らす", mediaOption.text.toString())

        dialog.findViewById<TextView>(R.id.other).performClick()

        assertEquals(listOf(Feedback.Article.Other), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelIsReportedToo() {
        val chosen = mutableListOf<Feedback.Article>()

        FeedbackDialog(activity()).show(article) { chosen += it }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cancel).performClick()

        assertEquals(listOf(Feedback.Article.Cancel), chosen)
    }
}
