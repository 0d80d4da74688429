package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.PlaceAutocomplete
import kotlinx.coroutines.flow.Flow

/**
 * Reverse geocoding of a point into addresses.
 */
interface GooglePlaceApis {
    /** The best address at the point: a street address when there is one. */
    fun getGeoCoding(latitude: Double?, longitude: Double?): Flow<Resource<PlaceAutocomplete?>>

    /** The street addresses at the point. */
    fun getAllGeoCoding(latitude: Double?, longitude: Double?): Flow<Resource<List<PlaceAutocomplete>?>>
}
