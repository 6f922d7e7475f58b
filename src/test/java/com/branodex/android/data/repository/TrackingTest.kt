package com.branodex.android.data.repository

import android.Manifest
import android.database.sqlite.SQLiteDatabase
import com.branodex.android.StartupProvider
import com.branodex.android.activity.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Firebase Analytics events that the app logs from its start are recorded by the real SDK. */
class TrackingTest : AppStart() {

    @Test
    fun job85_newsTabArticleImpressionsAreRecordedByFirebaseAnalyticsWithTheUserId() {
        // Install-time permissions that a device grants; without them the SDK disables measurement.
        shadowOf(context).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        StartupProvider.firebase()
        returningUser()
        launch()

        // The measurement service stores each logged event in its database's raw events, the
        // parameters as a protobuf: a parameter user_id (field 1) with the string value 1001 (field 2).
        val store = context.getDatabasePath("google_app_measurement.db")
        val events = await {
            store.takeIf { it.isFile }?.let { SQLiteDatabase.openDatabase(it.path, null, SQLiteDatabase.OPEN_READONLY) }?.use { db ->
                db.rawQuery("SELECT data FROM raw_events WHERE name = ?", arrayOf("article_impression")).use { c ->
                    generateSequence { if (c.moveToNext()) String(c.getBlob(0), Charsets.ISO_8859_1) else null }.toList()
                }
            }?.takeIf { it.isNotEmpty() }
        }!!
        assertTrue(events.all { it.contains("\n\u0007user_id\u0012\u00041001") })
    }
}
