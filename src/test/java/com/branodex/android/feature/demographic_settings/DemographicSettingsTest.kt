package com.branodex.android.feature.demographic_settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.feature.idleUntil
import com.branodex.android.feature.demographic_settings.view.edit.AgeAdapter
import com.branodex.android.feature.signedUp
import com.branodex.stub.AccountRoutes
import com.branodex.stub.StubServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Editing age and gender by the route branodex://demographic_settings (job 8): the server holds what was saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BranodexApplication::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DemographicSettingsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
        }
    }

    @Test
    fun theChosenAgeAndGenderAreSavedOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        signedUp(app)
        val route = Intent(Intent.ACTION_VIEW, Uri.parse("branodex://demographic_settings")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(DemographicSettingsActivity::class.java, route).setup().get()
        lateinit var ages: RecyclerView
        assertTrue(idleUntil { activity.findViewById<RecyclerView>(R.id.ageRecycler)?.also { ages = it }?.adapter?.itemCount ?: 0 > 0 })

        // The user drags the list until 30 sits in the spotlight at its centre.
        val position = (ages.adapter as AgeAdapter).items.indexOfFirst { it.age == 30 }
        ages.scrollToPosition(position)
        assertTrue(idleUntil { ages.findViewHolderForAdapterPosition(position) != null })
        // The page takes scrolls once its list has settled at the default age, 300 ms later on the main clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val row = ages.findViewHolderForAdapterPosition(position)!!.itemView
        ages.scrollBy(0, (row.top + row.bottom - ages.height) / 2)
        assertTrue(idleUntil { (ages.adapter as AgeAdapter).items.single { it.isSelected }.age == 30 })
        val female = activity.findViewById<TextView>(R.id.femaleButton).apply { performClick() }
        assertTrue(idleUntil { female.currentTextColor == activity.getColor(com.branodex.android.R.color.white) })
        activity.findViewById<View>(R.id.saveButton).performClick()

        assertTrue(idleUntil { StubServer.current!!.stored(AccountRoutes.HOST, AccountRoutes.DEMOGRAPHIC) != null })
        val saved = Json.parseToJsonElement(StubServer.current!!.stored(AccountRoutes.HOST, AccountRoutes.DEMOGRAPHIC)!!).jsonObject
        assertEquals("female", saved["gender"]?.jsonPrimitive?.content)
        assertEquals("30", saved["age"]?.jsonPrimitive?.content)
    }
}
