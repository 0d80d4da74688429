package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences
import be.weltedex.data.model.PlaceAutocomplete
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Emits the stored selected location, or null when none is saved.
class SelectedLocationFlow(
    private val sourceFlow: Flow<Preferences>,
    val impl: LocalImpl
) : Flow<PlaceAutocomplete?> by sourceFlow.map({ prefs ->
    prefs[PreferencesKeys.SELECTED_LOCATION]?.let { json ->
    impl.jsonConverter.decodeFromString(PlaceAutocomplete.serializer(), json)
}
})
