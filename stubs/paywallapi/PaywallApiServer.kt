// Stand-in for the paywall API that PAYWALL_API_HOST names (SecretConfig: http://127.0.0.1:18081/). A
// small HTTP server on this machine, on the JDK's com.sun.net.httpserver, that works on data it holds:
//   GET  native/paywall/config      the Play product ids of each subscription tier
//   GET  native/paywall/template    the paywall page for an article: the offers of the tiers above the
//                                   reader's tier (active_subscription_tier), with the localized prices
//                                   the app sends, each offer a link the app turns into a Play purchase
//   POST native/paywall/conversion  records a Play purchase handed over to a signed-in user
//   GET  native/paywall/conversions the conversions recorded so far
package paywallapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class PaywallApiServer @JvmOverloads constructor(
    private val port: Int = PORT,
    /** Tier name to the Play product ids that give it, lowest tier first. */
    val config: Map<String, List<String>> = linkedMapOf("digital" to listOf("digital"), "digital_plus" to listOf("digital_plus"))
) {
    val conversions = CopyOnWriteArrayList<JSONObject>()
    private var server: HttpServer? = null

    fun start(): PaywallApiServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/native/paywall/") { exchange -> exchange.use { handle(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val query = parseQuery(exchange.requestURI.rawQuery)
        when ("${exchange.requestMethod} ${exchange.requestURI.path.removePrefix("/native/paywall/")}") {
            "GET config" -> reply(exchange, 200, "application/json", JSONObject().put("config", JSONObject(config.mapValues { JSONArray(it.value) })).toString())
            "GET template" -> reply(exchange, 200, "text/html", template(query))
            "POST conversion" -> {
                val body = JSONObject(exchange.requestBody.readBytes().decodeToString())
                if (body.optString("user_id").isEmpty() || body.optString("INAPP_PURCHASE_DATA").isEmpty()) {
                    reply(exchange, 400, "application/json", "{\"error\":\"user_id and INAPP_PURCHASE_DATA are required\"}")
                } else {
                    conversions.add(body)
                    reply(exchange, 201, "application/json", "{}")
                }
            }
            "GET conversions" -> reply(exchange, 200, "application/json", JSONArray(conversions).toString())
            else -> reply(exchange, 404, "text/plain", "not found")
        }
    }

    /** The offers of every tier above the reader's; none when the reader already has the highest. */
    private fun template(query: Map<String, String>): String {
        val tiers = config.keys.toList()
        val offered = tiers.drop(tiers.indexOf(query["active_subscription_tier"]) + 1)
        val prices = query["localized_prices"]?.let { JSONObject(it) } ?: JSONObject()
        val category = query["content_meta"]?.let { JSONObject(it).optString("category") } ?: ""
        val offers = offered.flatMap { tier -> config.getValue(tier).map { tier to it } }.joinToString("\n") { (tier, product) ->
            val price = prices.optJSONObject(product)?.optString("price") ?: ""
            "<a class=\"offer\" href=\"/native/paywall/buy?productId=$product&trackingId=$category&termName=$tier\">$tier $price</a>"
        }
        return "<html><body><h1>${if (offered.isEmpty()) "Subscribed" else "Subscribe"}</h1>\n$offers\n</body></html>"
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.contains("=") }
        .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    private fun reply(exchange: HttpExchange, code: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val PORT = 18081

        @JvmStatic
        fun main(args: Array<String>) {
            PaywallApiServer().start()
            println("paywall API stand-in on http://127.0.0.1:$PORT/")
        }
    }
}
