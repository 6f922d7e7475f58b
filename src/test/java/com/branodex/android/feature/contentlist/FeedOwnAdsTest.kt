package com.branodex.android.feature.contentlist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.data.repository.PlayServicesAdvertisingId
import com.branodex.android.data.repository.launchedApp
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexLargeViewHolder
import com.branodex.android.feature.contentlist.view.viewholder.AdBranodexViewHolder
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.rowShowing
import com.branodex.android.feature.savePicture
import com.branodex.android.util.PrefUtil
import com.branodex.stub.AdsRoutes
import com.branodex.stub.StubServer
import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The feed's own native ad from the stand-in ads server, in the topic:1 tab (frame category2):
 * there the first list ad is the large row and a later one the small row (a header ad counts
 * first). The ad's 300x200 picture fills the large row's width, sits beside the title in the small
 * row, and the PR label stands apart from the sponsor in both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class, shadows = [PlayServicesAdvertisingId::class])
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedOwnAdsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }

        const val TITLE = "Spring sale at the corner shop"
        val SUN = Color.rgb(0xF5, 0xC2, 0x3C)
    }

    private lateinit var server: StubServer

    /** Each test starts from the server's own data; the ad's picture is a sun on blue, 300x200. */
    @Before
    fun freshServer() {
        server = StubServer.start()
        val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x4C, 0x8B, 0xD6)) }
        Canvas(picture).drawCircle(150f, 100f, 60f, Paint().apply { color = SUN })
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        server.route("GET", "/ads/list-1-big.png", "cdn.example") { _, _ -> MockResponse().setBody(Buffer().write(png)) }
    }

    private lateinit var activity: ChannelContentsTest.TabHostActivity
    private lateinit var list: RecyclerView

    /** The topic:1 tab's row of the own ad, once its picture from the server is drawn. */
    private fun adRow(): View {
        launchedApp()
        PrefUtil.setBoolean(RuntimeEnvironment.getApplication(), "tutorial_completed", true)
        activity = Robolectric.buildActivity(ChannelContentsTest.TabHostActivity::class.java, Intent().putExtra("tab", "topic:1")).setup().get()
        list = activity.findViewById(R.id.recyclerView)
        var row: View? = null
        assertTrue(idleUntil {
            row = rowShowing(list, TITLE)
            val bitmap = (row?.findViewById<ImageView>(R.id.image)?.drawable as? BitmapDrawable)?.bitmap
            bitmap != null && bitmap.getPixel(bitmap.width / 2, bitmap.height / 2) == SUN
        })
        return row!!
    }

    private fun dp(value: Int) = (value * activity.resources.displayMetrics.density).toInt()

    @Test
    fun job76_theLargeOwnAdShowsItsPictureAtTheRowsWidthWithPrApartFromTheSponsor() {
        // Without the header ad, the server's native ad is the frame's first list ad: the large row.
        val frame = Json.parseToJsonElement(server.dataFile(AdsRoutes.HOST, "/v3/ads/category2.json").readText()).jsonObject
        server.store(AdsRoutes.HOST, "/v3/ads/category2", JsonObject(frame + ("header" to Json.parseToJsonElement("""{"ads":[]}"""))).toString())

        val row = adRow()

        assertTrue(list.getChildViewHolder(row) is AdBranodexLargeViewHolder)
        val image = row.findViewById<View>(R.id.image)
        val title = row.findViewById<View>(R.id.title)
        val pr = row.findViewById<View>(R.id.prText)
        val sponsor = row.findViewById<View>(R.id.subText)
        assertTrue("picture ${image.width} wide in a row of ${row.width}", image.width >= row.width - dp(40))
        assertEquals(image.width * 2 / 3.0, image.height.toDouble(), 1.0)
        assertTrue(title.top >= image.bottom && pr.top >= title.bottom)
        assertTrue("PR ends at ${pr.right}, the sponsor starts at ${sponsor.left}", sponsor.left - pr.right >= dp(4))
        savePicture(activity, "feed-own-large-ad.png")
    }

    @Test
    fun job76_theSmallOwnAdShowsItsPictureBesideTheTitleWithPrApartFromTheSponsor() {
        val row = adRow()

        assertTrue(list.getChildViewHolder(row) is AdBranodexViewHolder)
        val image = row.findViewById<View>(R.id.image)
        val title = row.findViewById<View>(R.id.title)
        val pr = row.findViewById<View>(R.id.adLabel)
        val sponsor = row.findViewById<View>(R.id.subtext)
        assertEquals(dp(88), image.width)
        assertEquals(dp(88), image.height)
        assertTrue(title.left >= image.right && pr.top >= title.bottom && image.bottom <= row.height)
        assertTrue("PR ends at ${pr.right}, the sponsor starts at ${sponsor.left}", sponsor.left - pr.right >= dp(4))
        savePicture(activity, "feed-own-ad.png")
    }
}
