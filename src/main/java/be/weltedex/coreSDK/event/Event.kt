/*
 * Sealed event type whose single case pairs a string key with typed data.
 */
package be.weltedex.coreSDK.event

sealed class Event {
    data class Data<T> (val key: String, val data: T) : Event()
}
