// Stand-in for the service API's article endpoints (/v2/article/info, /v2/article/excursion, the
// video pages /v2/videos/{id} and /v2/videos/list/{id}/related_videos, the clips under
// /v3/user/favorites and the clip tab's contents /v3/channels/clip:0/contents) and the feedback
// endpoint /user_feedback. Articles come from the feed in
// stubs/data/api.service.example/v3/feed.json and stubs/data/api.service.example/v2/article/info.json (or
// stubs/data/api.service.example/v2/article/info/<id>.json),
// their cached bodies from stubs/data/cdn.example/articles/<id>.json, clips and feedback from what the
// app sent.
package com.branodex.stub

import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object ArticleRoutes {
    const val HOST = "api.service.example"
    const val CACHE_HOST = "cdn.example"
    const val FAVORITES = "/v3/user/favorites"
    const val FEEDBACK = "/user_feedback"
    private const val RELATED_COUNT = 3

    fun register(server: StubServer) {
        server.route("GET", "/v2/article/info", HOST) { request, _ ->
            val article = request.query["article_id"]?.toLongOrNull()?.let { article(server, it) }
                ?: request.query["code"]?.let { code -> allArticles(server).firstOrNull { it.str("share_code") == code } }
                    ?.let { article(server, it.str("id").toLong()) }
                ?: return@route StubServer.json("{}", 404)
            StubServer.json(article.toString())
        }
        server.route("GET", "/v2/article/excursion", HOST) { request, _ ->
            val id = request.query["article_id"]?.toLongOrNull() ?: return@route StubServer.json("{}", 400)
            StubServer.json(buildJsonObject {
                put("sections", buildJsonArray {
                    val related = related(server, id)
                    if (related.isNotEmpty()) add(buildJsonObject {
                        put("section_name", "Related articles")
                        put("section_type", "related")
                        put("layout", "default")
                        put("articles", JsonArray(related.map(::lightArticle)))
                    })
                })
            }.toString())
        }
        server.route("GET", "/articles/([0-9]+)\\.json", CACHE_HOST) { _, match ->
            server.stored(CACHE_HOST, "/articles/${match.groupValues[1]}")?.let { StubServer.json(it) }
                ?: StubServer.json("{}", 404)
        }
        server.route("GET", "/v2/videos/([0-9]+)", HOST) { _, match ->
            StubServer.json(relatedVideos(server, match.groupValues[1].toLong()).toString())
        }
        server.route("GET", "/v2/videos/list/([0-9]+)/related_videos", HOST) { _, match ->
            StubServer.json(relatedVideos(server, match.groupValues[1].toLong()).toString())
        }
        // A clip is kept as "<type>/<id>" in the stored list; the list is what GET returns.
        server.route("PUT", "$FAVORITES/([^/]+)/([^/]+)", HOST) { _, match ->
            val key = decode(match.groupValues[1]) + "/" + decode(match.groupValues[2])
            val clips = favorites(server)
            if (key !in clips) saveFavorites(server, clips + key)
            StubServer.json("{}")
        }
        server.route("DELETE", "$FAVORITES/([^/]+)/([^/]+)", HOST) { _, match ->
            val key = decode(match.groupValues[1]) + "/" + decode(match.groupValues[2])
            saveFavorites(server, favorites(server) - key)
            StubServer.json("{}")
        }
        server.route("GET", FAVORITES, HOST) { _, _ ->
            StubServer.json(buildJsonObject {
                put("favorites", JsonArray(favorites(server).map { key ->
                    buildJsonObject {
                        put("content_type", key.substringBefore('/'))
                        put("content_id", key.substringAfter('/'))
                    }
                }))
            }.toString())
        }
        // The clip tab lists the articles of the clips the server holds, the latest clip first.
        server.route("GET", "/v3/channels/(clip[^/]*)/contents", HOST) { request, _ ->
            val clipped = favorites(server).reversed().filter { it.startsWith("Article/") }
                .mapNotNull { key -> key.substringAfter('/').toLongOrNull()?.let { article(server, it) } }
            FeedRoutes.page(clipped, request.query["page_token"], "items", FeedRoutes::contentJson)
        }
        // The feedback form is recorded by the server; the app reads a success message back.
        server.route("POST", FEEDBACK) { _, _ ->
            StubServer.json("""{"response":{"message":"ok"}}""")
        }
    }

    /** The article by id, with the address of its cached body when the stand-in holds one. */
    fun article(server: StubServer, id: Long): JsonObject? {
        val article = server.stored(HOST, "/v2/article/info/$id")?.let { Json.parseToJsonElement(it).jsonObject }
            ?: allArticles(server).firstOrNull { it.str("id") == id.toString() }
            ?: return null
        if (article.containsKey("cache_url") || server.stored(CACHE_HOST, "/articles/$id") == null) return article
        return JsonObject(article + ("cache_url" to JsonPrimitive(cacheUrl(id))))
    }

    fun cacheUrl(id: Long) = "https://$CACHE_HOST/articles/$id.json"

    /** The feed's articles and the ones the stand-in holds beside the feed (web, video, AI-comment articles). */
    private fun allArticles(server: StubServer): List<JsonObject> =
        (FeedRoutes.channels(server).flatMap(FeedRoutes::articles) + moreArticles(server)).distinctBy { it.str("id") }

    private fun moreArticles(server: StubServer): List<JsonObject> =
        server.stored(HOST, "/v2/article/info")?.let { stored ->
            Json.parseToJsonElement(stored).jsonObject["articles"]?.jsonArray?.map { it.jsonObject }
        }.orEmpty()

    /** The other articles of the channels that hold this one, in feed order. */
    private fun related(server: StubServer, id: Long): List<JsonObject> =
        FeedRoutes.channels(server)
            .map(FeedRoutes::articles)
            .filter { articles -> articles.any { it.str("id") == id.toString() } }
            .flatten()
            .filter { it.str("id") != id.toString() }
            .distinctBy { it.str("id") }
            .take(RELATED_COUNT)
            .mapNotNull { article(server, it.str("id").toLong()) }

    private fun lightArticle(article: JsonObject): JsonObject = buildJsonObject {
        put("id", article["id"]!!)
        put("title", article["title"]!!)
        article["cache_url"]?.let { put("cache_url", it) }
        put("share_code", article["share_code"]!!)
        put("url", article["url"]!!)
        article["image"]?.let { put("thumbnail_url", it) }
        put("domain", article["domain"]!!)
        article["like_count"]?.let { put("like_count", it) }
    }

    /** The other video articles of the feed, as the video pages list them. */
    private fun relatedVideos(server: StubServer, videoId: Long): JsonObject {
        server.stored(HOST, "/v2/videos/$videoId")?.let { return Json.parseToJsonElement(it).jsonObject }
        val videos = allArticles(server).filter { article ->
            val video = article["video"] as? JsonObject ?: return@filter false
            video["id"]?.jsonPrimitive?.contentOrNull != videoId.toString()
        }
        return buildJsonObject { put("related_videos", JsonArray(videos)) }
    }

    fun favorites(server: StubServer): List<String> =
        server.stored(HOST, "$FAVORITES/keys")?.let { stored -> Json.parseToJsonElement(stored).jsonArray.map { it.jsonPrimitive.content } }
            .orEmpty()

    private fun saveFavorites(server: StubServer, keys: List<String>) {
        server.store(HOST, "$FAVORITES/keys", JsonArray(keys.map(::JsonPrimitive)).toString())
    }

    private fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")

    private fun JsonObject.str(key: String): String = this[key]?.jsonPrimitive?.contentOrNull.orEmpty()
}
