/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the restaurants (workspaces)
 * with their templates, groups and payment methods, and their menus (categories, products,
 * options), searched, filtered, sorted and paged; products liked by the user.
 */
package be.weltedex.stub.backend

import kotlinx.serialization.json.JsonObject

/** The restaurants that match a search, sorted as asked (FilterOptionType's values, or by distance). */
private fun Store.findRestaurants(
    user: Rec?, lat: Double?, lng: Double?, radiusMeters: Long?, categoryId: Long?, openType: Int?, keyword: String?, filter: Int?,
): List<JsonObject> {
    val words = keyword?.lowercase()?.split(" ")?.filter { it.isNotBlank() }.orEmpty()
    fun matches(ws: JsonObject) = words.all { word ->
        ws.str("name").orEmpty().lowercase().contains(word) ||
            products.any { it.long("workspace_id") == ws.long("id") && it.str("name").orEmpty().lowercase().contains(word) }
    }
    fun offers(ws: JsonObject, type: Int) = if (type == 2) ws.objects("extras").any { it.int("type") == 1 && it.flag("active") }
    else ws.objects("_opening_hours").any { it.int("type") == type && it.flag("active") }
    fun deliveryCondition(ws: JsonObject) = ws.objects("setting_delivery_conditions").minByOrNull { it.num("area_start") ?: 0.0 }
    val found = workspaces.filter { ws ->
        (lat == null || lng == null || radiusMeters == null || radiusMeters <= 0 || distanceKm(ws, lat, lng) * 1000 <= radiusMeters) &&
            (categoryId == null || categoryId <= 0 || categoryId in ws.longs("_category_ids")) &&
            (openType == null || offers(ws, openType)) && matches(ws)
    }
    val sorted = when (filter) {
        0 -> found.sortedBy { it.str("name") }
        2 -> found.sortedBy { it.obj("setting_preference")?.num(if (openType == 1) "delivery_min_time" else "takeout_min_time") ?: 0.0 }
        3 -> found.sortedBy { deliveryCondition(it)?.num("price") ?: 0.0 }
        4 -> found.sortedBy { deliveryCondition(it)?.num("price_min") ?: 0.0 }
        else -> if (lat != null && lng != null) found.sortedBy { distanceKm(it, lat, lng) } else found.sortedBy { it.str("name") }
    }
    return sorted.map { restaurantJson(it, user, lat, lng) }
}

private fun Store.restaurantPage(items: List<JsonObject>, call: Call) = page(items, call)
    .let { obj("current_page" to it["current_page"], "data" to it["data"]) }

private fun Store.templateWorkspace(token: String?) =
    workspaces.firstOrNull { it.str("_template_token") == token } ?: notFound("No restaurant has this app token.")

private fun Store.groupTemplateJson(template: JsonObject?) = template?.merged(
    "restaurants" to workspaces.filter { it.long("id") in template.longs("_workspace_ids") }.map { restaurantJson(it) }
) ?: notFound("No group of restaurants has this app token.")

/** A restaurant's menu: its categories, each with its active products that match the keyword. */
private fun Store.menu(workspaceId: Long, keyword: String?, user: Rec?): List<JsonObject> {
    val word = keyword?.trim()?.lowercase().orEmpty()
    return productCategories.filter { it.long("workspace_id") == workspaceId }.sortedBy { it.int("order") ?: 0 }.mapNotNull { c ->
        val items = products.filter {
            it.long("category_id") == c.long("id") && it.flag("active") &&
                (word.isEmpty() || "${it.str("name")} ${it.str("description")}".lowercase().contains(word))
        }.sortedBy { it.int("order") ?: 0 }.map { productJson(it, user) }
        if (items.isEmpty() && word.isNotEmpty()) null else c.merged("products" to items)
    }
}

private fun Store.like(call: Call, like: Boolean?): JsonObject {
    val user = user(call)
    val p = product(call.pathId("productId")) ?: notFound("Product not found.")
    val likes = user.longs("_likes").toMutableSet()
    val id = p.long("id")!!
    if (like ?: (id !in likes)) likes += id else likes -= id
    user["_likes"] = json(likes)
    return productJson(p, user)
}

private val PICKUP = mapOf("TakeAway" to 0, "Delivery" to 1, "GroupOrder" to 2)
private val FILTER = mapOf("Naam" to 0, "Afstand" to 1, "MinWachttijd" to 2, "Leveringskost" to 3, "Amount" to 4)

