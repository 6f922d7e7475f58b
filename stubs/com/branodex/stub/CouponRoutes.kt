// Stand-in for the service API's coupon endpoints (the coupon tab /v3/app/coupons/start, the brand list
// /v3/coupons/brands, a brand /v3/coupons/brands/{id}, a special page /v3/coupons/special_pages/{id})
// and for the coupon renderer's page of a coupon (coupon-renderer.example/coupons/{id}). Answers from
// the coupons, brands and special pages in stubs/data/api.service.example/v3/coupons.json.
package com.branodex.stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse

object CouponRoutes {
    const val HOST = "api.service.example"
    const val RENDERER_HOST = "coupon-renderer.example"
    const val DATA = "/v3/coupons"
    const val PAGE_SIZE = 20

    fun register(server: StubServer) {
        server.route("GET", "/v3/app/coupons/start", HOST) { request, _ ->
            val start = request.query["page_token"]?.toIntOrNull() ?: 0
            val coupons = coupons(server)
            val items = ArrayList<JsonElement>()
            // The first page opens with the brand list cell, which the app fills from /v3/coupons/brands.
            if (start == 0 && brands(server).isNotEmpty()) {
                items.add(buildJsonObject {
                    put("id", "coupon_brand_list")
                    put("type", "CouponBrandList")
                })
            }
            coupons.drop(start).take(PAGE_SIZE).mapTo(items, ::contentJson)
            StubServer.json(buildJsonObject {
                put("items", JsonArray(items))
                if (start + PAGE_SIZE < coupons.size) put("next_page_token", (start + PAGE_SIZE).toString())
            }.toString())
        }
        server.route("GET", "/v3/coupons/brands", HOST) { _, _ ->
            StubServer.json(buildJsonObject {
                put("brands", JsonArray(brands(server).map(::brandJson)))
            }.toString())
        }
        server.route("GET", "/v3/coupons/brands/([0-9]+)", HOST) { _, match ->
            val id = match.groupValues[1].toLong()
            val brand = brands(server).firstOrNull { it.long("id") == id } ?: return@route notFound()
            StubServer.json(JsonObject(brandJson(brand) + mapOf(
                "coupons" to JsonArray(coupons(server).filter { it.long("brand_id") == id }.map(::couponJson)),
            )).toString())
        }
        server.route("GET", "/v3/coupons/special_pages/([0-9]+)", HOST) { _, match ->
            val id = match.groupValues[1].toLong()
            val page = specialPages(server).firstOrNull { it.long("id") == id } ?: return@route notFound()
            val ids = page["coupon_ids"]?.jsonArray?.mapNotNull { it.jsonPrimitive.longOrNull }.orEmpty()
            val byId = coupons(server).associateBy { it.long("id") }
            StubServer.json(buildJsonObject {
                put("id", id)
                put("title", page.str("title"))
                put("coupons", JsonArray(ids.mapNotNull { byId[it] }.map(::couponJson)))
            }.toString())
        }
        // The coupon's page: the app loads it with the login token as the token query parameter.
        server.route("GET", "/coupons/([0-9]+)", RENDERER_HOST) { request, match ->
            if (request.query["token"].isNullOrEmpty()) return@route html("<html><body>Sign in required</body></html>", 401)
            val id = match.groupValues[1].toLong()
            val coupon = coupons(server).firstOrNull { it.long("id") == id }
                ?: return@route html("<html><body>Coupon not found</body></html>", 404)
            html(couponPage(server, coupon))
        }
    }

    private fun data(server: StubServer): JsonObject =
        server.stored(HOST, DATA)?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())

    fun coupons(server: StubServer): List<JsonObject> =
        data(server)["coupons"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    fun brands(server: StubServer): List<JsonObject> =
        data(server)["brands"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun specialPages(server: StubServer): List<JsonObject> =
        data(server)["special_pages"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    /** A coupon as the app's ContentList.Content.Coupon reads it. */
    private fun couponJson(coupon: JsonObject): JsonObject = buildJsonObject {
        put("id", coupon.long("id"))
        put("image_url", coupon.str("image_url"))
        put("width", coupon.long("width") ?: 0L)
        put("height", coupon.long("height") ?: 0L)
        coupon["logic_type"]?.let { put("logic_type", it) }
    }

    private fun contentJson(coupon: JsonObject): JsonElement = buildJsonObject {
        put("id", "coupon:" + coupon.long("id"))
        put("coupon", couponJson(coupon))
        put("type", "Coupon")
        put("layout_type", "CouponMultiColumn")
    }

    private fun brandJson(brand: JsonObject): JsonObject = buildJsonObject {
        put("id", brand.long("id"))
        put("name", brand.str("name"))
        put("icon_url", brand.str("icon_url"))
        put("map_url", brand.str("map_url"))
    }

    /** The coupon's page: its title, text and terms, with the app links that the page's buttons open. */
    private fun couponPage(server: StubServer, coupon: JsonObject): String {
        val id = coupon.long("id")
        val brandId = coupon.long("brand_id")
        val brand = brands(server).firstOrNull { it.long("id") == brandId }
        return buildString {
            append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(coupon.str("title"))).append("</title></head><body>")
            append("<img src=\"").append(escape(coupon.str("image_url"))).append("\" alt=\"\">")
            append("<h1 id=\"title\">").append(escape(coupon.str("title"))).append("</h1>")
            if (brand != null) {
                append("<a id=\"brand\" href=\"branodex://coupon_brands/").append(brandId).append("\">").append(escape(brand.str("name"))).append("</a>")
            }
            append("<p id=\"description\">").append(escape(coupon.str("description"))).append("</p>")
            append("<a id=\"use\" href=\"branodex://log/ClickCouponUse\">Use</a>")
            append("<a id=\"terms\" href=\"branodex://log/ClickCouponTerms\">Terms</a>")
            append("<p id=\"terms-text\">").append(escape(coupon.str("terms"))).append("</p>")
            if (brand != null) {
                append("<a id=\"stores\" href=\"branodex://log/ClickCouponSearchStores?brand_id=").append(brandId).append("\">Stores</a>")
            }
            append("<!-- coupon ").append(id).append(" --></body></html>")
        }
    }

    private fun html(body: String, code: Int = 200): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8").setBody(body)

    private fun notFound(): MockResponse = StubServer.json("""{"error":{"message":"not found"}}""", 404)

    private fun escape(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun JsonObject.str(name: String): String = this[name]?.jsonPrimitive?.contentOrNull.orEmpty()

    private fun JsonObject.long(name: String): Long? = this[name]?.jsonPrimitive?.longOrNull
}
