/*
 * Converts a nullable LocalDateTime to a Gson JSON string for Room storage and back, mapping null
 * to null both ways.
 */
package be.weltedex.background.room.typeConverter

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.time.LocalDateTime

object TimestampConverter {
    @TypeConverter
    fun convertLocalDateToString(time: LocalDateTime?): String? =
        if (time != null) Gson().toJson(time) else null

    @TypeConverter
    fun convertStringToLocalDateTime(s: String?): LocalDateTime? {
        // The TypeToken gives Gson the target type that fromJson builds.
        val type = object : TypeToken<LocalDateTime>() {}.type
        return if (s != null) Gson().fromJson(s, type) else null
    }
}
