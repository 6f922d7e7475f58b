// Stand-in for the service API's point and quiz-reward endpoints: the balance
// (GET /v3/points/balance), its history (GET /v3/points/transactions, 20 a page), the point start
// data (GET /v3/app/start/points) and exchange groups (GET /v3/points/exchange_groups), exchanges
// (PUT /v3/points/exchanges/{id}?idempotency_key=) and the quiz rewards (GET /v2/quiz/rewards,
// /v3/quiz/rewards/summary and ranking, served from stubs/data). An exchange lowers the balance
// that later GETs report and adds a transaction; a repeated idempotency key is not charged twice.
package com.branodex.stub

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object PointRoutes {
    const val HOST = "api.service.example"
    const val BALANCE = "/v3/points/balance"
    const val TRANSACTIONS = "/v3/points/transactions"
    const val EXCHANGE_GROUPS = "/v3/points/exchange_groups"
    const val START = "/v3/app/start/points"
    const val PAGE_SIZE = 20

    /** The balance each idempotency key answered with, so a retried exchange is charged once. */
    private val answered = ConcurrentHashMap<String, String>()

    fun register(server: StubServer) {
        answered.clear()
        server.route("GET", BALANCE, HOST) { _, _ -> StubServer.json(balance(server).toString()) }
        server.route("GET", TRANSACTIONS, HOST) { request, _ ->
            val all = transactions(server)
            val from = request.query["page_token"]?.toIntOrNull()?.coerceIn(0, all.size) ?: 0
            val to = minOf(from + PAGE_SIZE, all.size)
            StubServer.json(buildJsonObject {
                put("transactions", JsonArray(all.subList(from, to)))
                put("next_page_token", if (to < all.size) to.toString() else null)
            }.toString())
        }
        server.route("GET", EXCHANGE_GROUPS, HOST) { _, _ ->
            val group = groups(server).firstOrNull() ?: return@route StubServer.json("{}", 404)
            StubServer.json(group.toString())
        }
        server.route("PUT", "/v3/points/exchanges/([^/]+)", HOST) { request, match ->
            val key = request.query["idempotency_key"].orEmpty()
            if (key.isEmpty()) return@route error("idempotency_key がありません", 400)
            synchronized(this) {
                answered[key]?.let { return@route StubServer.json(it) }
                val exchangeId = match.groupValues[1]
                val (group, exchange) = groups(server).firstNotNullOfOrNull { group ->
                    group["exchanges"]?.jsonArray?.map { it.jsonObject }
                        ?.firstOrNull { it["id"]?.jsonPrimitive?.content == exchangeId }
                        ?.let { group to it }
                } ?: return@route error("交換できない商品です", 404)
                val required = exchange.getValue("required_point").jsonPrimitive.int
                val current = balance(server)
                val amount = current.getValue("amount").jsonPrimitive.int
                if (amount < required) return@route error("ポイントが不足しています", 400)
                val lowered = JsonObject(current + buildJsonObject { put("amount", amount - required) })
                server.store(HOST, BALANCE, lowered.toString())
                val label = listOf("name" to group, "reward_amount" to exchange, "reward_unit" to exchange)
                    .mapNotNull { (name, from) -> from[name]?.jsonPrimitive?.content }.joinToString(" ")
                val transaction = buildJsonObject {
                    put("id", UUID.randomUUID().toString())
                    put("amount", -required)
                    put("created_at", now())
                    put("label", label)
                }
                server.store(HOST, TRANSACTIONS, buildJsonObject {
                    put("transactions", JsonArray(listOf(transaction) + transactions(server)))
                }.toString())
                answered[key] = lowered.toString()
                StubServer.json(lowered.toString())
            }
        }
    }

    private fun balance(server: StubServer): JsonObject =
        server.stored(HOST, BALANCE)?.let { Json.parseToJsonElement(it).jsonObject }
            ?: buildJsonObject { put("amount", 0); put("expire_at", null as String?) }

    private fun transactions(server: StubServer): List<JsonObject> =
        server.stored(HOST, TRANSACTIONS)?.let { stored ->
            Json.parseToJsonElement(stored).jsonObject["transactions"]?.jsonArray?.map { it.jsonObject }
        }.orEmpty()

    private fun groups(server: StubServer): List<JsonObject> =
        server.stored(HOST, START)?.let { stored ->
            Json.parseToJsonElement(stored).jsonObject["exchange_groups"]?.jsonArray?.map { it.jsonObject }
        }.orEmpty()

    private fun error(message: String, code: Int) =
        StubServer.json(buildJsonObject { put("message", message) }.toString(), code)

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.format(Date())
}
