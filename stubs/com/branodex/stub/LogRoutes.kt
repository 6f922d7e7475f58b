// Stand-in for the log hosts: the session service that hands out Kinesis credentials
// (sts.news-app.example/v1/sessions), Kinesis PutRecord/PutRecords on the ap-northeast-1 endpoint, whose
// records are kept so that a run can read the events back, and the logs API's POST endpoints
// (logs.newsapp.example), which answer "ok" and are recorded by the server.
package com.branodex.stub

import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object LogRoutes {
    const val STS_HOST = "sts.news-app.example"
    const val KINESIS_HOST = "kinesis.ap-northeast-1.amazonaws.com"
    const val LOGS_HOST = "logs.newsapp.example"

    /** The logs API's endpoints (session, push, conversion and feedback logs). */
    val LOGS_PATHS = listOf(
        "/app_uptime", "/deep_link", "/contents_read", "/impression", "/show_review", "/push_deliver",
        "/push_open", "/action", "/conversion", "/user_feedback", "/geographic_location", "/video_action",
        "/in_app_routing", "/native_ad_read", "/app_foreground", "/app_launch", "/article_read",
    )

    /** One Kinesis record as received: its stream and its data (the app's JSON payload). */
    class KinesisRecord(val stream: String, val data: String)

    /** The records that Kinesis received, oldest first. */
    val kinesisRecords = CopyOnWriteArrayList<KinesisRecord>()
    private val sequence = AtomicLong()
    private val sessions = AtomicLong()

    fun register(server: StubServer) {
        // The app fetches its session credentials with a GET; a POST gets the same answer.
        for (method in listOf("GET", "POST")) {
            server.route(method, "/v1/sessions", STS_HOST) { _, _ -> StubServer.json(session().toString()) }
        }
        server.route("POST", "/", KINESIS_HOST) { request, _ ->
            val body = Json.parseToJsonElement(request.body).jsonObject
            val stream = body["StreamName"]?.jsonPrimitive?.content.orEmpty()
            val records = body["Records"]?.jsonArray?.map { it.jsonObject } ?: listOf(body)
            records.forEach {
                val data = it["Data"]?.jsonPrimitive?.content.orEmpty()
                kinesisRecords.add(KinesisRecord(stream, String(Base64.getDecoder().decode(data), Charsets.UTF_8)))
            }
            val results = records.map {
                buildJsonObject {
                    put("SequenceNumber", sequence.incrementAndGet().toString())
                    put("ShardId", "shardId-000000000000")
                }
            }
            StubServer.json(
                if (body.containsKey("Records")) {
                    buildJsonObject {
                        put("FailedRecordCount", 0)
                        put("Records", buildJsonArray { results.forEach { add(it) } })
                    }.toString()
                } else {
                    results.first().toString()
                },
            )
        }
        for (path in LOGS_PATHS) {
            server.route("POST", path, LOGS_HOST) { _, _ ->
                StubServer.json("""{"message":"ok","response":{"message":"ok"}}""")
            }
        }
    }

    private fun session(): JsonObject {
        val n = sessions.incrementAndGet()
        val expiration = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + 60 * 60 * 1000))
        return buildJsonObject {
            put("Credentials", buildJsonObject {
                put("AccessKeyId", "ASIASTUB$n")
                put("SecretAccessKey", "stub-secret-$n")
                put("SessionToken", "stub-session-$n")
                put("Expiration", expiration)
            })
        }
    }
}
