package com.branodex.android.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.util.PrefUtil
import com.branodex.stub.PushWidgetRoutes
import com.branodex.stub.StubServer
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A widget update broadcast to the daily-news widget sets up its list, and the list service that
 * the home screen binds lists the daily paper's articles that the stand-in server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyNewsAppWidgetTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    /** The server outlives each test: each starts from a fresh state, with no requests and no added routes. */
    @Before
    fun freshServer() {
        StubServer.start()
    }

    @Test
    fun widgetUpdateListsTheDailyPaper() {
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.setString(app, "auth_token", "token-777")
        val manager = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, DailyNewsAppWidgetProvider::class.java)
        shadowOf(manager).bindAppWidgetId(7, provider)

        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7))
        )
        shadowOf(Looper.getMainLooper()).idle()
        val widget = shadowOf(manager).getViewFor(7)
        assertEquals("サンプルニュース マイニュース", widget.findViewById<TextView>(R.id.label_date).text.toString())

        val titles = listRows().map {
            it.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.label_title).text.toString()
        }

        val paper = StubServer.current!!.received("/v2/paper/0", PushWidgetRoutes.HOST).single()
        assertEquals("token-777", paper.query["auth_token"])
        // The feed's eight articles, once each, in feed order.
        assertEquals(8, titles.size)
        assertEquals("Rain front reaches the coast tonight", titles[0])
        assertEquals("Harbor club wins the cup final", titles[3])
    }

    @Test
    fun aLargeArticlePictureComesToTheRowFittedInto80dp() {
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.setString(app, "auth_token", "token-777")
        // The first article's picture is a 2000x1500 photo.
        val photo = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x4C, 0x8B, 0xD6)) }
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        StubServer.current!!.route("GET", "/images/1001.png", "cdn.example") { _, _ -> MockResponse().setBody(Buffer().write(png)) }

        val row = listRows().first().apply(app, FrameLayout(app))

        val picture = (row.findViewById<ImageView>(R.id.image_summary).drawable as BitmapDrawable).bitmap
        val box = Math.round(80 * app.resources.displayMetrics.density)
        assertTrue("${picture.width}x${picture.height}", picture.width <= box && picture.height <= box)
        assertEquals(box, picture.width)
    }

    /** The home screen binds the list service for the widget and reads its rows off the main thread. */
    private fun listRows(): List<RemoteViews> {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(DailyNewsAppWidgetListService::class.java)
        val factory = service.onGetViewFactory(
            Intent(app, DailyNewsAppWidgetListService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        )
        val rows = Executors.newSingleThreadExecutor().submit(Callable {
            factory.onCreate()
            factory.onDataSetChanged()
            (0 until factory.count).map { factory.getViewAt(it) }
        })
        val deadline = System.currentTimeMillis() + 30_000
        while (!rows.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return rows.get()
    }
}
