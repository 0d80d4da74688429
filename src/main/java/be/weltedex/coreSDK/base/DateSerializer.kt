package be.weltedex.coreSDK.base

import be.weltedex.coreSDK.extensions.FORMAT_YYYYMMDDHhMmSs
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads the server's dates: "yyyy-MM-dd HH:mm:ss", ISO local date-times, ISO date-times with an
 * offset (turned into the device's time zone) and plain dates (at midnight). Writes
 * "yyyy-MM-dd HH:mm:ss".
 */
object DateSerializer : KSerializer<LocalDateTime> {
    private val formatter = DateTimeFormatter.ofPattern(FORMAT_YYYYMMDDHhMmSs)

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("be.weltedex.LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        encoder.encodeString(value.format(formatter))
    }

    override fun deserialize(decoder: Decoder): LocalDateTime = parse(decoder.decodeString())

    private fun parse(text: String): LocalDateTime {
        val value = text.trim()
        val parsers = listOf<(String) -> LocalDateTime>(
            { LocalDateTime.parse(it, formatter) },
            { LocalDateTime.parse(it) },
            { OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() },
            { LocalDate.parse(it).atStartOfDay() },
        )
        for (parser in parsers) {
            try {
                return parser(value)
            } catch (e: DateTimeParseException) {
            }
        }
        throw SerializationException("Unknown date format: $text")
    }
}
