// Stand-in for the service API's weather, area, morning and fortune endpoints: the weather places and
// forecasts (/news/timelines/widget/weather/place.json, /news/timelines/widget/show.json, /v2/weather),
// the rain clouds (/v3/weather/rainclouds, images on cdn.example), the areas (/v3/area/regions/...,
// GET|PUT /v3/area/settings) and the horoscope (/v3/fortune/horoscope, its ranking, POST|PUT
// /v3/fortune/profile). Answers from stubs/data/api.service.example (v2/weather.json, v3/area.json,
// v3/fortune/horoscope/ranking.json, v3/banner/morning.json, v3/article/popular.json) and from the
// area and the birthday that the app stored.
package com.branodex.stub

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.MonthDay
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object WeatherRoutes {
    const val HOST = "api.service.example"
    const val AREA_SETTINGS = "/v3/area/settings"
    const val PROFILE = "/v3/fortune/profile"
    const val RANKING = "/v3/fortune/horoscope/ranking"
    private val ZONE = ZoneId.of("Asia/Tokyo")
    private val MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    /** A 1x1 PNG: the rain cloud and banner images. */
    private val PNG = java.util.Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    )

    fun register(server: StubServer) {
        // Weather places: the place list is a data file; a place is found by name or by the nearest
        // coordinates, and its forecast is dated from today.
        server.route("GET", "/news/timelines/widget/show.json", HOST) { request, _ ->
            val place = request.query["name"]?.let { name -> places(server).firstOrNull { it.str("name") == name } }
                ?: nearest(places(server), request.query["lat"]?.toDoubleOrNull(), request.query["lng"]?.toDoubleOrNull())
                ?: return@route StubServer.json("{}", 404)
            StubServer.json(buildJsonObject {
                put("response", buildJsonObject {
                    put("weather", buildJsonObject {
                        put("name", place.str("name"))
                        put("lat", place.num("lat"))
                        put("lng", place.num("lng"))
                        put("weather", place.str("weather"))
                        put("weather_code", place.num("weather_code").toLong())
                    })
                })
            }.toString())
        }
        server.route("GET", "/v2/weather", HOST) { request, _ ->
            val latlon = request.query["latlon"].orEmpty().split('/')
            val place = nearest(places(server), latlon.getOrNull(0)?.toDoubleOrNull(), latlon.getOrNull(1)?.toDoubleOrNull())
                ?: return@route StubServer.json("[]", 404)
            StubServer.json(JsonArray(listOf(forecast(place))).toString())
        }
        server.route("GET", "/v3/weather/rainclouds", HOST) { _, _ ->
            val base = ZonedDateTime.now(ZONE).withSecond(0).withNano(0).let { it.withMinute(it.minute / 5 * 5) }
            StubServer.json(buildJsonObject {
                put("forecast_base_time", base.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                put("rain_cloud_images", buildJsonArray {
                    for (step in -6..6) {
                        add(buildJsonObject {
                            put("image_url", "https://cdn.example/raincloud/$step.png")
                            put("time", base.plusMinutes(step * 5L).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
                        })
                    }
                })
            }.toString())
        }
        server.route("GET", "/(raincloud|banner)/.*", "cdn.example") { _, _ ->
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(PNG))
        }

        // Areas: regions, prefectures and cities come from v3/area.json; the settings are what the
        // app put last (none at first).
        server.route("GET", "/v3/area/regions/([0-9]+)/prefectures", HOST) { _, match ->
            val regionId = match.groupValues[1].toLong()
            StubServer.json(JsonArray(area(server, "prefectures").filter { it.long("region_id") == regionId }).toString())
        }
        server.route("GET", "/v3/area/regions/([0-9]+)/prefectures/([0-9]+)/cities", HOST) { _, match ->
            val prefectureId = match.groupValues[2].toLong()
            StubServer.json(JsonArray(area(server, "cities").filter { it.long("prefecture_id") == prefectureId }.map { city ->
                buildJsonObject {
                    put("id", city.long("id"))
                    put("code", city.long("code"))
                    put("name", city.str("name"))
                    put("prefecture_id", city.long("prefecture_id"))
                }
            }).toString())
        }
        server.route("GET", AREA_SETTINGS, HOST) { _, _ ->
            StubServer.json(server.stored(HOST, AREA_SETTINGS) ?: "[]")
        }
        server.route("PUT", AREA_SETTINGS, HOST) { request, _ ->
            val cities = area(server, "cities")
            val settings = Json.parseToJsonElement(request.body.ifEmpty { "[]" }).jsonArray.mapNotNull { element ->
                val setting = element.jsonObject
                val city = setting.long("city_id")?.let { id -> cities.firstOrNull { it.long("id") == id } }
                    ?: nearest(cities, setting.num("latitude"), setting.num("longitude"), "latitude", "longitude")
                    ?: return@mapNotNull null
                val prefecture = area(server, "prefectures").firstOrNull { it.long("id") == city.long("prefecture_id") }
                buildJsonObject {
                    put("city_id", city.long("id"))
                    put("city_name", city.str("name"))
                    put("code", city.long("code"))
                    put("prefecture_id", city.long("prefecture_id"))
                    put("prefecture_name", prefecture?.str("name").orEmpty())
                    put("flow", setting.str("flow").ifEmpty { "manually_list" })
                    put("latitude", city.num("latitude"))
                    put("longitude", city.num("longitude"))
                }
            }
            val body = JsonArray(settings).toString()
            server.store(HOST, AREA_SETTINGS, body)
            StubServer.json(body)
        }

        // Ranking: every sign's horoscope of the day, first place first.
        server.route("GET", RANKING, HOST) { _, _ ->
            StubServer.json(JsonArray(ranking(server).sortedBy { it.long("rank") ?: Long.MAX_VALUE }).toString())
        }

        // Horoscope: the personal one is the ranking's entry for the sign of the birthday the app
        // registered; with no birthday registered it is refused with 403, as the app expects.
        server.route("GET", "/v3/fortune/horoscope", HOST) { _, _ ->
            val profile = server.stored(HOST, PROFILE)?.let { Json.parseToJsonElement(it).jsonObject }
                ?: return@route StubServer.json("""{"error":{"message":"profile not registered"}}""", 403)
            val birthday = LocalDate.parse(profile.str("birthday").take(10))
            val sign = sign(MonthDay.from(birthday))
            val horoscope = ranking(server).firstOrNull { it.str("constellation") == sign }
                ?: return@route StubServer.json("{}", 404)
            StubServer.json(buildJsonObject {
                put("horoscope", horoscope)
                put("profile", profile)
            }.toString())
        }
    }

    /** The sign of a birthday, as the app's Constellation names it. */
    fun sign(day: MonthDay): String {
        val starts = listOf(
            "capricorn" to MonthDay.of(1, 1), "aquarius" to MonthDay.of(1, 20), "pisces" to MonthDay.of(2, 19),
            "aries" to MonthDay.of(3, 21), "taurus" to MonthDay.of(4, 20), "gemini" to MonthDay.of(5, 21),
            "cancer" to MonthDay.of(6, 22), "leo" to MonthDay.of(7, 23), "virgo" to MonthDay.of(8, 23),
            "libra" to MonthDay.of(9, 23), "scorpio" to MonthDay.of(10, 24), "sagittarius" to MonthDay.of(11, 23),
            "capricorn" to MonthDay.of(12, 22),
        )
        return starts.last { !day.isBefore(it.second) }.first
    }

    private fun ranking(server: StubServer): List<JsonObject> =
        server.stored(HOST, RANKING)?.let { Json.parseToJsonElement(it).jsonArray.map { e -> e.jsonObject } }.orEmpty()

    private fun places(server: StubServer): List<JsonObject> =
        server.stored(HOST, "/v2/weather")?.let { Json.parseToJsonElement(it).jsonObject["places"]?.jsonArray }
            ?.map { it.jsonObject }.orEmpty()

    private fun area(server: StubServer, key: String): List<JsonObject> =
        server.stored(HOST, "/v3/area")?.let { Json.parseToJsonElement(it).jsonObject[key]?.jsonArray }
            ?.map { it.jsonObject }.orEmpty()

    /** A place's week (mrf: one row a day from today) and today's hours (srf: every three hours). */
    private fun forecast(place: JsonObject): JsonElement {
        val today = LocalDate.now(ZONE)
        return buildJsonObject {
            put("mrf", buildJsonArray {
                place["daily"]?.jsonArray?.forEachIndexed { index, day ->
                    val values = day.jsonArray.map { it.jsonPrimitive.doubleOrNull ?: 0.0 }
                    val date = today.plusDays(index.toLong())
                    add(buildJsonObject {
                        put("time", date.atStartOfDay().format(MINUTE))
                        put("WX", values[0].toInt())
                        put("MAXT", values[1])
                        put("MINT", values[2])
                        put("POP", values[3].toInt())
                        put("holiday", if (date.dayOfWeek.value >= 6) 1 else 0)
                    })
                }
            })
            put("srf", buildJsonArray {
                place["hourly"]?.jsonArray?.forEachIndexed { index, hour ->
                    val values = hour.jsonArray.map { it.jsonPrimitive.doubleOrNull ?: 0.0 }
                    add(buildJsonObject {
                        put("time", LocalDateTime.of(today, java.time.LocalTime.of(index * 3, 0)).format(MINUTE))
                        put("WX", values[0].toInt())
                        put("TEMP", values[1])
                        put("PREC", values[2])
                    })
                }
            })
        }
    }

    private fun nearest(
        items: List<JsonObject>, lat: Double?, lng: Double?, latKey: String = "lat", lngKey: String = "lng",
    ): JsonObject? {
        if (lat == null || lng == null) return null
        return items.minByOrNull { (it.num(latKey) - lat) * (it.num(latKey) - lat) + (it.num(lngKey) - lng) * (it.num(lngKey) - lng) }
    }

    private fun JsonObject.str(name: String): String = this[name]?.jsonPrimitive?.contentOrNull.orEmpty()

    private fun JsonObject.num(name: String): Double = this[name]?.jsonPrimitive?.doubleOrNull ?: 0.0

    private fun JsonObject.long(name: String): Long? = this[name]?.jsonPrimitive?.longOrNull
}
