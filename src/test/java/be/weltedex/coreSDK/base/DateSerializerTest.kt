/*
 * Checks DateSerializer through kotlinx.serialization Json: which date texts decode into a
 * LocalDateTime, what text encoding gives, and that other formats fail.
 */
package be.weltedex.coreSDK.base

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The server's dates (created_at, sent_time, expired_at ...).
 */
class DateSerializerTest {
    private fun decode(text: String) = Json.decodeFromString(DateSerializer, "\"$text\"")

    @Test
    fun parsesTheServerFormats() {
        val expected = LocalDateTime.of(2023, 5, 10, 14, 30, 5)
        assertEquals(expected, decode("2023-05-10 14:30:05"))
        assertEquals(expected, decode("2023-05-10T14:30:05"))
        assertEquals(LocalDateTime.of(2023, 5, 10, 0, 0), decode("2023-05-10"))
        // A UTC instant is turned into local time in the machine's zone, so the expected value is
        // computed the same way rather than written out.
        val utc = "2023-05-10T12:30:05.000000Z"
        assertEquals(
            OffsetDateTime.parse(utc).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime(),
            decode(utc)
        )
    }

    @Test
    fun writesWhatItReads() {
        val date = LocalDateTime.of(2023, 5, 10, 14, 30, 5)
        val text = Json.encodeToString(DateSerializer, date)
        // Encoding uses the space-separated form, and decoding that text gives back the same
        // value.
        assertEquals("\"2023-05-10 14:30:05\"", text)
        assertEquals(date, Json.decodeFromString(DateSerializer, text))
    }

    @Test(expected = SerializationException::class)
    fun rejectsOtherText() {
        decode("10/05/2023")
    }
}
