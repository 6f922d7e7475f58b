// Stand-in for the service API's endpoints of the home-screen widget and the older click log: the daily
// paper (GET /v2/paper/{page}, the feed's articles 20 a page) and the click log that the widget sends
// when a row is opened (POST /news/urls/create.json), which is recorded by the server and answered "ok".
package com.branodex.stub

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object PushWidgetRoutes {
    const val HOST = "api.service.example"
    const val PAPER = "/v2/paper/([0-9]+)"
    const val CLICK_LOG = "/news/urls/create.json"
    const val PAGE_SIZE = 20

    fun register(server: StubServer) {
        server.route("GET", PAPER, HOST) { _, match ->
            val page = match.groupValues[1].toInt()
            val articles = FeedRoutes.channels(server)
                .flatMap(FeedRoutes::articles)
                .distinctBy { it["id"]?.jsonPrimitive?.content }
                .drop(page * PAGE_SIZE)
                .take(PAGE_SIZE)
            StubServer.json(buildJsonObject { put("articles", JsonArray(articles)) }.toString())
        }
        server.route("POST", CLICK_LOG, HOST) { _, _ ->
            StubServer.json(buildJsonObject { put("response", buildJsonObject { put("message", "ok") }) }.toString())
        }
    }
}
