// Stand-in for the service API's audio endpoints: the audio top (/v3/app/audio/start), a program
// (/v3/audio/programs/{id}), a genre's programs (/v3/audio/genres/{id}/programs), the tutorial genres
// (/v3/audio/tutorial_genres), the followed programs (GET, PUT and DELETE
// /v3/user/follow/audio_programs), a program's notification switch
// (/v3/user/notification/audio_programs/{id}) and an episode's start and stop
// (/v3/audio/{program}/{episode}/start|stopped). Programs and genres come from
// stubs/data/api.service.example/v3/audio.json; what the app follows, switches, starts and stops is
// kept by the server, so later answers show it.
package com.branodex.stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

object AudioRoutes {
    const val HOST = "api.service.example"
    const val DATA = "/v3/audio"
    const val FOLLOW = "/v3/user/follow/audio_programs"
    const val PAGE_SIZE = 20
    private const val STATE = "/v3/audio/state"

    fun register(server: StubServer) {
        server.route("GET", "/v3/app/audio/start", HOST) { _, _ ->
            StubServer.json(launchJson(server).toString())
        }
        server.route("GET", "/v3/audio/programs/([0-9]+)", HOST) { _, match ->
            val program = programs(server).firstOrNull { it.long("id") == match.groupValues[1].toLong() }
                ?: return@route StubServer.json("""{"message":"not found"}""", 404)
            StubServer.json(programJson(server, program, withEpisodes = true).toString())
        }
        server.route("GET", "/v3/audio/genres/([0-9]+)/programs", HOST) { request, match ->
            val id = match.groupValues[1].toLong()
            val genre = genres(server).firstOrNull { it.long("id") == id }
                ?: return@route StubServer.json("""{"message":"not found"}""", 404)
            val start = request.query["page_token"]?.toIntOrNull() ?: 0
            val inGenre = programs(server).filter { it.long("genre_id") == id }
            StubServer.json(buildJsonObject {
                put("id", id)
                put("name", genre.str("name"))
                put("programs", JsonArray(inGenre.drop(start).take(PAGE_SIZE).map { programJson(server, it, false) }))
                if (start + PAGE_SIZE < inGenre.size) put("next_page_token", (start + PAGE_SIZE).toString())
            }.toString())
        }
        server.route("GET", "/v3/audio/tutorial_genres", HOST) { _, _ ->
            StubServer.json(buildJsonObject {
                put("genres", JsonArray(genres(server).map { genre ->
                    buildJsonObject {
                        put("id", genre.long("id"))
                        put("name", genre.str("name"))
                        put("programs", JsonArray(programs(server).filter { it.long("genre_id") == genre.long("id") }
                            .map { programJson(server, it, false) }))
                    }
                }))
            }.toString())
        }
        server.route("GET", FOLLOW, HOST) { _, _ -> StubServer.json(followJson(server).toString()) }
        server.route("PUT", FOLLOW, HOST) { request, _ ->
            val ids = programIds(request.body)
            val known = programs(server).map { it.long("id") }.toSet()
            if (ids.isEmpty() || !ids.all { it in known }) return@route StubServer.json("""{"message":"bad program_ids"}""", 400)
            // A newly followed program starts with its notifications on.
            update(server) { state ->
                state.copy(
                    followed = (state.followed + ids).distinct(),
                    notifications = state.notifications + ids.filterNot { it in state.followed }.associateWith { true },
                )
            }
            StubServer.json(followJson(server).toString())
        }
        server.route("DELETE", FOLLOW, HOST) { request, _ ->
            val ids = programIds(request.body).toSet()
            update(server) { state ->
                state.copy(followed = state.followed.filterNot { it in ids }, notifications = state.notifications - ids)
            }
            StubServer.json("{}")
        }
        server.route("PUT", "/v3/user/notification/audio_programs/([0-9]+)", HOST) { request, match ->
            val id = match.groupValues[1].toLong()
            val enabled = Json.parseToJsonElement(request.body).jsonObject["is_enabled_notification"]
                ?.jsonPrimitive?.booleanOrNull ?: return@route StubServer.json("""{"message":"bad body"}""", 400)
            update(server) { state -> state.copy(notifications = state.notifications + (id to enabled)) }
            StubServer.json("{}")
        }
        server.route("PUT", "/v3/audio/([0-9]+)/([0-9]+)/start", HOST) { _, match ->
            val episode = match.groupValues[2].toLong()
            update(server) { state -> state.copy(played = state.played + episode) }
            StubServer.json("{}")
        }
        server.route("PUT", "/v3/audio/([0-9]+)/([0-9]+)/stopped", HOST) { request, match ->
            val episode = match.groupValues[2].toLong()
            val stoppedAt = Json.parseToJsonElement(request.body).jsonObject["stopped_at"]?.jsonPrimitive?.floatOrNull
                ?: return@route StubServer.json("""{"message":"bad body"}""", 400)
            update(server) { state -> state.copy(stoppedAt = state.stoppedAt + (episode to stoppedAt)) }
            StubServer.json("{}")
        }
    }

