package be.weltedex.data.source.local

import androidx.datastore.preferences.core.Preferences
import be.weltedex.data.model.response.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Emits the stored user, or null when none is saved.
class UserFlow(
    private val sourceFlow: Flow<Preferences>,
    val impl: LocalImpl
) : Flow<User?> by sourceFlow.map({ prefs -> prefs[PreferencesKeys.USER_DETAIL]?.let { json ->
    impl.jsonConverter.decodeFromString(User.serializer(), json)
} })
