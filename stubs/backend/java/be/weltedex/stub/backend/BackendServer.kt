/*
 * Stand-in for the app's REST backend, which can't be had: it serves every route of ApiService
 * under /api/v1/ (BuildConfig.apiBaseUrl()), Google's geocoding route under /geocode/
 * (BuildConfig.geocodingBaseUrl()), and the online payment provider's page under /pay/. It runs on
 * the JDK's HTTP server, starts from the plain seed file stubs/backend/seed.json and keeps its state
 * in memory. Answers are the app's envelope (ApiResponseBound); errors are ErrorResponse with the
 * codes of AppConstant.ServerErrorCode. The payment page answers unpaid: only markPaid, a test's own
 * call, makes a payment paid.
 *
 * Start: BackendServer(seedPath).start(port) (port 0 takes a free one), or main with [port] [seed].
 */
package be.weltedex.stub.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** An error answer: the HTTP status, the message the app shows and the server's error code. */
class ApiError(val status: Int, override val message: String, val code: Int? = null, val email: List<String>? = null) :
    RuntimeException(message)

fun invalid(message: String, code: Int? = null): Nothing = throw ApiError(422, message, code)
fun notFound(message: String = "Not found."): Nothing = throw ApiError(404, message)

/** One request, as the routes read it. */
class Call(
    val params: Map<String, String>,
    private val query: Map<String, List<String>>,
    private val form: Map<String, List<String>>,
    val body: ByteArray,
    val contentType: String,
    private val authorization: String?,
    /** This server as the app reached it, e.g. http://localhost:8080/ */
    val baseUrl: String,
) {
    fun query(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun queryLong(name: String): Long? = query(name)?.toDoubleOrNull()?.toLong()
    fun queryDouble(name: String): Double? = query(name)?.toDoubleOrNull()
    fun field(name: String): String? = form[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun pathId(name: String): Long = params[name]?.toLongOrNull() ?: notFound()
    fun ids(): List<Long> = (query["ids"].orEmpty() + query["ids[]"].orEmpty()).mapNotNull { it.toLongOrNull() }
    fun json(): JsonObject = runCatching { Json.parseToJsonElement(String(body, Charsets.UTF_8)).jsonObject }
        .getOrElse { invalid("The request body is not valid JSON.") }
    val bearer: String?
        get() = authorization?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() && it != "null" }
}

class Router {
    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Any?)

    private val routes = mutableListOf<Route>()

    fun get(path: String, handler: (Call) -> Any?) = add("GET", path, handler)
    fun post(path: String, handler: (Call) -> Any?) = add("POST", path, handler)
    fun put(path: String, handler: (Call) -> Any?) = add("PUT", path, handler)
    fun delete(path: String, handler: (Call) -> Any?) = add("DELETE", path, handler)
    private fun add(method: String, path: String, handler: (Call) -> Any?) {
        routes += Route(method, path.split("/"), handler)
    }

    /** The route for the path, a literal segment winning over a {parameter}, with the parameters. */
    fun find(method: String, path: List<String>): Pair<(Call) -> Any?, Map<String, String>>? =
        routes.filter { it.method == method && it.segments.size == path.size }
            .filter { route -> route.segments.indices.all { route.segments[it].startsWith("{") || route.segments[it] == path[it] } }
            .maxByOrNull { route -> route.segments.count { !it.startsWith("{") } }
            ?.let { route ->
                route.handler to route.segments.indices.filter { route.segments[it].startsWith("{") }
                    .associate { route.segments[it].trim('{', '}') to path[it] }
            }
}

class BackendServer(seedPath: String = System.getProperty("weltedex.seed", DEFAULT_SEED)) {
    val store = Store(Json.parseToJsonElement(File(seedPath).readText()).jsonObject)
    private val router = Router().apply {
        accountRoutes(store)
        catalogRoutes(store)
        scheduleRoutes(store)
        orderRoutes(store)
        loyaltyRoutes(store)
        inboxRoutes(store)
    }
    private var server: HttpServer? = null

    val port: Int get() = server!!.address.port
    val apiUrl: String get() = "http://localhost:$port/api/v1/"
    val geocodingUrl: String get() = "http://localhost:$port/geocode/"

