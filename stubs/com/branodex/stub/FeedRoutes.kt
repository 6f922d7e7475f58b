// Stand-in for the service API's feed and channel endpoints (/v3/channels/*, /v3/app/start/channels,
// /v3/user/followed_channels, /v2/search/*, /v2/article/push,
// /v2/announcement/list): answers from the categories, channels and articles in
// stubs/data/api.service.example/v3/feed.json and from the followed channels that the app stored.
package com.branodex.stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse

object FeedRoutes {
    const val HOST = "api.service.example"
    const val FEED = "/v3/feed"
    const val FOLLOWED = "/v3/user/followed_channels"
    const val PUSHED = "/v2/article/push"
    const val ANNOUNCEMENTS = "/v2/announcement/list"
    const val PAGE_SIZE = 20

    fun register(server: StubServer) {
        // Later routes are tried first: the channel routes go before search and categories.
        server.route("GET", "/v3/channels/([^/]+)/contents", HOST) { request, match ->
            val channel = channel(server, decode(match.groupValues[1])) ?: return@route StubServer.json("{}", 404)
            page(articles(channel), request.query["page_token"], "items", ::contentJson)
        }
        server.route("GET", "/v3/channels/([^/]+)", HOST) { _, match ->
            val channel = channel(server, decode(match.groupValues[1])) ?: return@route StubServer.json("{}", 404)
            StubServer.json(channelJson(server, channel, true).toString())
        }
        // Channel lists (search, category) carry each channel's latest contents, which their rows show.
        server.route("GET", "/v3/channels/search", HOST) { request, _ ->
            val query = request.query["query"].orEmpty()
            val found = channels(server).filter { query.isNotEmpty() && (it.str("name").contains(query) || it.str("description").contains(query)) }
            page(found, request.query["page_token"], "channels") { channelJson(server, it, true) }
        }
        server.route("GET", "/v3/channels/categories/([0-9]+)", HOST) { request, match ->
            val categoryId = match.groupValues[1].toLong()
            val found = channels(server).filter { it["category_id"]?.jsonPrimitive?.contentOrNull?.toLongOrNull() == categoryId }
            page(found, request.query["page_token"], "channels") { channelJson(server, it, true) }
        }
        server.route("GET", "/v3/app/start/channels", HOST) { _, _ ->
            val feed = feed(server)
            val all = channels(server)
            StubServer.json(buildJsonObject {
                put("channel_categories", feed["categories"] ?: JsonArray(emptyList()))
                put("new_channels", JsonArray(all.filter { it.bool("new") }.map { channelJson(server, it, false) }))
                put("recommended_channels", JsonArray(all.filter { it.bool("recommended") }.map { channelJson(server, it, false) }))
            }.toString())
        }
        server.route("PUT", "$FOLLOWED/([^/]+)", HOST) { _, match ->
            val id = decode(match.groupValues[1])
            if (channel(server, id) == null) return@route StubServer.json("{}", 404)
            val followed = followed(server)
            if (id !in followed) saveFollowed(server, followed + id)
            // The app reads the channel that was just followed as the answer's last tab.
            StubServer.json(tabPreferences(server, last = id).toString())
        }
        server.route("PUT", FOLLOWED, HOST) { request, _ ->
            val body = Json.parseToJsonElement(request.body.ifEmpty { "{}" }).jsonObject
            val ids = body["channel_ids"]?.jsonArray?.map { it.jsonPrimitive.content }
            val deleted = body["deleted_channel_ids"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
            val known = channels(server).map { it.str("id") }.toSet()
            saveFollowed(server, (ids ?: followed(server)).filter { it in known && it !in deleted }.distinct())
            StubServer.json(tabPreferences(server).toString())
        }
        server.route("GET", FOLLOWED, HOST) { _, _ ->
            StubServer.json(tabPreferences(server).toString())
        }
        server.route("GET", "/v2/search/words/suggest", HOST) { request, _ ->
            val query = request.query["query"].orEmpty()
            val words = if (query.isEmpty()) emptyList() else allArticles(server)
                .map { it.str("title") }
                .filter { it.contains(query) }
                .distinct()
            StubServer.json(buildJsonObject { put("words", JsonArray(words.map(::JsonPrimitive))) }.toString())
        }
        server.route("GET", ANNOUNCEMENTS, HOST) { request, _ ->
            // Page 1 holds the announcements the server holds; later pages are empty.
            val page = request.query["page"]?.toIntOrNull() ?: 1
            val held = server.stored(HOST, ANNOUNCEMENTS)?.let { Json.parseToJsonElement(it).jsonObject["announcements"]?.jsonArray }
                ?.map { it.jsonObject }.orEmpty()
            StubServer.json(buildJsonObject { put("announcements", JsonArray(if (page <= 1) held else emptyList())) }.toString())
        }
        server.route("GET", PUSHED, HOST) { request, _ ->
            // Pages count from 0; each holds num of the pushed articles the server holds, and a page
            // past the end is empty.
            val pushed = server.stored(HOST, PUSHED)?.let { Json.parseToJsonElement(it).jsonObject["articles"]?.jsonArray }
                ?.map { it.jsonObject }.orEmpty()
            val page = request.query["page"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
            val num = request.query["num"]?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE
            StubServer.json(buildJsonObject { put("articles", JsonArray(pushed.drop(page * num).take(num))) }.toString())
        }
        server.route("GET", "/v2/search/articles", HOST) { request, _ ->
            val query = request.query["query"].orEmpty()
            val num = request.query["num"]?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE
            val found = if (query.isEmpty()) emptyList() else allArticles(server).filter { it.str("title").contains(query) }
            val start = request.query["since_id"]?.toIntOrNull() ?: 0
            val pageItems = found.drop(start).take(num)
            StubServer.json(buildJsonObject {
                put("articles", JsonArray(pageItems))
                if (start + num < found.size) put("next_since_id", (start + num).toString())
            }.toString())
        }
    }

    private fun feed(server: StubServer): JsonObject =
        server.stored(HOST, FEED)?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())

    fun channels(server: StubServer): List<JsonObject> =
        feed(server)["channels"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    fun channel(server: StubServer, id: String): JsonObject? =
        channels(server).firstOrNull { it.str("id") == id }

    fun articles(channel: JsonObject): List<JsonObject> =
        channel["articles"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun allArticles(server: StubServer): List<JsonObject> =
        channels(server).flatMap(::articles).distinctBy { it.str("id") }

    /** The channels the user follows: what the app stored last, else the feed's first followed list. */
    fun followed(server: StubServer): List<String> {
        val stored = server.stored(HOST, "$FOLLOWED/ids")
            ?: return feed(server)["followed"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        return Json.parseToJsonElement(stored).jsonArray.map { it.jsonPrimitive.content }
    }

    private fun saveFollowed(server: StubServer, ids: List<String>) {
        server.store(HOST, "$FOLLOWED/ids", JsonArray(ids.map(::JsonPrimitive)).toString())
    }

    /**
     * The tab preferences of the followed channels, in the order the user gave them; [last], when
     * given, is moved after the clip tab.
     */
    fun tabPreferences(server: StubServer, last: String? = null): JsonObject = buildJsonObject {
        put("tabpref", buildJsonArray {
            val channels = followed(server).mapNotNull { channel(server, it) }
            fun addChannel(channel: JsonObject) {
                val id = channel.str("id")
                add(tab(
                    type = id.substringBefore(':'),
                    id = id.substringAfter(':').toLongOrNull() ?: 0L,
                    name = channel.str("name"),
                    editable = channel["editable"]?.jsonPrimitive?.contentOrNull?.toBoolean() ?: true,
                    color = channel["color"]?.jsonPrimitive?.contentOrNull ?: "#3366CC",
                    image = channel.str("icon_url"),
                    v3ChannelId = id,
                ))
            }
            channels.filter { it.str("id") != last }.forEach(::addChannel)
            // The clip tab follows the user's channels (category id 2305843009213693953, channel id "clip:0" in the app);
            // ArticleRoutes answers its contents from the clips.
            add(tab("clip", 2305843009213693953L, "Clip", editable = false, color = "#B69878", image = "", v3ChannelId = "clip:0"))
            channels.filter { it.str("id") == last }.forEach(::addChannel)
        })
    }

    /** One shown tab of the tab preferences, without display ads. */
    private fun tab(type: String, id: Long, name: String, editable: Boolean, color: String, image: String, v3ChannelId: String) =
        buildJsonObject {
            put("type", type)
            put("id", id)
            put("name", name)
            put("hidden", false)
            put("editable", editable)
            put("color", color)
            put("image", image)
            put("display_ad", false)
            put("v3_channel_id", v3ChannelId)
        }

    private fun channelJson(server: StubServer, channel: JsonObject, withContents: Boolean): JsonObject = buildJsonObject {
        put("id", channel.str("id"))
        put("name", channel.str("name"))
        put("description", channel.str("description"))
        put("icon_url", channel.str("icon_url"))
        put("logo_url", channel.str("logo_url"))
        channel["banner_url"]?.let { put("banner_url", it) }
        val items = if (withContents) articles(channel) else emptyList()
        put("contents", JsonArray(items.take(PAGE_SIZE).map(::contentJson)))
        if (items.size > PAGE_SIZE) put("next_contents_page_token", PAGE_SIZE.toString())
    }

    fun contentJson(article: JsonObject): JsonElement = buildJsonObject {
        put("id", "article:" + article.str("id"))
        put("article", article)
        put("layout_type", "Default")
        put("type", "Article")
    }

    /** One page of [items]: the page token is the offset of the page's first item. */
    fun page(items: List<JsonObject>, token: String?, key: String, convert: (JsonObject) -> JsonElement): MockResponse {
        val start = token?.toIntOrNull() ?: 0
        val next = start + PAGE_SIZE
        return StubServer.json(buildJsonObject {
            put(key, JsonArray(items.drop(start).take(PAGE_SIZE).map(convert)))
            if (next < items.size) put("next_page_token", next.toString())
        }.toString())
    }

    private fun decode(segment: String): String = java.net.URLDecoder.decode(segment, "UTF-8")

    private fun JsonObject.str(name: String): String = this[name]?.jsonPrimitive?.contentOrNull.orEmpty()

    private fun JsonObject.bool(name: String): Boolean = this[name]?.jsonPrimitive?.contentOrNull?.toBoolean() ?: false
}