    /** What the app has done so far: followed programs in order, notification switches, played episodes. */
    data class State(
        val followed: List<Long> = emptyList(),
        val notifications: Map<Long, Boolean> = emptyMap(),
        val played: Set<Long> = emptySet(),
        val stoppedAt: Map<Long, Float> = emptyMap(),
    )

    private val states = java.util.WeakHashMap<StubServer, State>()

    fun state(server: StubServer): State = synchronized(states) { states[server] ?: State() }

    private fun update(server: StubServer, change: (State) -> State) {
        synchronized(states) { states[server] = change(states[server] ?: State()) }
    }

    private fun data(server: StubServer): JsonObject =
        server.stored(HOST, DATA)?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())

    fun programs(server: StubServer): List<JsonObject> =
        data(server)["programs"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    fun genres(server: StubServer): List<JsonObject> =
        data(server)["genres"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun programIds(body: String): List<Long> =
        runCatching { Json.parseToJsonElement(body).jsonObject["program_ids"]?.jsonArray }.getOrNull()
            ?.mapNotNull { it.jsonPrimitive.longOrNull }.orEmpty()

    private fun programJson(server: StubServer, program: JsonObject, withEpisodes: Boolean): JsonObject {
        val state = state(server)
        val id = program.long("id")
        return buildJsonObject {
            put("id", id)
            put("title", program.str("title"))
            put("performer", program.str("performer"))
            put("description", program.str("description"))
            put("thumbnail_url", program.str("thumbnail_url"))
            if (withEpisodes) put("episodes", JsonArray(episodes(program).map { episode ->
                val episodeId = episode.long("id")
                JsonObject(episode + mapOf(
                    "played" to JsonPrimitive(episodeId in state.played),
                    "played_at" to (state.stoppedAt[episodeId]?.let(::JsonPrimitive) ?: kotlinx.serialization.json.JsonNull),
                ))
            }))
            put("follow_status", buildJsonObject {
                put("is_following", id in state.followed)
                put("is_enabled_notification", id in state.followed && state.notifications[id] ?: true)
            })
        }
    }

    private fun episodes(program: JsonObject): List<JsonObject> =
        program["episodes"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun followJson(server: StubServer): JsonObject {
        val byId = programs(server).associateBy { it.long("id") }
        return buildJsonObject {
            put("programs", JsonArray(state(server).followed.mapNotNull { byId[it] }.map { programJson(server, it, false) }))
        }
    }

    /** The audio top: followed programs first when there are any, then all programs, then one carousel a genre. */
    private fun launchJson(server: StubServer): JsonObject {
        val programs = programs(server)
        val state = state(server)
        val sections = ArrayList<JsonElement>()
        if (state.followed.isNotEmpty()) {
            val byId = programs.associateBy { it.long("id") }
            sections.add(section("following", "Following", "AudioFollowingPrograms", state.followed.mapNotNull { byId[it] }.map { program ->
                val latest = episodes(program).first()
                content("following_${program.long("id")}", "AudioFollowingProgram", "audio_following_program", buildJsonObject {
                    put("id", program.long("id"))
                    put("genre_id", program.long("genre_id"))
                    put("episode_id", latest.long("id"))
                    put("title", program.str("title"))
                    put("highlight", latest.long("id") !in state.played)
                    put("thumbnail_url", program.str("thumbnail_url"))
                })
            }))
        }
        sections.add(section("new", "New episodes", "AudioCarousel", programs.map { program ->
            val latest = episodes(program).first()
            content("episode_${latest.long("id")}", "AudioWithEpisode", "audio_with_episode", buildJsonObject {
                put("id", program.long("id"))
                put("performer", program.str("performer"))
                put("thumbnail_url", program.str("thumbnail_url"))
                put("title", program.str("title"))
                put("description", program.str("description"))
                put("episode", JsonObject(latest + mapOf("played" to JsonPrimitive(latest.long("id") in state.played))))
            })
        }))
        genres(server).forEach { genre ->
            sections.add(section("genre_${genre.long("id")}", genre.str("name"), "AudioGenreCarousel",
                listOf(content("genre_${genre.long("id")}", "AudioProgramGenre", "audio_program_genre", buildJsonObject {
                    put("id", genre.long("id"))
                    put("name", genre.str("name"))
                    put("programs", JsonArray(programs.filter { it.long("genre_id") == genre.long("id") }.map { program ->
                        buildJsonObject {
                            put("id", program.long("id"))
                            put("performer", program.str("performer"))
                            put("thumbnail_url", program.str("thumbnail_url"))
                            put("title", program.str("title"))
                        }
                    }))
                }))))
        }
        return buildJsonObject { put("sections", JsonArray(sections)) }
    }

    private fun section(id: String, title: String, type: String, contents: List<JsonElement>) = buildJsonObject {
        put("id", id)
        put("type", type)
        put("header", buildJsonObject { put("title", title) })
        put("contents", JsonArray(contents))
    }

    private fun content(id: String, type: String, field: String, value: JsonObject) = buildJsonObject {
        put("id", id)
        put("type", type)
        put(field, value)
    }

    private fun JsonObject.long(name: String): Long = this[name]?.jsonPrimitive?.longOrNull ?: 0L
    private fun JsonObject.str(name: String): String = this[name]?.jsonPrimitive?.content ?: ""
}
