// Stand-in for the live quiz's endpoints that the live top reads: the live programs and their
// follows on the service API (GET /v2/live_video_programs, GET|PUT|DELETE
// /v2/user/following/live_video_programs[/{id}]), the challenges (challenge-api.example: GET
// /v1/challenges, /v1/challenges/top, /v1/titles/selected, PUT /v1/challenges/{id}/activate) and the
// lives (live-life-api.example: GET /lives/status, POST /lives/use, POST /lives/invitation_code).
// Programs and challenges come from what the server holds (none unless stored); a follow is kept
// until it is deleted, an activated challenge is reported activated, an invitation code adds a life
// once and a used life is taken off the count.
package com.branodex.stub

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object LiveRoutes {
    const val HOST = "api.service.example"
    const val CHALLENGE_HOST = "challenge-api.example"
    const val LIFE_HOST = "live-life-api.example"
    const val PROGRAMS = "/v2/live_video_programs"
    const val CHALLENGES = "/v1/challenges"
    const val LIFE_STATUS = "/lives/status"
    const val INVITATION_CODE = "STUB-INVITE"

    private val following = ConcurrentHashMap.newKeySet<Long>()

    fun register(server: StubServer) {
        following.clear()
        server.route("GET", PROGRAMS, HOST) { _, _ ->
            StubServer.json(buildJsonObject {
                put("live_video_programs", JsonArray(programs(server).map { program ->
                    val id = program["id"]?.jsonPrimitive?.content?.toLongOrNull()
                    JsonObject(program + ("following" to JsonPrimitive(id != null && id in following)))
                }))
                put("share_text", programsResponse(server)?.get("share_text")?.jsonPrimitive?.content.orEmpty())
            }.toString())
        }
        server.route("GET", "/v2/user/following/live_video_programs", HOST) { _, _ ->
            StubServer.json(buildJsonObject {
                put("live_video_programs", JsonArray(programs(server).filter { program ->
                    program["id"]?.jsonPrimitive?.content?.toLongOrNull() in following
                }))
            }.toString())
        }
        server.route("GET", "/v2/user/following/live_video_programs/([0-9]+)", HOST) { _, match ->
            if (match.groupValues[1].toLong() in following) ok() else StubServer.json("""{"message":"not following"}""", 404)
        }
        server.route("PUT", "/v2/user/following/live_video_programs/([0-9]+)", HOST) { _, match ->
            following += match.groupValues[1].toLong()
            ok()
        }
        server.route("DELETE", "/v2/user/following/live_video_programs/([0-9]+)", HOST) { _, match ->
            following -= match.groupValues[1].toLong()
            ok()
        }

        server.route("GET", CHALLENGES, CHALLENGE_HOST) { _, _ ->
            StubServer.json(buildJsonObject { put("challenges", JsonArray(challenges(server))) }.toString())
        }
        server.route("GET", "$CHALLENGES/top", CHALLENGE_HOST) { _, _ ->
            StubServer.json(buildJsonObject { put("challenge", challenges(server).firstOrNull() ?: JsonPrimitive(null as String?)) }.toString())
        }
        server.route("GET", "/v1/titles/selected", CHALLENGE_HOST) { _, _ ->
            StubServer.json("""{"selected_title":null}""")
        }
        server.route("PUT", "$CHALLENGES/([^/]+)/activate", CHALLENGE_HOST) { _, match ->
            val id = match.groupValues[1]
            val all = challenges(server)
            if (all.none { it["id"]?.jsonPrimitive?.content == id }) {
                return@route StubServer.json("""{"message":"チャレンジがありません"}""", 404)
            }
            server.store(CHALLENGE_HOST, CHALLENGES, buildJsonObject {
                put("challenges", JsonArray(all.map { challenge ->
                    if (challenge["id"]?.jsonPrimitive?.content == id) JsonObject(challenge + ("status" to JsonPrimitive("activated"))) else challenge
                }))
            }.toString())
            StubServer.json("""{"deeplink":null,"toast_message":"チャレンジを開始しました"}""")
        }

        server.route("GET", LIFE_STATUS, LIFE_HOST) { _, _ -> StubServer.json(lifeStatus(server).toString()) }
        server.route("POST", "/lives/use", LIFE_HOST) { _, _ ->
            synchronized(this) {
                val status = lifeStatus(server)
                val count = status.getValue("life_count").jsonPrimitive.int
                if (count <= 0) return@route StubServer.json("""{"message":"ライフがありません"}""", 400)
                val used = JsonObject(status + ("life_count" to JsonPrimitive(count - 1)))
                server.store(LIFE_HOST, LIFE_STATUS, used.toString())
                StubServer.json(used.toString())
            }
        }
        server.route("POST", "/lives/invitation_code", LIFE_HOST) { request, _ ->
            synchronized(this) {
                val status = lifeStatus(server)
                val code = runCatching {
                    Json.parseToJsonElement(request.body).jsonObject["invitation_code"]?.jsonPrimitive?.content
                }.getOrNull()
                if (code.isNullOrEmpty() || code == status["invitation_code"]?.jsonPrimitive?.content) {
                    return@route StubServer.json("""{"message":"この招待コードは使えません"}""", 400)
                }
                if (status["has_used_invitation_code"]?.jsonPrimitive?.content == "true") {
                    return@route StubServer.json("""{"message":"招待コードは入力済みです"}""", 400)
                }
                val activated = JsonObject(status + mapOf(
                    "life_count" to JsonPrimitive(status.getValue("life_count").jsonPrimitive.int + 1),
                    "has_used_invitation_code" to JsonPrimitive(true),
                ))
                server.store(LIFE_HOST, LIFE_STATUS, activated.toString())
                StubServer.json(activated.toString())
            }
        }
    }

    private fun ok() = StubServer.json("""{"response":{"message":"OK"}}""")

    private fun programsResponse(server: StubServer): JsonObject? =
        server.stored(HOST, PROGRAMS)?.let { Json.parseToJsonElement(it).jsonObject }

    private fun programs(server: StubServer): List<JsonObject> =
        programsResponse(server)?.get("live_video_programs")?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun challenges(server: StubServer): List<JsonObject> =
        server.stored(CHALLENGE_HOST, CHALLENGES)?.let { stored ->
            Json.parseToJsonElement(stored).jsonObject["challenges"]?.jsonArray?.map { it.jsonObject }
        }.orEmpty()

    private fun lifeStatus(server: StubServer): JsonObject =
        server.stored(LIFE_HOST, LIFE_STATUS)?.let { Json.parseToJsonElement(it).jsonObject }
            ?: buildJsonObject {
                put("life_count", 0)
                put("invitation_code", INVITATION_CODE)
                put("has_used_invitation_code", false)
            }
}
