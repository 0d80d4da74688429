/*
 * Declares one callback that asks its implementer to request location permission.
 */
package be.weltedex.ui

interface IEventListener {
    fun requestLocationPermission()
}