fun Router.catalogRoutes(store: Store) {
    get("categories") { call -> store.page(store.categories.sortedBy { it.str("name") }, call) }
    get("workspaces") { call ->
        store.restaurantPage(store.findRestaurants(store.userOrNull(call), call.queryDouble("lat"), call.queryDouble("lng"),
            call.queryLong("radius"), call.queryLong("category_id"), call.queryLong("open_type")?.toInt(), call.query("keyword"),
            call.queryLong("filter")?.toInt()), call)
    }
    post("workspaces/search") { call ->
        val body = call.json()
        val user = store.userOrNull(call)
        val found = store.findRestaurants(user, body.num("latitude"), body.num("longitude"), null,
            call.queryLong("category_id") ?: body.long("categoryId"), PICKUP[body.str("pickup")], body.str("keyword"), FILTER[body.str("filter")])
        store.categories.map { c -> c.merged("lstRestaurant" to found.filter { r -> r.objects("categories").any { it["id"] == c["id"] } }) }
            .filter { it.objects("lstRestaurant").isNotEmpty() }
            .let { store.page(it, call)["data"] }
    }
    // A guest is asked too (the app's home leaves the liked ones out for him): he has none liked or ordered.
    get("workspaces/liked") { call ->
        val user = store.userOrNull(call)
        val liked = user?.longs("_likes").orEmpty().mapNotNull { store.product(it)?.long("workspace_id") }.toSet()
        store.restaurantPage(store.findRestaurants(user, call.queryDouble("lat"), call.queryDouble("lng"), call.queryLong("radius"),
            null, null, null, null).filter { it.long("id") in liked }, call)
    }
    get("workspaces/ordered") { call ->
        val user = store.userOrNull(call)
        val ordered = store.orders.filter { user != null && it.long("user_id") == user.long("id") }.reversed().mapNotNull { it.long("workspace_id") }.distinct()
        val found = store.findRestaurants(user, call.queryDouble("lat"), call.queryDouble("lng"), call.queryLong("radius"), null, null, null, null)
        store.restaurantPage(ordered.mapNotNull { id -> found.firstOrNull { it.long("id") == id } }, call)
    }
    get("workspaces/{workspaceId}") { call -> store.restaurantJson(store.workspace(call.pathId("workspaceId")), store.userOrNull(call)) }
    get("workspaces/{workspaceId}/settings/template") { store.workspace(it.pathId("workspaceId")).obj("_template") }
    get("workspaces/{workspaceId}/payment-methods") { call ->
        val methods = store.workspace(call.pathId("workspaceId")).objects("_payment_methods")
        val group = call.queryLong("group_id")?.let { id -> store.groups.firstOrNull { it.long("id") == id } ?: notFound("Group not found.") }
        if (group == null) methods
        else methods.filter { groupAccepts(group, it) }
    }
    get("workspaces/{workspaceId}/groups") { call ->
        val id = store.workspace(call.pathId("workspaceId")).long("id")
        val word = call.query("keyword")?.lowercase().orEmpty()
        store.page(store.groups.filter { it.long("workspace_id") == id && it.str("name").orEmpty().lowercase().contains(word) }.map { store.groupJson(it) }, call)
    }
    get("groups/{groupId}") { call ->
        store.groupJson(store.groups.firstOrNull { it.long("id") == call.pathId("groupId") } ?: notFound("Group not found."))
    }
    get("templates/{token}") { call -> store.restaurantJson(store.templateWorkspace(call.params["token"]), store.userOrNull(call)) }
    get("templates/{token}/settings") { call -> store.templateWorkspace(call.params["token"]).obj("_template") }
    get("group-templates/{token}") { call -> store.groupTemplateJson(store.groupTemplates.firstOrNull { it.str("_token") == call.params["token"] }) }
    get("group-templates/by-id/{id}") { call -> store.groupTemplateJson(store.groupTemplates.firstOrNull { it.long("id") == call.pathId("id") }) }
    get("workspaces/{workspaceId}/products") { call ->
        val ws = store.workspace(call.pathId("workspaceId"))
        store.page(store.menu(ws.long("id")!!, call.query("keyword"), store.userOrNull(call)), call)
    }
    get("product-categories/{categoryId}") { call ->
        val c = store.category(call.pathId("categoryId")) ?: notFound("Category not found.")
        store.menu(c.long("workspace_id")!!, null, store.userOrNull(call)).first { it["id"] == c["id"] }
    }
    // A product no longer sold (inactive) is not found, as the menu leaves it out.
    get("products/{productId}") { call ->
        store.productJson(store.product(call.pathId("productId"))?.takeIf { it.flag("active") } ?: notFound("Product not found."), store.userOrNull(call))
    }
    get("products/{productId}/options") { call ->
        val options = store.productOptions(store.product(call.pathId("productId")) ?: notFound("Product not found."))
        val limit = call.queryLong("limit")?.toInt()
        if (limit == null) options else options.drop(((call.queryLong("page")?.toInt() ?: 1) - 1).coerceAtLeast(0) * limit).take(limit)
    }
    get("products/{productId}/suggestions") { call ->
        val p = store.product(call.pathId("productId")) ?: notFound("Product not found.")
        val user = store.userOrNull(call)
        store.page(store.products.filter {
            it.long("workspace_id") == p.long("workspace_id") && it.long("is_suggestion") == 1L && it.flag("active") && it["id"] != p["id"]
        }.map { store.productJson(it, user) })
    }
    post("products/{productId}/like") { store.like(it, true) }
    delete("products/{productId}/like") { store.like(it, false) }
    post("products/{productId}/toggle-like") { store.like(it, null) }
    get("products/availability") { call ->
        call.ids().associate { id ->
            id.toString() to (store.product(id)?.let { it.flag("active") && store.workspace(it.long("workspace_id")).flag("is_online") } ?: false)
        }
    }
    get("products/delivery") { call ->
        call.ids().associate { id -> id.toString() to (store.product(id)?.let { store.category(it.long("category_id"))?.flag("available_delivery") } ?: false) }
    }
}
