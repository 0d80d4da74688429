/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the user's notifications
 * (listed, read), the devices that receive push messages (FCM tokens registered, switched on and
 * off), contact requests and job applications sent to a restaurant, and the stand-in for Google's
 * geocoding route, which finds places in the seed's short address list.
 */
package be.weltedex.stub.backend

import kotlinx.serialization.json.JsonObject

/** The restaurant's notifications to all, and the user's own; a guest gets the first. */
private fun Store.inbox(user: Rec?, workspaceId: Long?) = notifications.filter {
    (it.long("_user_id") == null || it.long("_user_id") == user?.long("id")) && (workspaceId == null || it.long("workspace_id") == workspaceId)
}

private fun Store.device(call: Call, active: Boolean): String {
    val device = devices.firstOrNull { it.str("device_id") == call.field("device_id") } ?: notFound("This device is not registered.")
    device["active"] = json(active)
    return if (active) "Notifications are switched on." else "Notifications are switched off."
}

private fun required(value: String?, what: String): String = value?.trim()?.takeIf { it.isNotEmpty() } ?: invalid("Please enter $what.")

fun Router.inboxRoutes(store: Store) {
    get("notifications") { call ->
        val user = store.userOrNull(call)
        val read = user?.longs("_read").orEmpty()
        store.page(store.inbox(user, call.queryLong("workspace_id")).sortedByDescending { it.str("sent_time") }
            .map { it.merged("status" to (it.long("id") in read)) }, call)
    }
    post("notifications/read") { call ->
        val user = store.user(call)
        val id = call.queryLong("id")
        val mine = store.inbox(user, null).mapNotNull { it.long("id") }
        if (id != null && id !in mine) notFound("Notification not found.")
        user["_read"] = json((user.longs("_read") + (id?.let { listOf(it) } ?: mine)).distinct())
        "Marked as read."
    }
    post("devices") { call ->
        val user = store.userOrNull(call)
        val deviceId = required(call.field("device_id"), "the device id")
        val device = store.devices.firstOrNull { it.str("device_id") == deviceId }
            ?: obj("id" to store.newId(), "device_id" to deviceId, "notified" to false).record().also { store.devices += it }
        device["token"] = json(required(call.field("fcm_token"), "the FCM token"))
        device["type"] = json(call.field("type")?.toLongOrNull())
        device["user_id"] = json(user?.get("id"))
        device["active"] = json(true)
        device.out()
    }
    post("devices/enable") { call -> store.device(call, true) }
    post("devices/disable") { call -> store.device(call, false) }
    post("workspaces/{workspaceId}/contacts") { call ->
        val ws = store.workspace(call.pathId("workspaceId"))
        val body = call.json()
        if (body.str("name") == null && body.str("first_name") == null) invalid("Please enter your name.")
        checkEmail(body.str("email"))
        required(body.str("phone"), "your phone number")
        val contact = body.merged("id" to store.newId(), "_workspace_id" to ws["id"]).record()
        store.contacts += contact
        contact.out()
    }
    post("workspaces/{workspaceId}/jobs") { call ->
        val ws = store.workspace(call.pathId("workspaceId"))
        val body = call.json()
        required(body.str("name"), "your name")
        checkEmail(body.str("email"))
        required(body.str("phone"), "your phone number")
        required(body.str("content"), "your message")
        store.applications += body.merged("_workspace_id" to ws["id"]).record()
        body
    }
}

/** Google's geocoding answer for ?latlng=lat,lng (nearest places first) or ?address=words, from the Places stand-in's places. */
fun Store.geocode(query: Map<String, List<String>>): JsonObject {
    // Any non-empty key passes here, while Google also answers REQUEST_DENIED to a key that is not
    // valid.
    if (query["key"]?.firstOrNull().isNullOrEmpty()) {
        return obj("status" to "REQUEST_DENIED", "error_message" to "You must use an API key to authenticate each request.", "results" to emptyList<Any>())
    }
    val latLng = query["latlng"]?.firstOrNull()?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 }
    val words = query["address"]?.firstOrNull()?.lowercase()?.split(Regex("[\\s,]+"))?.filter { it.isNotEmpty() }
    val found = when {
        // Only seed addresses within 1 km come back here, nearest first and at most five, while
        // Google usually answers a point with several results of different kinds, from street
        // address up to country.
        latLng != null -> addresses.filter { distanceKm(it, latLng[0], latLng[1]) <= 1.0 }.sortedBy { distanceKm(it, latLng[0], latLng[1]) }
        // A place matches here only if its formatted_address holds every word, while Google also
        // returns inexact matches and flags them partial_match.
        words != null -> addresses.filter { a -> words.all { a.str("formatted_address").orEmpty().lowercase().contains(it) } }
        else -> return obj("status" to "INVALID_REQUEST", "error_message" to "Give latlng or address.", "results" to emptyList<Any>())
    }.take(5)
    return obj(
        "status" to if (found.isEmpty()) "ZERO_RESULTS" else "OK",
        "results" to found.map { a ->
            val lat = a.num("lat")!!
            val lng = a.num("lng")!!
            // Every result here is ROOFTOP with a viewport of 0.0013 degrees each way, while
            // Google gives each result its own location_type and viewport.
            JsonObject(a.out() - "lat" - "lng") + ("geometry" to obj(
                "location" to obj("lat" to lat, "lng" to lng), "location_type" to "ROOFTOP",
                "viewport" to obj("northeast" to obj("lat" to lat + 0.0013, "lng" to lng + 0.0013),
                    "southwest" to obj("lat" to lat - 0.0013, "lng" to lng - 0.0013)),
            ))
        },
    )
}
