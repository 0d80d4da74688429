package be.weltedex.utils

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's event bus, one for the whole app. loginEvent carries true when the server answered
 * 401 (the user must log in again) and null once that was handled; an emit waits for its
 * subscribers.
 */
class AppEvent {
    val loginEvent = MutableSharedFlow<Boolean?>()

    private val stateChanged = MutableSharedFlow<AppState>()

    /**
     * Calls listener with each AppState from now on; returns only when the calling coroutine ends.
     */
    suspend fun registerStateChanged(listener: (AppState) -> Unit) {
        stateChanged.collect { listener(it) }
    }
}
