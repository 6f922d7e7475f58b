package com.branodex.android.service

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.branodex.android.BranodexApplication
import com.branodex.stub.StubServer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The install referrer that the store broadcasts after install reaches the attribution SDK through
 * the app's receiver, which keeps it for the SDK's attribution of the install.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdReceiverTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun installReferrerBroadcastIsHandedToTheAttributionSdk() {
        val app = RuntimeEnvironment.getApplication()
        val referrer = "utm_source=friend&adjust_reftag=c2HnA&conversion_param=article_1002"

        app.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.packageName)
                .putExtra("referrer", referrer)
        )
        shadowOf(Looper.getMainLooper()).idle()

        val kept = app.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).getString("raw_referrers", null)
        val referrers = JSONArray(kept)
        assertEquals(1, referrers.length())
        assertEquals(referrer, referrers.getJSONArray(0).getString(0))
    }
}
