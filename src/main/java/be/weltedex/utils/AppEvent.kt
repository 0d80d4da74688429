package be.weltedex.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's event bus, one for the whole app. loginEvent carries true when the server answered
 * 401 (the user must log in again) and null once that was handled; an emit never waits: a
 * subscriber still busy with an event gets the latest one next (its own reset to null included).
 * A part of the app publishes an AppState with stateChanged.emit; it waits until the listeners
 * registered through registerStateChanged have it.
 */
class AppEvent {
    val loginEvent = MutableSharedFlow<Boolean?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val stateChanged = MutableSharedFlow<AppState>()

    /**
     * Calls listener with each AppState from now on; returns only when the calling coroutine ends.
     */
    suspend fun registerStateChanged(listener: (AppState) -> Unit) {
        stateChanged.collect { listener(it) }
    }
}
