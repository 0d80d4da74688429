/*
 * Part of the stand-in for the app's REST backend (see BackendServer): when a restaurant takes
 * orders. Time slots come from its opening hours (per order type: 0 take away, 1 delivery), less
 * its holidays, the lead time and the days ahead of its preferences, the cut-off of its time slot
 * settings and the orders a slot already holds; delivery is checked against its delivery areas.
 */
package be.weltedex.stub.backend

import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

const val ERROR_ORDER_INVALID_TIMESLOT = 7
const val ERROR_ORDER_OVERDUE_CUTOFF_TIME = 8
const val ERROR_INVALID_TIME_SLOT = 9

fun typeDisplay(type: Int?) = when (type) { 0 -> "Take away"; 1 -> "Delivery"; 2 -> "Group order"; else -> null }

/** The opening hours of one day for an order type (none when that type is switched off). */
fun openingRanges(ws: JsonObject, type: Int, date: LocalDate): List<JsonObject> =
    ws.objects("_opening_hours").filter { it.int("type") == type && it.flag("active") }
        .flatMap { it.objects("timeslots") }
        .filter { it.int("day_number") == date.dayOfWeek.value && it.int("status") == 1 }

fun isHoliday(ws: JsonObject, date: LocalDate): Boolean = ws.objects("_holidays").any {
    val start = parseDate(it.str("start_time"))
    val end = parseDate(it.str("end_time"))
    start != null && end != null && !date.isBefore(start) && !date.isAfter(end)
}

fun isOpen(ws: JsonObject, at: LocalDateTime): Boolean = !isHoliday(ws, at.toLocalDate()) && (0..1).any { type ->
    openingRanges(ws, type, at.toLocalDate()).any { range ->
        val start = parseTime(range.str("start_time"))
        val end = parseTime(range.str("end_time"))
        start != null && end != null && !at.toLocalTime().isBefore(start) && at.toLocalTime().isBefore(end)
    }
}

fun slotSetting(ws: JsonObject, type: Int): JsonObject? = ws.objects("_timeslot_settings").firstOrNull { it.int("type") == type }

private fun preference(ws: JsonObject, name: String, type: Int) =
    ws.obj("setting_preference")?.long((if (type == 1) "delivery_" else "takeout_") + name) ?: 0L

/** The last moment orders for that date are taken, when the cut-off applies to its day. */
fun cutOff(setting: JsonObject, date: LocalDate): LocalDateTime? {
    val days = setting.longs("max_days")
    if (!setting.flag("max_mode") || (days.isNotEmpty() && date.dayOfWeek.value.toLong() !in days)) return null
    val time = parseTime(setting.str("max_time")) ?: return null
    return date.minusDays((setting.long("max_before") ?: 0)).atTime(time)
}

/** The time slots of a date for an order type, each telling whether it can still be ordered for. */
fun Store.slots(ws: JsonObject, type: Int, date: LocalDate, now: LocalDateTime = LocalDateTime.now()): List<JsonObject> {
    val setting = slotSetting(ws, type) ?: return emptyList()
    if (isHoliday(ws, date)) return emptyList()
    val step = (setting.long("interval_slot") ?: 15).coerceAtLeast(5)
    val earliest = now.plusMinutes(preference(ws, "min_time", type))
    val lastDay = now.toLocalDate().plusDays(preference(ws, "day_order", type))
    val cutOff = cutOff(setting, date)
    val maxOrder = setting.int("order_per_slot") ?: 0
    val maxPrice = setting.num("max_price_per_slot") ?: 0.0
    return openingRanges(ws, type, date).flatMap { range ->
        val end = parseTime(range.str("end_time")) ?: LocalTime.MIDNIGHT
        generateSequence(parseTime(range.str("start_time"))) { time -> time.plusMinutes(step).takeIf { it.isAfter(time) } }
            .takeWhile { it.isBefore(end) }
            .map { time ->
                val taken = orders.filter {
                    it.long("workspace_id") == ws.long("id") && it.int("type") == type && it.int("status") != STATUS_CANCELLED &&
                        parseDateTime(it.str("date_time")) == date.atTime(time)
                }
                val price = taken.sumOf { it.num("total_price") ?: 0.0 }
                obj(
                    "id" to range["id"], "type" to type, "type_display" to typeDisplay(type),
                    "active" to (date.atTime(time).isAfter(earliest) && !date.isAfter(lastDay) &&
                        (cutOff == null || now.isBefore(cutOff)) &&
                        (maxOrder <= 0 || taken.size < maxOrder) && (maxPrice <= 0 || price < maxPrice)),
                    "time" to time, "max_order" to maxOrder, "max_price" to maxPrice, "date" to date,
                    "day_number" to date.dayOfWeek.value, "current_order" to taken.size, "current_price" to money(price),
                )
            }
    }.sortedBy { it.str("time") }
}

