// Stand-in for the content viewer's API (/Brilatro/*.plt on the service host): an encoded image
// answers from stubs/data/api.service.example/Brilatro/image/<uid>.json ({"Completed":1,
// "ReturnData":{image with its contents}}), its content list and start content from the same file;
// payments answer unpaid; the device's clock passes the time check when it is within ten minutes
// of this machine's; other viewer calls answer "no data". Comic pages are plain images on cdn.example
// under stubs/data/cdn.example/viewer/.
package com.branodex.stub

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object ViewerRoutes {
    const val HOST = "api.service.example"
    private const val NO_DATA = """{"Completed":2}"""

    private fun field(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(body)?.groupValues?.get(1)

    private fun image(server: StubServer, uid: String?) =
        uid?.let { server.stored(HOST, "/Brilatro/image/$it") }?.let { Json.parseToJsonElement(it).jsonObject }

    fun register(server: StubServer) {
        server.route("POST", "/Brilatro/.*\\.plt", HOST) { _, _ -> StubServer.json(NO_DATA) }
        server.route("GET", "/Brilatro/.*\\.plt", HOST) { _, _ -> StubServer.json(NO_DATA) }
        // Purchases stay in force: nothing is paid and no charge goes through.
        server.route("POST", "/Brilatro/payment/.*\\.plt", HOST) { _, _ -> StubServer.json("""{"Completed":0}""") }
        server.route("POST", "/Brilatro/contents/getContentPayment.plt", HOST) { _, _ -> StubServer.json(NO_DATA) }
        server.route("POST", "/Brilatro/image/getImageNotificationStatus.plt", HOST) { _, _ -> StubServer.json("""{"Completed":0}""") }
        server.route("POST", "/Brilatro/image/getEncodedImageViewer.plt", HOST) { request, _ ->
            image(server, field(request.body, "uid"))?.let { StubServer.json(it.toString()) } ?: StubServer.json(NO_DATA)
        }
        // A content with its upload data, looked up by uid in the images the data files hold.
        server.route("POST", "/Brilatro/contents/getContentUploadFile.plt", HOST) { request, _ ->
            val uid = field(request.body, "uid") ?: return@route StubServer.json(NO_DATA)
            val images = java.io.File("stubs/data/$HOST/Brilatro/image").listFiles { f -> f.name.endsWith(".json") }.orEmpty()
            val content = images.asSequence()
                .mapNotNull { image(server, it.name.removeSuffix(".json")) }
                .flatMap { it["ReturnData"]?.jsonObject?.get("contents")?.jsonArray?.asSequence() ?: emptySequence() }
                .firstOrNull { it.jsonObject["uid"]?.jsonPrimitive?.content == uid }
                ?: return@route StubServer.json(NO_DATA)
            StubServer.json(buildJsonObject {
                put("Completed", 1)
                put("ReturnData", content)
            }.toString())
        }
        server.route("GET", "/viewer/.*\\.png", "cdn.example") { request, _ ->
            val page = server.dataFile("cdn.example", request.path)
            if (page.isFile) MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(page.readBytes()))
            else MockResponse().setResponseCode(404)
        }
        server.route("POST", "/Brilatro/device/timecheck.plt", HOST) { request, _ ->
            val sent = field(request.body, "date")?.let {
                runCatching {
                    java.time.LocalDateTime.parse(it, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                        .toInstant(java.time.ZoneOffset.UTC)
                }.getOrNull()
            }
            val valid = sent != null && kotlin.math.abs(java.time.Duration.between(sent, java.time.Instant.now()).toMinutes()) <= 10
            StubServer.json(if (valid) """{"Completed":1}""" else """{"Completed":0}""")
        }
        server.route("POST", "/Brilatro/contents/getContentList.plt", HOST) { request, _ ->
            val image = image(server, field(request.body, "encodedImageUID")) ?: return@route StubServer.json(NO_DATA)
            val contents = image["ReturnData"]?.jsonObject?.get("contents")?.jsonArray ?: JsonArray(emptyList())
            StubServer.json(buildJsonObject {
                put("Completed", 1)
                put("ReturnData", buildJsonObject {
                    put("contents", contents)
                    put("pageNum", field(request.body, "pageNum")?.toIntOrNull() ?: 0)
                })
            }.toString())
        }
        server.route("POST", "/Brilatro/contents/getStartContent.plt", HOST) { request, _ ->
            val image = image(server, field(request.body, "encodedImageUID")) ?: return@route StubServer.json(NO_DATA)
            val contents = image["ReturnData"]?.jsonObject?.get("contents")?.jsonArray ?: return@route StubServer.json(NO_DATA)
            val uid = field(request.body, "contentUID")
            val start = contents.firstOrNull { it.jsonObject["uid"]?.jsonPrimitive?.content == uid } ?: contents.firstOrNull()
                ?: return@route StubServer.json(NO_DATA)
            StubServer.json(buildJsonObject {
                put("Completed", 1)
                put("ReturnData", start)
            }.toString())
        }
    }
}
