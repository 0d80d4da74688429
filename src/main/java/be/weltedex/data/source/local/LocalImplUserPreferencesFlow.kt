package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

// Emits empty preferences when reading fails with an IOException; rethrows anything else.
suspend fun FlowCollector<Preferences>.handleUserPreferencesError(exception: Throwable) {
    if (exception is IOException) {
        val preferences = emptyPreferences()
        // Collectors receive empty preferences and fall back to their defaults instead of the flow
        // failing.
        emit(preferences)
    } else {
        throw exception
    }
}
