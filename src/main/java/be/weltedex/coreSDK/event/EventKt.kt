/*
 * Adds a key extension on Event, read through a cast to Event.Data.
 */
@file:JvmName("EventKt")

package be.weltedex.coreSDK.event

val Event.key get() = (this as Event.Data<*>).key
