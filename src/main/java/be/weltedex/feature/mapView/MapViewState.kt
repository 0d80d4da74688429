package be.weltedex.feature.mapView

import com.google.android.gms.maps.model.LatLng

/**
 * The map screen's state: the user's stored location once it is read, or that there is none.
 */
sealed class MapViewState {
    object Idle : MapViewState()
    data class GetLocationSuccess(val latLng: LatLng) : MapViewState()
    class GetLocationFailed : MapViewState()
}
