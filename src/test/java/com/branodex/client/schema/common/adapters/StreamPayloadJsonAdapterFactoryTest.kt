package com.branodex.client.schema.common.adapters

import com.branodex.client.schema.StreamPayload
import com.branodex.client.schema.common.BranodexMoshiBuilder
import com.branodex.client.schema.common.DynamicLongLocation
import com.branodex.client.schema.common.StreamData
import com.branodex.client.schema.common.adapter
import com.branodex.client.schema.log.ClickReInstallDialog
import com.branodex.client.schema.log.ImpAudioInitialScreen
import com.branodex.client.schema.log.ReadArticle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class StreamPayloadJsonAdapterFactoryTest {

    data class Nested(@Json(name = "value") val value: Int) : StreamData

    private val adapter = BranodexMoshiBuilder.build().adapter(StreamPayload::class)

    private fun payload(type: String, data: StreamData) = StreamPayload(
        id = "u-1",
        type = type,
        userId = 42,
        sessionId = "s-1",
        os = StreamPayload.OS.Android,
        osVersion = "15",
        deviceName = "Pixel",
        duid = "d-1",
        adid = "ad-1",
        bundleIdentifier = "com.branodex.android",
        appVersion = "7.29.1",
        timestamp = 1700000000,
        data = data,
        abFlags = mapOf("new_ui" to true),
        appInstanceId = "fi-1",
        adjustDeviceId = "adj-1"
    )

    private fun json(type: String, data: String) =
        """{"id":"u-1","type":"$type","user_id":42,"session_id":"s-1","os":"android",""" +
            """"os_version":"15","device_name":"Pixel","duid":"d-1","adid":"ad-1",""" +
            """"bundle_identifier":"com.branodex.android","app_version":"7.29.1",""" +
            """"timestamp":1700000000,"data":$data,"ab_flags":{"new_ui":true},""" +
            """"app_instance_id":"fi-1","adjust_device_id":"adj-1"}"""

    @Test
    fun eventIsWrittenUnderTheSchemaNames() {
        val event = ReadArticle(
            location = DynamicLongLocation.ArticleDetail(42),
            articleId = 42,
            placement = 3,
            sessionLength = 12.5f
        )

        val written = adapter.toJson(payload("log.ReadArticle", event))

        assertEquals(
            json(
                "log.ReadArticle",
                """{"location":"cache:42","article_id":42,"placement":3,"session_length":12.5}"""
            ),
            written
        )
    }

    @Test
    fun dataIsReadAsTheClassTheTypeNamesWhereverTheTypeStands() {
        val text = """{"data":{"target":"used_before"},"id":"u-1","user_id":42,"session_id":"s-1",""" +
            """"os":"android","os_version":"15","device_name":"Pixel","duid":"d-1","adid":"ad-1",""" +
            """"bundle_identifier":"com.branodex.android","app_version":"7.29.1",""" +
            """"timestamp":1700000000,"ab_flags":{"new_ui":true},"app_instance_id":"fi-1",""" +
            """"adjust_device_id":"adj-1","type":"log.ClickReInstallDialog"}"""

        val read = adapter.fromJson(text)!!

        assertEquals(payload("log.ClickReInstallDialog", ClickReInstallDialog(ClickReInstallDialog.TargetPattern.Before)), read)
    }

    @Test
    fun objectEventIsAnEmptyObjectAndReadsBackAsTheObject() {
        val written = adapter.toJson(payload("log.ImpAudioInitialScreen", ImpAudioInitialScreen))
        assertEquals(json("log.ImpAudioInitialScreen", "{}"), written)

        assertSame(ImpAudioInitialScreen, adapter.fromJson(written)!!.data)
    }

    @Test
    fun nestedClassIsFoundByItsCanonicalName() {
        val type = Nested::class.java.canonicalName!!.replace("com.branodex.client.schema.", "")
        val written = adapter.toJson(payload(type, Nested(7)))
        assertEquals(json(type, """{"value":7}"""), written)

        assertEquals(Nested(7), adapter.fromJson(written)!!.data)
    }

    @Test(expected = JsonDataException::class)
    fun unknownTypeFails() {
        adapter.fromJson(json("log.NoSuchEvent", "{}"))
    }

    @Test(expected = JsonDataException::class)
    fun schemaClassThatIsNoEventIsNotAType() {
        adapter.fromJson(json("common.Gender", "{}"))
    }
}
