/*
 * Part of the stand-in for the app's REST backend (see BackendServer): what it knows, read from the
 * seed file and kept in memory (users and their tokens, orders, loyalty cards, devices ...), and the
 * JSON the app reads for each kind of thing, named as the app's models name their fields.
 */
package be.weltedex.stub.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.security.SecureRandom
import java.time.LocalDateTime
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Store(seed: JsonObject) {
    class Token(val userId: Long, var expires: LocalDateTime, val refreshUntil: LocalDateTime, var revoked: Boolean = false)

    /** A token sent by e-mail: "verify" confirms a registration, "reset" resets a password or logs in. */
    class MailToken(val userId: Long, val purpose: String)

    val workspaces = seed.objects("workspaces").toMutableList()
    val categories = seed.objects("categories")
    val productCategories = seed.objects("product_categories").toMutableList()
    val products = seed.objects("products").toMutableList()
    val options = seed.objects("options")
    val vats = seed.objects("vats")
    val coupons = seed.objects("coupons")
    val groups = seed.objects("groups")
    val groupTemplates = seed.objects("group_templates")
    /** The places the geocoding route answers from: the Places stand-in's list (stubs/places.json on the class path). */
    val addresses = Json.parseToJsonElement(Store::class.java.classLoader.getResource("stubs/places.json")!!.readText()).jsonArray.map { it.jsonObject }
    private val tokenMinutes = seed.long("token_minutes") ?: 60
    private val refreshDays = seed.long("refresh_days") ?: 14

    val users: MutableList<Rec> = seed.objects("users").map { it.record() }.toMutableList()
    val notifications: MutableList<Rec> = seed.objects("notifications").map { it.record() }.toMutableList()
    val orders = mutableListOf<Rec>()
    val cards = mutableListOf<Rec>()
    val redeems = mutableListOf<Rec>()
    val devices = mutableListOf<Rec>()
    val contacts = mutableListOf<Rec>()
    val applications = mutableListOf<Rec>()
    val payments = mutableListOf<Rec>()
    val files = mutableMapOf<String, Pair<String, ByteArray>>()
    val tokens = mutableMapOf<String, Token>()
    val mailTokens = mutableMapOf<String, MailToken>()
    private var lastId = 1000L
    private val random = SecureRandom()

    /** Ids the stand-in hands out, above every id of the seed. */
    fun newId(): Long = ++lastId

    fun randomToken(): String = ByteArray(20).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    // Sign-in

    fun issueToken(userId: Long): String = randomToken().also {
        val now = LocalDateTime.now()
        tokens[it] = Token(userId, now.plusMinutes(tokenMinutes), now.plusDays(refreshDays))
    }

    fun expire(token: String) {
        tokens[token]?.expires = LocalDateTime.now().minusSeconds(1)
    }

    /** The signed-in user; 401 when the token is missing, unknown, replaced or expired. */
    fun user(call: Call): Rec = userOrNull(call) ?: throw ApiError(401, "Unauthenticated.")

    /** The signed-in user, or null without a token; a token that is sent must be valid. */
    fun userOrNull(call: Call): Rec? {
        val value = call.bearer ?: return null
        val token = tokens[value]
        if (token == null || token.revoked || !LocalDateTime.now().isBefore(token.expires)) {
            throw ApiError(401, "Unauthenticated.")
        }
        return users.first { it.long("id") == token.userId }
    }

    /** A new token for one that expired but may still be refreshed; the old one stops working. */
    fun refresh(call: Call): JsonObject {
        val old = call.bearer?.let { tokens[it] }
        if (old == null || old.revoked || LocalDateTime.now().isAfter(old.refreshUntil)) {
            throw ApiError(401, "The token can't be refreshed, please log in again.")
        }
        old.revoked = true
        val token = issueToken(old.userId)
        return obj("token" to token, "expired_at" to tokens.getValue(token).expires)
    }

    fun userJson(user: Rec, token: String? = null): JsonObject = user.merged(
        "name" to listOfNotNull(user.str("first_name"), user.str("last_name")).joinToString(" "),
        "username" to user.str("email"),
        "gender_display" to when (user.int("gender")) { 1 -> "Male"; 2 -> "Female"; else -> "Other" },
        "token" to token,
    )

    // Lookups

    fun workspace(id: Long?): JsonObject = workspaces.firstOrNull { it.long("id") == id } ?: notFound("Restaurant not found.")
    fun product(id: Long?): JsonObject? = products.firstOrNull { it.long("id") == id }
    fun category(id: Long?): JsonObject? = productCategories.firstOrNull { it.long("id") == id }
    fun order(user: Rec, id: Long?): Rec =
        orders.firstOrNull { it.long("id") == id && it.long("user_id") == user.long("id") } ?: notFound("Order not found.")

    // What the app reads

    fun restaurantJson(ws: JsonObject, user: Rec? = null, lat: Double? = null, lng: Double? = null): JsonObject {
        val id = ws.long("id")
        val productIds = products.filter { it.long("workspace_id") == id }.mapNotNull { it.long("id") }.toSet()
        val latest = user?.let { u -> orders.lastOrNull { it.long("workspace_id") == id && it.long("user_id") == u.long("id") } }
        return ws.merged(
            "is_open" to isOpen(ws, LocalDateTime.now()),
            "distance" to if (lat != null && lng != null) distanceKm(ws, lat, lng) * 1000 else null,
            "categories" to categories.filter { it.long("id") in ws.longs("_category_ids") },
            "total_favorite" to users.count { u -> u.longs("_likes").any { it in productIds } },
            "latest_order" to latest?.let { o ->
                o.filterKeys { it in setOf("id", "created_at", "workspace_id", "user_id", "note", "total_price", "currency") }
            },
        )
    }

    /** A restaurant as products and loyalty cards carry it (the app's Workspace). */
    fun workspaceBrief(ws: JsonObject) = obj("id" to ws["id"], "name" to ws["name"], "photo" to ws["photo"], "gallery" to ws["gallery"])

    fun productJson(p: JsonObject, user: Rec? = null): JsonObject = p.merged(
        "workspace" to workspaceBrief(workspace(p.long("workspace_id"))),
        "category" to category(p.long("category_id"))?.out(),
        "vat" to vats.firstOrNull { it.long("id") == p.long("vat_id") },
        "liked" to (user?.longs("_likes")?.contains(p.long("id")) ?: false),
    )

    /** The options a product is ordered with: its own, and its category's when it uses those. */
    fun productOptions(p: JsonObject): List<JsonObject> {
        val ids = p.longs("_option_ids") +
            (if (p.long("use_category_option") == 1L) category(p.long("category_id"))?.longs("_option_ids").orEmpty() else emptyList())
        return options.filter { it.long("id") in ids }.sortedBy { it.int("order") ?: 0 }
    }

    fun couponJson(c: JsonObject) = c.merged("workspace" to workspaceBrief(workspace(c.long("workspace_id"))))

    fun groupJson(g: JsonObject) = g.out()

    /** One page of the items, as the call's page and limit ask: the first 20 when it asks none. */
    fun page(items: List<Any?>, call: Call? = null): JsonObject {
        val size = (call?.queryLong("limit")?.toInt() ?: 20).coerceAtLeast(1)
        val current = (call?.queryLong("page")?.toInt() ?: 1).coerceAtLeast(1)
        return obj(
            "data" to items.drop((current - 1) * size).take(size),
            "total" to items.size,
            "current_page" to current,
            "last_page" to maxOf(1, (items.size + size - 1) / size),
        )
    }

    fun notify(userId: Long?, workspaceId: Long?, title: String, description: String) {
        notifications += obj(
            "id" to newId(), "workspace_id" to workspaceId, "title" to title, "description" to description,
            "sent_time" to LocalDateTime.now(), "_user_id" to userId,
        ).record()
    }
}

/** Straight-line distance in km from a restaurant (or any place with lat and lng) to a point. */
fun distanceKm(place: Map<String, JsonElement>, lat: Double, lng: Double): Double {
    val lat1 = Math.toRadians(place.num("lat") ?: 0.0)
    val lat2 = Math.toRadians(lat)
    val dLat = lat2 - lat1
    val dLng = Math.toRadians(lng - (place.num("lng") ?: 0.0))
    val a = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
    return 6371.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
}
