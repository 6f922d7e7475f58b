// Stand-in for the service API's start endpoints: anonymous sign-up by device identifier
// (/news/users/create_with_device_identifier.json) and the launch data (/v3/app/start), built from
// stubs/data/api.service.example/v3/app/start.json, the user's followed channels as tabs and the first
// tab's articles. Tab preferences (/v2/tabpref) and device registration (/v2/android/device) are kept
// by the server's default PUT/POST handling.
package com.branodex.stub

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object AppRoutes {
    private const val HOST = FeedRoutes.HOST
    private val nextUserId = AtomicLong(1000)
    /** Users by device identifier, so that a device signs up once. */
    val users = ConcurrentHashMap<String, Long>()

    fun register(server: StubServer) {
        server.route("POST", "/news/users/create_with_device_identifier.json", HOST) { request, _ ->
            val form = request.form
            val device = form["device_identifier"] ?: return@route StubServer.json("{}", 422)
            val userId = users.getOrPut(device) { nextUserId.incrementAndGet() }
            StubServer.json(buildJsonObject {
                put("response", buildJsonObject {
                    put("user_id", userId)
                    put("auth_token", "auth-$userId")
                    put("first_paper_date", "2026-12-01")
                    put("multi_flag", 0)
                })
            }.toString())
        }
        server.route("GET", "/v3/app/start", HOST) { _, _ ->
            val base = server.stored(HOST, "/v3/app/start")?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())
            val tabs = FeedRoutes.tabPreferences(server)["tabpref"]?.jsonArray ?: JsonArray(emptyList())
            val first = tabs.firstOrNull()?.jsonObject?.get("v3_channel_id")?.jsonPrimitive?.content
            val articles = first?.let { FeedRoutes.channel(server, it) }?.let(FeedRoutes::articles).orEmpty()
            StubServer.json(JsonObject(base + mapOf(
                "tabpref" to tabs,
                "topic_contents" to buildJsonObject { put("items", JsonArray(articles.map(FeedRoutes::contentJson))) },
                "token" to Json.parseToJsonElement("\"launch-token\""),
            )).toString())
        }
    }
}
