// Stand-in for the app's own servers (service API, ads API, logs API, session service, Kinesis and the
// other hosts the app's settings name), which can't be had here. One HTTPS server on this machine
// answers for every host: the JVM's hosts file (-Djdk.net.hosts.file, set by the build) maps the
// hosts to its address, and its certificate is put in the JVM's trust store. Routes come from the
// route files beside this one; what a PUT or POST stores, a later GET returns, and every request is
// recorded so that a run can read back what the app sent.
package com.branodex.stub

import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadLocalRandom
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class StubServer private constructor(private val dataDir: File, private val server: MockWebServer) {

    class Request(val host: String, val method: String, val path: String, val query: Map<String, String>, val body: String) {
        /** The fields of a form body (application/x-www-form-urlencoded). */
        val form: Map<String, String>
            get() = body.split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
    }

    private class Route(val method: String, val host: String?, val path: Regex, val handler: (Request, MatchResult) -> MockResponse)

    private val routes = CopyOnWriteArrayList<Route>()
    private val stored = java.util.concurrent.ConcurrentHashMap<String, String>()
    val requests = CopyOnWriteArrayList<Request>()

    /** Adds a route: [path] is matched whole against the request path without its query. */
    fun route(method: String, path: String, host: String? = null, handler: (Request, MatchResult) -> MockResponse) {
        routes.add(0, Route(method, host, Regex(path), handler))
    }

    /** The body that a PUT or POST stored at this host and path, or the data file under stubs/data. */
    fun stored(host: String, path: String): String? =
        stored["$host$path"] ?: dataFile(host, "$path.json").takeIf { it.isFile }?.readText()

    /** The file that stubs/data holds for this host and path. */
    fun dataFile(host: String, path: String): File = File(dataDir, "$host$path")

    fun store(host: String, path: String, body: String) {
        stored["$host$path"] = body
    }

    /** The requests that reached [path] (without query), oldest first. */
    fun received(path: String, host: String? = null): List<Request> =
        requests.filter { it.path == path && (host == null || it.host == host) }

    private fun dispatch(recorded: RecordedRequest): MockResponse {
        val url = recorded.requestUrl ?: return MockResponse().setResponseCode(400)
        val host = (recorded.getHeader("Host") ?: recorded.getHeader(":authority"))?.substringBefore(':') ?: url.host
        val request = Request(host, recorded.method ?: "GET", url.encodedPath,
            url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }, recorded.body.readUtf8())
        requests.add(request)
        for (route in routes) {
            if (route.method != request.method || route.host != null && route.host != host) continue
            val match = route.path.matchEntire(request.path) ?: continue
            return route.handler(request, match)
        }
        return when (request.method) {
            "GET" -> stored(host, request.path)?.let(::json) ?: MockResponse().setResponseCode(404)
            "PUT", "POST" -> {
                if (request.body.isNotEmpty()) store(host, request.path, request.body)
                json(request.body.ifEmpty { "{}" })
            }
            "DELETE" -> {
                stored.remove("$host${request.path}")
                json("{}")
            }
            else -> MockResponse().setResponseCode(405)
        }
    }

    fun shutdown() {
        server.shutdown()
        if (current === this) {
            current = null
            web = null
        }
    }

    companion object {
        /** Every host that the app's own settings and code name. */
        val HOSTS = listOf(
            "api.service.example", "app.service.example", "ads.newsapp.example", "logs.newsapp.example",
            "sts.news-app.example", "kinesis.ap-northeast-1.amazonaws.com", "news-app.example",
            "www.news-app.example", "assets.news-app.example", "point.news-app.example", "point.pointapp.example",
            "news.example", "app.example", "live.app.example", "live-api.app.example", "live.example",
            "live-quiz-api.example", "live-life-api.example", "challenge-api.example",
            "fortune-api.newsapp.example", "coupon-renderer.example", "share.app.example", "cdn.example",
            "cdn.videoads.example", "web.lite.example", "webvideo.vendor.example", "webvideo.adplayer.example",
            "api.vendor.example", "app.viewer.example", "contentviewer.example", "api.midavex.example",
        )

        @Volatile
        var current: StubServer? = null
            private set

        /** The HTTPS server, kept across starts: each start hands it a new, empty [StubServer]. */
        private var web: MockWebServer? = null

        /**
         * Starts the server, or hands the running one a fresh state: nothing stored, no requests.
         * [StubRoutes] registers the routes of each area.
         */
        @Synchronized
        fun start(root: File = File(".")): StubServer {
            val stub = StubServer(File(root, "stubs/data"), web ?: listen(root).also { web = it })
            StubRoutes.registerAll(stub)
            stub.server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = stub.dispatch(request)
            }
            current = stub
            return stub
        }

        /**
         * Listens on a loopback address of its own, port 443, points the hosts at it and trusts its
         * certificate.
         */
        private fun listen(root: File): MockWebServer {
            val server = MockWebServer()
            val random = ThreadLocalRandom.current()
            val address = InetAddress.getByAddress(byteArrayOf(127, random.nextInt(1, 255).toByte(),
                random.nextInt(1, 255).toByte(), random.nextInt(2, 255).toByte()))
            val certificate = HeldCertificate.Builder().commonName("stub").apply { HOSTS.forEach(::addSubjectAlternativeName) }
                .addSubjectAlternativeName(address.hostAddress).build()
            val serverCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
            server.useHttps(serverCertificates.sslSocketFactory(), false)
            server.start(address, 443)
            val target = File(root, "target").apply { mkdirs() }
            val hostsFile = System.getProperty("jdk.net.hosts.file")?.let(::File) ?: File(target, "stub-hosts")
            hostsFile.writeText(HOSTS.joinToString("\n") { "${address.hostAddress} $it" } + "\n")
            val trust = KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("stub", certificate.certificate)
            }
            val trustFile = File(target, "stub-truststore.p12")
            trustFile.outputStream().use { trust.store(it, "stubstub".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", trustFile.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", "stubstub")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            return server
        }

        fun json(body: String, code: Int = 200): MockResponse =
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
    }
}
