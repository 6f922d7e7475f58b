package com.branodex.android.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.branodex.android.BranodexApplication
import com.branodex.android.R
import com.branodex.android.util.PrefUtil
import com.branodex.stub.PushWidgetRoutes
import com.branodex.stub.StubServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * A widget update broadcast to the daily-news widget sets up its list, and the list service that
 * the home screen binds lists the daily paper's articles that the stand-in server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DailyNewsAppWidgetTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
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

        // The home screen binds the list service for the widget and reads its rows off the main thread.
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
        val titles = rows.get().map {
            it.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.label_title).text.toString()
        }

        val paper = StubServer.current!!.received("/v2/paper/0", PushWidgetRoutes.HOST).single()
        assertEquals("token-777", paper.query["auth_token"])
        // The feed's eight articles, once each, in feed order.
        assertEquals(8, titles.size)
        assertEquals("Rain front reaches the coast tonight", titles[0])
        assertEquals("Harbor club wins the cup final", titles[3])
    }
}