    fun start(port: Int = 0): BackendServer {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            executor = Executors.newCachedThreadPool()
            createContext("/") { exchange ->
                try {
                    handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** What a test does in place of the clock: the access token runs out (it can still be refreshed). */
    fun expireToken(token: String) = synchronized(store) { store.expire(token) }

    /** What a test does in place of a customer at the payment provider: the payment is paid. */
    fun markPaid(paymentId: String) = synchronized(store) { store.markPaid(paymentId) }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val baseUrl = "http://${exchange.requestHeaders.getFirst("Host") ?: "localhost:$port"}/"
        when {
            path.startsWith(API) -> api(exchange, path.removePrefix(API), baseUrl)
            path == "/geocode/json" -> send(exchange, 200, JSON_TYPE, synchronized(store) {
                store.geocode(decode(exchange.requestURI.rawQuery)).toString()
            })
            path.startsWith("/pay/") -> synchronized(store) { store.paymentPage(path.removePrefix("/pay/")) }
                ?.let { send(exchange, 200, "text/html; charset=utf-8", it) }
                ?: send(exchange, 404, "text/plain", "No such payment")
            path.startsWith("/files/") -> (synchronized(store) { store.files[path.removePrefix("/files/")] } ?: solidPng(path))
                ?.let { (type, bytes) -> send(exchange, 200, type, bytes) }
                ?: send(exchange, 404, "text/plain", "No such file")
            else -> send(exchange, 404, "text/plain", "Not found")
        }
    }

    private fun api(exchange: HttpExchange, path: String, baseUrl: String) {
        val body = exchange.requestBody.readBytes()
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val (status, answer) = try {
            val (handler, params) = router.find(exchange.requestMethod, path.split("/").map { urlDecode(it) })
                ?: notFound("Route not found.")
            val form = if (contentType.startsWith("application/x-www-form-urlencoded")) decode(String(body, Charsets.UTF_8))
            else emptyMap()
            val call = Call(params, decode(exchange.requestURI.rawQuery), form, body, contentType,
                exchange.requestHeaders.getFirst("Authorization"), baseUrl)
            val data = synchronized(store) { handler(call) }
            200 to obj("data" to data, "message" to null, "success" to true)
        } catch (e: ApiError) {
            e.status to obj("message" to e.message, "data" to obj("code" to e.code, "email" to e.email), "success" to false)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            500 to obj("message" to "Server error: $e", "success" to false)
        }
        send(exchange, status, JSON_TYPE, answer.toString().replace(BASE, baseUrl))
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) =
        send(exchange, status, type, text.toByteArray(Charsets.UTF_8))

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val DEFAULT_SEED = "stubs/backend/seed.json"
        private const val API = "/api/v1/"
        private const val JSON_TYPE = "application/json; charset=utf-8"

        /** Stands for this server's address in the seed's and the stand-in's links. */
        const val BASE = "{base}"

        /** The seed's pictures, files/solid-RRGGBB.png: one solid colour each. */
        private fun solidPng(path: String): Pair<String, ByteArray>? {
            val colour = Regex("/files/solid-([0-9A-Fa-f]{6})\\.png").matchEntire(path)?.groupValues?.get(1) ?: return null
            val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = Color(colour.toInt(16)); fillRect(0, 0, 64, 64); dispose() }
            return "image/png" to ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        }

        private fun urlDecode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)

        /** The fields of a query string or of a form body, a name given more than once keeping each value. */
        fun decode(text: String?): Map<String, List<String>> =
            text.orEmpty().split("&").filter { it.isNotEmpty() }.map { it.split("=", limit = 2) }
                .groupBy({ urlDecode(it[0]) }, { urlDecode(it.getOrElse(1) { "" }) })

        /** Runs the stand-in: arguments [port, default 8080] [seed file, default stubs/backend/seed.json]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.getOrNull(1) ?: DEFAULT_SEED).start(args.getOrNull(0)?.toInt() ?: 8080)
            println("Stand-in backend: ${server.apiUrl} (geocoding ${server.geocodingUrl})")
            Thread.currentThread().join()
        }
    }
}
