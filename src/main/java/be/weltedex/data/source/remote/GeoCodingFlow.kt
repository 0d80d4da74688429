/*
 * Reverse-geocodes a coordinate pair into one PlaceAutocomplete. It emits Loading first, then an
 * Error when the status is not OK, or else a Success holding the chosen result, or null if none.
 * Work runs on the IO dispatcher through flowOn.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.PlaceAutocomplete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun RemoteImpl.getGeoCoding(latitude: Double?, longitude: Double?): Flow<Resource<PlaceAutocomplete?>> = flow {
    emit(Resource.Loading)

    coroutineScope {
        val geoAsync = async {
            // Coordinates are joined as "lat,lng", and a null value prints as the text null, e.g.
            // "50.8,null".
            apiService.getGeoCoding(
                latlng = "$latitude,$longitude", key = "YOUR_GOOGLE_MAPS_API_KEY"
            )
        }

        val response = geoAsync.await()

        // Any status other than OK ends the block after the Error, so no Success follows.
        if (response.status != "OK") {
            emit(Resource.Error(message = response.errorMessage))
            return@coroutineScope
        }

        // Prefer a result that resolves to a street address, else take the first one
        val result = response.results?.filter { result ->
            val types = result.addressComponents?.flatMap { addressComponent ->
                addressComponent.types ?: listOf()
            } ?: listOf()

            // Types from all address components of one result are pooled, so one component with
            // street_number is enough.
            types.contains("street_number") || types.contains("street_address")
        }?.firstOrNull() ?: response.results?.firstOrNull()

        if (result != null) {
            val placeId = result.placeId
            val latitude = result.geometry?.location?.lat
            val longitude = result.geometry?.location?.lng
            val description = result.formattedAddress

            // Coordinates come from the result geometry, not the input values.
            emit(
                Resource.Success(
                    PlaceAutocomplete(
                        placeId = placeId,
                        fullText = description,
                        latitude = latitude,
                        longitude = longitude,
                        isCurrentLocation = true
                    )
                )
            )
        } else {
            // An empty or missing results list yields Success(null), not an Error.
            emit(Resource.Success(null))
        }
    }
}.flowOn(Dispatchers.IO)
