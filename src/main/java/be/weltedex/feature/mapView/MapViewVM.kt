/*
 * Turns the repository's current-location stream into map state and builds restaurant markers with
 * a pin icon for the map. fetchLocation sets success or failure state for each location emitted.
 * createMapMarker renders the pin drawable to a bitmap on Dispatchers.Default for each located
 * restaurant. It hands each marker to the caller's callback from viewModelScope.
 */
package be.weltedex.feature.mapView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.source.repository.Repository

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MapViewVM(
    private val repository: Repository,
    @ApplicationContext private val context: Context
) : BaseStateVM<MapViewState>(MapViewState.Idle) {


    fun fetchLocation() {
        viewModelScope.launch {
            // Every emission replaces the state, so a later failed fix overrides an earlier
            // success; a null location counts as failure.
            repository.getCurrentLocation().collect { location ->
                if (location != null && location.existLocation()) {
                    // The non-null assertions rely on existLocation() having ruled out missing
                    // coordinates.
                    val latLng = LatLng(location.latitude!!, location.longitude!!)
                    _state.value = MapViewState.GetLocationSuccess(latLng)
                } else {
                    _state.value = MapViewState.GetLocationFailed()
                }
            }
        }
    }


    /**
     * Hands [onMarker] one marker, with the pin icon, for each restaurant that has a location.
     */
    fun createMapMarker(restaurants : List<Restaurant>?, onMarker: (MarkerOptions) -> Unit) {
        restaurants?.let {
            viewModelScope.launch {
                it.forEach { restaurant ->
                    val location = restaurant.getLocation() ?: return@forEach
                    // A fresh icon flow is built and rendered once per restaurant; if it emits
                    // nothing, that restaurant gets no marker.
                    getBitmapDescriptorFromVector().collect { icon ->
                        onMarker(MarkerOptions().position(location).title(restaurant.name).icon(icon))
                    }
                }

            }
        }


    }

    private suspend fun getBitmapDescriptorFromVector(): Flow<BitmapDescriptor> = flow<BitmapDescriptor> {
        // A missing drawable ends the flow without emitting, so callers silently get no icon.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_map_pin) ?: return@flow

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds match the bitmap, so the drawable fills it at its intrinsic size.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // flowOn moves only the rendering to Default; collection, and thus onMarker, stays on
        // viewModelScope's main dispatcher.
        emit(BitmapDescriptorFactory.fromBitmap(bitmap))
    }.flowOn(Dispatchers.Default)
}
