// Stand-in for the ads server (ads.newsapp.example): the ads SDK's bids for list, article and overlay
// ads and its SSP ad units (/v3/*), answered from stubs/data/ads.newsapp.example (a frame's own file
// v3/ads/<frame_id>.json before v3/ads.json), the SDK's log and feedback URLs (/v3/log/*, /v3/feedback),
// and the older ads API of the app: the article bid (/v1/article/bid), bid impressions and clicks
// (/impression, /click, /v1/click), mediation impressions (/v1/mediation/impression) and the video
// ad logs (/v1/log/video/header/*, /v1/log/video/native/*). Logs answer "ok"; the server records them.
package com.branodex.stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

object AdsRoutes {
    const val HOST = "ads.newsapp.example"

    private const val OK = """{"message":"ok","response":{"message":"ok"}}"""

    fun register(server: StubServer) {
        // Video ads go out only to the slots whose kind the request accepts (accept_videos=list,overlay).
        for ((path, slot) in listOf("/v3/ads" to "list", "/v3/overlay_ads" to "overlay", "/v3/article_ads" to null)) {
            server.route("GET", path, HOST) { request, _ ->
                val frame = request.query["frame_id"]
                val body = frame?.let { server.stored(HOST, "$path/$it") } ?: server.stored(HOST, path)
                    ?: return@route StubServer.json("{}", 404)
                val acceptsVideo = slot == null || slot in request.query["accept_videos"].orEmpty().split(',')
                StubServer.json(if (acceptsVideo) body else withoutVideoAds(body))
            }
        }
        // The SSP ad units of a pool kind ("list", "overlay", "article"): v3/ad_units/<kind>.json, or the
        // shared v3/ad_units.json.
        server.route("GET", "/v3/ad_units", HOST) { request, _ ->
            val body = request.query["kind"]?.let { server.stored(HOST, "/v3/ad_units/$it") } ?: server.stored(HOST, "/v3/ad_units")
            StubServer.json(body ?: """{"ssp":[]}""")
        }
        server.route("GET", "/v3/log/[a-z_]+", HOST) { _, _ -> StubServer.json(OK) }
        server.route("GET", "/v3/feedback", HOST) { _, _ -> StubServer.json(OK) }
        server.route("GET", "/v1/article/bid", HOST) { _, _ ->
            StubServer.json(server.stored(HOST, "/v1/article/bid") ?: """{"response":[]}""")
        }
        for (path in listOf("/impression", "/click", "/v1/click", "/v1/log/video/(header|native)/[a-z]+")) {
            server.route("POST", path, HOST) { _, _ -> StubServer.json(OK) }
        }
        server.route("GET", "/v1/mediation/impression", HOST) { _, _ -> StubServer.json(OK) }
    }

    private fun withoutVideoAds(body: String): String {
        val response = Json.parseToJsonElement(body).jsonObject
        val regular = response["regular"]?.jsonObject ?: return body
        val ads = regular["ads"]?.jsonArray?.filter { "video_info" !in it.jsonObject } ?: return body
        return JsonObject(response + ("regular" to JsonObject(regular + ("ads" to JsonArray(ads))))).toString()
    }
}