/** Rejects an order for a time that is no slot, a full or past one, or one past its cut-off. */
fun Store.checkSlot(ws: JsonObject, type: Int, at: LocalDateTime, amount: Double) {
    slotSetting(ws, type)?.let { setting ->
        cutOff(setting, at.toLocalDate())?.takeIf { !LocalDateTime.now().isBefore(it) }?.let {
            invalid("Orders for ${at.toLocalDate()} had to be placed before ${it.format(DATE_TIME)}.", ERROR_ORDER_OVERDUE_CUTOFF_TIME)
        }
    }
    val slot = slots(ws, type, at.toLocalDate()).firstOrNull { parseTime(it.str("time")) == at.toLocalTime() }
    val maxPrice = slot?.num("max_price") ?: 0.0
    if (slot == null || !slot.flag("active") || (maxPrice > 0 && (slot.num("current_price") ?: 0.0) + amount > maxPrice)) {
        invalid("The time slot ${at.format(DATE_TIME)} can't be chosen, please choose another one.", ERROR_INVALID_TIME_SLOT)
    }
}

/** Whether a product is sold at that moment: always, or within its own days and hours. */
fun availableAt(p: JsonObject, at: LocalDateTime): Boolean {
    val window = p.obj("_available")
    if (p.long("time_no_limit") == 1L || window == null) return true
    val from = parseTime(window.str("from")) ?: LocalTime.MIN
    val to = parseTime(window.str("to")) ?: LocalTime.MAX
    return at.dayOfWeek.value.toLong() in window.longs("days") && !at.toLocalTime().isBefore(from) && at.toLocalTime().isBefore(to)
}

/** Whether a product is sold on that day: always, or on one of its own days. */
fun availableOn(p: JsonObject, date: LocalDate): Boolean =
    p.long("time_no_limit") == 1L || p.obj("_available")?.let { date.dayOfWeek.value.toLong() in it.longs("days") } ?: true

/** The delivery areas that hold the point, nearest first. */
fun deliveryConditions(ws: JsonObject, lat: Double, lng: Double): List<JsonObject> {
    val km = distanceKm(ws, lat, lng)
    return ws.objects("setting_delivery_conditions")
        .filter { km >= (it.num("area_start") ?: 0.0) && km <= (it.num("area_end") ?: 0.0) }
        .sortedBy { it.num("area_start") }
}

fun Router.scheduleRoutes(store: Store) {
    get("workspaces/{workspaceId}/opening-hours") { store.workspace(it.pathId("workspaceId")).objects("_opening_hours") }
    get("workspaces/{workspaceId}/holiday-exceptions") { call ->
        store.workspace(call.pathId("workspaceId")).objects("_holidays")
            .filter { !(parseDate(it.str("end_time")) ?: LocalDate.MIN).isBefore(LocalDate.now()) }
    }
    get("workspaces/{workspaceId}/settings/preference") { store.workspace(it.pathId("workspaceId")).obj("setting_preference") }
    get("workspaces/{workspaceId}/timeslots") { call ->
        val ws = store.workspace(call.pathId("workspaceId"))
        val type = call.queryLong("type")?.toInt() ?: 0
        val date = parseDate(call.query("date")) ?: invalid("The date must be given as yyyy-MM-dd.")
        (slotSetting(ws, type) ?: obj()).merged("type_display" to typeDisplay(type), "timeslots" to store.slots(ws, type, date))
    }
    get("workspaces/{workspaceId}/timeslot-days") { call ->
        val ws = store.workspace(call.pathId("workspaceId"))
        val type = call.queryLong("type")?.toInt() ?: 0
        val today = LocalDate.now()
        (0..preference(ws, "day_order", type)).map { today.plusDays(it) }
            .associate { date -> date.toString() to store.slots(ws, type, date).any { it.flag("active") } }
    }
    get("workspaces/{workspaceId}/delivery-conditions") { call ->
        val ws = store.workspace(call.pathId("workspaceId"))
        deliveryConditions(ws, call.queryDouble("lat") ?: invalid("The address has no location."),
            call.queryDouble("lng") ?: invalid("The address has no location."))
    }
    get("workspaces/{workspaceId}/delivery-conditions/min") { call ->
        val ws = store.workspace(call.pathId("workspaceId"))
        deliveryConditions(ws, call.queryDouble("lat") ?: invalid("The address has no location."),
            call.queryDouble("lng") ?: invalid("The address has no location."))
            .minByOrNull { it.num("price_min") ?: 0.0 } ?: invalid("${ws.str("name")} does not deliver at this address.")
    }
    get("products/{productId}/validate-timeslot") { call ->
        availableAt(store.product(call.pathId("productId")) ?: notFound("Product not found."), LocalDateTime.now())
    }
    get("products/validate-timeslot") { call ->
        val date = parseDate(call.query("date")) ?: LocalDate.now()
        val time = parseTime(call.query("time"))
        // Without a time, the day alone: whether the product is sold on that day.
        call.ids().associate { id ->
            id.toString() to (store.product(id)?.let { if (time == null) availableOn(it, date) else availableAt(it, date.atTime(time)) } ?: false)
        }
    }
}
