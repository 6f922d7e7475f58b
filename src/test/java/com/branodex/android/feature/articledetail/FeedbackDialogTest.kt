package com.branodex.android.feature.articledetail

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.branodex.android.entity.Article
import com.branodex.android.entity.Feedback
import java.io.File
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

    /** A user's touch at [view]'s place in [dialog]'s window (the sheet is a window of its own). */
    private fun touch(dialog: Dialog, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        dialog.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        dialog.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sheet's window as drawn, over grey for the dimmed article behind it. */
    private fun savePicture(dialog: Dialog, name: String) {
        val screen = dialog.window!!.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.GRAY) }.also { screen.draw(it) }
        File("target/$name").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun feedbackSheetShowsFourChoicesAndReportsTheOneTouched() {
        val chosen = mutableListOf<Feedback.Article>()

        FeedbackDialog(activity()).show(article) { chosen += it }

        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        savePicture(dialog, "article-feedback.png")
        for (id in choices) {
            val choice = dialog.findViewById<TextView>(id)
            assertTrue(choice.text.isNotBlank() && choice.width > 0 && choice.isShown)
        }
        assertEquals("weather.news.exampleの記事を減らす", dialog.findViewById<TextView>(R.id.decreaseMediaArticles).text.toString())

        touch(dialog, dialog.findViewById(R.id.other))

        assertEquals(listOf(Feedback.Article.Other), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelIsReportedToo() {
        val chosen = mutableListOf<Feedback.Article>()

        FeedbackDialog(activity()).show(article) { chosen += it }
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(Looper.getMainLooper()).idle()
        touch(dialog, dialog.findViewById(R.id.cancel))

        assertEquals(listOf(Feedback.Article.Cancel), chosen)
    }
}
