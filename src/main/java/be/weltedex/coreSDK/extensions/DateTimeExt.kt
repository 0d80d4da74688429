/*
 * Extension helpers convert between text, java.time values, Calendar and epoch milliseconds, with
 * the constants above as their default patterns. Formatting helpers return an empty string for a
 * null receiver. Parsing helpers handle failure in one of three ways: they return false, return
 * null, or fall back to the current date or time. The UTC and millisecond helpers shift wall-clock
 * values between the system zone and UTC.
 */
package be.weltedex.coreSDK.extensions

import com.blankj.utilcode.util.LogUtils
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Locale

const val FORMAT_EEEddMMMMyyyy = "EEE dd MMMM yyyy"
const val FORMAT_HhAPm = "HH a"
const val FORMAT_HhMma = "hh:mm a"
const val FORMAT_HhMm = "HH:mm"
const val FORMAT_HhMmSs = "HH:mm:ss"
const val FORMAT_YYYYMMDD = "yyyy-MM-dd"
const val FORMAT_DDMMYYYY = "dd/MM/yyyy"
const val FORMAT_YYYYMMDDHhMmSs = "yyyy-MM-dd HH:mm:ss"


/**
 * The formatter uses the device's default locale, so pattern letters for day and month names
 * follow that locale.
 */
fun LocalDateTime?.textFormatRequest(formatPattern: String = FORMAT_YYYYMMDD): String = this?.run {
    this.format(DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault()))
} ?: ""
fun LocalDate?.textFormatRequest(formatPattern: String = FORMAT_YYYYMMDD): String = this?.run {
    this.format(DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault()))
} ?: ""

fun LocalDate?.textFormatDisplay(formatPattern: String = FORMAT_DDMMYYYY): String = this?.run {
    this.format(DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault()))
} ?: ""

fun Calendar?.textFormatDisplay(formatPattern: String = FORMAT_DDMMYYYY): String = this?.run {
    SimpleDateFormat(formatPattern, Locale.getDefault()).format(this.time)
} ?: ""

/**
 * Only the outcome of parsing matters; any DateTimeParseException and a null receiver both give
 * false.
 */
fun String?.canToDate(formatPattern: String = FORMAT_YYYYMMDD): Boolean {
    if (this == null) return false
    return try {
        LocalDate.parse(this, DateTimeFormatter.ofPattern(formatPattern))
        true
    } catch (e: DateTimeParseException) {
        false
    }
}

fun String?.canToTime(formatPattern: String = FORMAT_HhMmSs): Boolean {
    if (this == null) return false
    return try {

        LocalTime.parse(this, DateTimeFormatter.ofPattern(formatPattern))
        true
    } catch (e: DateTimeParseException) {
        false
    }
}

/**
 * Parsing goes through toLocalTime, which logs a failure and returns null, so a bad or null input
 * yields "". With the default patterns, "14:05:30" becomes "14:05".
 */
fun String?.textTimeFormatDisplay(inputPattern: String = FORMAT_HhMmSs, showPattern: String = FORMAT_HhMm): String {

    return try {
        this?.run {
            this.toLocalTime(inputPattern)
                ?.format(DateTimeFormatter.ofPattern(showPattern, Locale.getDefault()))
                .orEmpty()
        }.orEmpty()
    } catch (e: DateTimeParseException) {
        ""
    }
}


/**
 * Null or unparseable input silently yields today's date, so callers cannot tell a fallback from a
 * real parse.
 */
fun String?.toDate(formatPattern: String = FORMAT_YYYYMMDD): LocalDate {
    return this?.run {
        try {
            LocalDate.parse(
                    this,
                    DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault())
            )
        } catch (e: DateTimeParseException) {
            LocalDate.now()
        }
    } ?: LocalDate.now()
}

fun String?.toDateTime(formatPattern: String = FORMAT_YYYYMMDDHhMmSs): LocalDateTime {
    return this?.run {
        try {
            LocalDateTime.parse(
                    this,
                    DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault())
            )
        } catch (e: DateTimeParseException) {
            LocalDateTime.now()
        }
    } ?: LocalDateTime.now()
}


fun LocalDateTime?.textFormatDisplay(formatPattern: String = FORMAT_DDMMYYYY): String =
        this?.run { this.format(DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault())) } ?: ""

/**
 * Reads the value as wall time in the system zone and returns the matching UTC wall time; at
 * offset +02:00, 10:00 becomes 08:00.
 */
fun LocalDateTime.toUTC() =
        this.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime()

/**
 * Does the opposite shift of toUTC: UTC wall time becomes system-zone wall time, so at +02:00,
 * 08:00 becomes 10:00.
 */
fun LocalDateTime.fromUTC() =
        this.atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()


/**
 * The value is taken as already being UTC, with no zone shift, so local times need toUTC first.
 */
fun LocalDateTime.toMillisecond() = this.atZone(ZoneOffset.UTC).toInstant().toEpochMilli()

/**
 * Converts in the system zone, while LocalDate.toMillisecond uses UTC midnight; at offset -05:00,
 * UTC midnight maps to 19:00 on the previous day.
 */
fun Long.toDate(): LocalDate {
    return Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()
}

fun LocalDate.toMillisecond() = this.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()


/**
 * Returns null on a null receiver or a failed parse; the parse uses no explicit locale.
 */
fun String?.toLocalTime(formatPattern: String = FORMAT_HhMmSs): LocalTime? {
    return this?.run {
        try {

            LocalTime.parse(this, DateTimeFormatter.ofPattern(formatPattern))

        } catch (e: DateTimeParseException) {
            LogUtils.e(e)
            null
        }
    }
}


/**
 * Reads the Calendar's instant in the system zone; a null receiver gives the current time.
 */
fun Calendar?.toLocalTime(formatPattern: String = FORMAT_HhMmSs): LocalTime {
    return this?.run {
        LocalDateTime.ofInstant(this.time.toInstant(), ZoneId.systemDefault())
                .toLocalTime()
    } ?: LocalTime.now()
}

fun Calendar?.toLocalDateTime(formatPattern: String = FORMAT_HhMmSs): LocalDateTime {
    return this?.run {
        LocalDateTime.ofInstant(this.time.toInstant(), ZoneId.systemDefault())
    } ?: LocalDateTime.now()
}

/**
 * A null receiver gives an empty string.
 */
fun LocalTime?.formatToString(formatPattern: String = FORMAT_HhMm): String {
    return this?.run {
        try {
            this.format(DateTimeFormatter.ofPattern(formatPattern))
        } catch (e: DateTimeParseException) {
            ""
        }
    } ?: ""

}
