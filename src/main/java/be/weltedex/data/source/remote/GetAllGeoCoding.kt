/*
 * Reverse-geocodes a latitude and longitude through apiService and emits the outcome to the given
 * collector. A status other than "OK" emits an Error with the response's message and stops.
 * Otherwise it keeps results whose address components include a street_number or street_address
 * type, falling back to all results. It emits them as PlaceAutocomplete entries flagged as the
 * current location.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.PlaceAutocomplete
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reverse-geocodes the coordinates, preferring results that carry a street number or street address
 */
suspend fun RemoteImpl.getAllGeoCoding(
    runtimeData: FlowCollector<Resource<List<PlaceAutocomplete>?>>,
    latitude: Double?,
    longitude: Double?
) {
    coroutineScope {
        async {
            // A null coordinate is written into the latlng string as the text "null".
            apiService.getGeoCoding(
                latlng = "$latitude,$longitude",
                key = "YOUR_GOOGLE_API_KEY",
            )
        }
    }.await().let { geoCoding ->
        if (geoCoding.status == "OK") {
            // Falls back to all results when results is null or no result has a street component.
            geoCoding.results?.filter { result ->
                result.addressComponents?.flatMap { it.types ?: emptyList() }.orEmpty().let {
                    // Types are pooled across all of a result's components, so any single
                    // component with either type qualifies the result.
                    it.contains("street_number") || it.contains("street_address")
                }
            }?.takeIf { it.isNotEmpty() } ?: geoCoding.results
        } else {
            runtimeData.emit(Resource.Error(message = geoCoding.errorMessage))
            // Returning here prevents the Success emission below from also running.
            return
        }
    }?.map {
        // The safe call maps nothing when results is null, so Success then carries null.
        PlaceAutocomplete(
            placeId = it.placeId,
            latitude = it.geometry?.location?.lat,
            longitude = it.geometry?.location?.lng,
            fullText = it.formattedAddress,
            isCurrentLocation = true
        )
    }.also {
        // Success is emitted even for an empty list.
        runtimeData.emit(Resource.Success(it))
    }
}
