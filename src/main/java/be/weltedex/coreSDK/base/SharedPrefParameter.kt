package be.weltedex.coreSDK.base

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPrefersManager's properties, each stored under its key; setting null removes the key.
 */
class SharedPrefParameter(private val key: String, private val prefs: SharedPreferences) :
    ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(key, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }
}

class SharedPrefBooleanParameter(private val key: String, private val prefs: SharedPreferences) :
    ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = prefs.getBoolean(key, false)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}

class SharedPrefLongParameter(
    private val key: String,
    private val prefs: SharedPreferences,
    private val default: Long = 0,
) : ReadWriteProperty<Any, Long> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long = prefs.getLong(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
