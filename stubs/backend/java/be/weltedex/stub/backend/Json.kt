/*
 * Part of the stand-in for the app's REST backend (see BackendServer): reading and writing the
 * JSON of the seed file and of the answers, with kotlinx.serialization's JsonElement API.
 */
package be.weltedex.stub.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/** One thing the stand-in keeps (a user, an order ...): its JSON fields; a name starting with "_" is never sent. */
typealias Rec = MutableMap<String, JsonElement>

fun JsonElement?.text(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
fun Map<String, JsonElement>.str(key: String): String? = this[key].text()
fun Map<String, JsonElement>.num(key: String): Double? = str(key)?.toDoubleOrNull()
fun Map<String, JsonElement>.long(key: String): Long? = num(key)?.toLong()
fun Map<String, JsonElement>.int(key: String): Int? = num(key)?.toInt()
fun Map<String, JsonElement>.flag(key: String): Boolean = str(key).let { it == "true" || it == "1" }
fun Map<String, JsonElement>.obj(key: String): JsonObject? = this[key] as? JsonObject
fun Map<String, JsonElement>.objects(key: String): List<JsonObject> =
    (this[key] as? JsonArray)?.filterIsInstance<JsonObject>() ?: emptyList()
fun Map<String, JsonElement>.longs(key: String): List<Long> =
    (this[key] as? JsonArray)?.mapNotNull { it.text()?.toDoubleOrNull()?.toLong() } ?: emptyList()

/** The fields the app sees. */
fun Map<String, JsonElement>.out(): JsonObject = JsonObject(filterKeys { !it.startsWith("_") })

/** The fields the app sees, with some added or replaced. */
fun Map<String, JsonElement>.merged(vararg fields: Pair<String, Any?>): JsonObject =
    JsonObject(filterKeys { !it.startsWith("_") } + fields.associate { it.first to json(it.second) })

fun JsonObject.record(): Rec = toMutableMap()

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is String -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(value.map { json(it) })
    is LocalDateTime -> JsonPrimitive(value.format(DATE_TIME))
    is LocalDate -> JsonPrimitive(value.toString())
    is LocalTime -> JsonPrimitive(value.format(TIME))
    else -> JsonPrimitive(value.toString())
}

fun obj(vararg fields: Pair<String, Any?>): JsonObject = JsonObject(fields.associate { it.first to json(it.second) })

fun money(value: Double): Double = Math.round(value * 100) / 100.0

val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

fun parseDate(text: String?): LocalDate? = text?.let { runCatching { LocalDate.parse(it.trim().take(10)) }.getOrNull() }
fun parseTime(text: String?): LocalTime? = text?.trim()?.let { runCatching { LocalTime.parse(it) }.getOrNull() }
fun parseDateTime(text: String?): LocalDateTime? =
    text?.let { runCatching { LocalDateTime.parse(it.trim(), DATE_TIME) }.getOrNull() }
