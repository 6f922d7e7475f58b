// Stand-in for the service API's account endpoints: SNS sign-in and sign-up (/news/users/auth.json,
// create.json, finish_trial.json), the user (GET|DELETE /v3/user, PUT /v2/user), interests
// (/v3/user_interests, /v3/user/interest), push settings (/v3/android/notification), the menu's
// platform links (/v2/platform/links) and the login token (/v2/auth/jwt). Answers from
// stubs/data/api.service.example and from what the app stored.
package com.branodex.stub

import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

object AccountRoutes {
    const val HOST = "api.service.example"
    const val USER = "/v3/user"
    const val DEMOGRAPHIC = "/v2/user"
    const val INTEREST = "/v3/user/interest"
    const val NOTIFICATION = "/v3/android/notification"

    /** Where the account that an SNS token signed up with is kept: "/account/<provider>/<token>". */
    private fun linkPath(provider: String, token: String) = "/account/$provider/$token"

    private val nextUserId = AtomicLong(1000)

    fun register(server: StubServer) {
        server.route("POST", "/v2/auth/jwt", HOST) { _, _ ->
            StubServer.json(buildJsonObject { put("token", "stub." + UUID.randomUUID()) }.toString())
        }
        // Signs in the account that this provider's token signed up with earlier; an unknown
        // token is refused, so the app goes on to sign up with it.
        server.route("POST", "/news/users/auth.json", HOST) { request, _ ->
            val form = request.form
            val provider = form["provider"].orEmpty()
            val token = form["token"].orEmpty()
            val account = server.stored(HOST, linkPath(provider, token))
                ?: return@route StubServer.json("""{"error":{"message":"not registered"}}""", 401)
            linkToUser(server, provider, token)
            StubServer.json(account)
        }
        // Sign-up and the end of the trial both link the provider's token to a new account.
        for (path in listOf("/news/users/create.json", "/news/users/finish_trial.json")) {
            server.route("POST", path, HOST) { request, _ ->
                val form = request.form
                val (provider, token) = when {
                    form["facebook[token]"] != null -> "facebook" to form.getValue("facebook[token]")
                    form["twitter[token]"] != null -> "twitter" to form.getValue("twitter[token]")
                    else -> return@route StubServer.json("""{"error":{"message":"no provider"}}""", 400)
                }
                val account = signInResponse(nextUserId.incrementAndGet())
                server.store(HOST, linkPath(provider, token), account)
                linkToUser(server, provider, token)
                StubServer.json(account)
            }
        }
        server.route("DELETE", USER, HOST) { _, _ ->
            // The account and what it stored are gone: the next GET sees a user with nothing linked.
            server.store(HOST, USER, "{}")
            server.store(HOST, DEMOGRAPHIC, "{}")
            server.store(HOST, INTEREST, """{"interest_ids":[]}""")
            StubServer.json("{}")
        }
        server.route("GET", USER, HOST) { _, _ ->
            StubServer.json(server.stored(HOST, USER) ?: "{}")
        }
        server.route("PUT", DEMOGRAPHIC, HOST) { request, _ ->
            server.store(HOST, DEMOGRAPHIC, request.body)
            StubServer.json("""{"response":{"message":"OK"}}""")
        }
        server.route("PUT", INTEREST, HOST) { request, _ ->
            server.store(HOST, INTEREST, request.body)
            StubServer.json("{}")
        }
        server.route("PUT", NOTIFICATION, HOST) { request, _ ->
            // A partial update: the optional settings that the request does not name keep what the server holds.
            val sent = Json.parseToJsonElement(request.body).jsonObject
            val notification = sent["notification"]?.jsonObject ?: JsonObject(emptyMap())
            val named = notification["optional_settings"]?.jsonArray.orEmpty()
            val held = server.stored(HOST, NOTIFICATION)?.let { Json.parseToJsonElement(it).jsonObject["notification"]?.jsonObject }
                ?.get("optional_settings")?.jsonArray.orEmpty()
            val kept = held.map { old -> named.firstOrNull { it.jsonObject["id"] == old.jsonObject["id"] } ?: old } +
                named.filter { new -> held.none { it.jsonObject["id"] == new.jsonObject["id"] } }
            server.store(HOST, NOTIFICATION, JsonObject(sent + ("notification" to JsonObject(notification + ("optional_settings" to JsonArray(kept))))).toString())
            StubServer.json("{}")
        }
        server.route("GET", NOTIFICATION, HOST) { request, _ ->
            val stored = server.stored(HOST, NOTIFICATION) ?: return@route StubServer.json("{}", 404)
            // Answers for the device that asked, with the settings stored last.
            val setting = Json.parseToJsonElement(stored).jsonObject
            StubServer.json(JsonObject(setting + buildJsonObject {
                request.query["device_id"]?.let { put("device_id", it) }
                request.query["device_token"]?.let { put("device_token", it) }
            }).toString())
        }
    }

    /** The user that GET /v3/user returns shows the Facebook account once one is linked. */
    private fun linkToUser(server: StubServer, provider: String, token: String) {
        if (provider != "facebook") return
        server.store(HOST, USER, buildJsonObject {
            put("facebook_account", buildJsonObject {
                put("id", token.take(16))
                put("name", "Facebook user")
            })
        }.toString())
    }

    private fun signInResponse(userId: Long): String = buildJsonObject {
        put("response", buildJsonObject {
            put("user_id", userId)
            put("auth_token", UUID.randomUUID().toString())
            put("first_paper_date", "2026-01-01")
            put("multi_flag", 0)
        })
    }.toString()
}
