package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.PlaceAutocomplete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Loading is emitted before the switch to the IO dispatcher, so collectors see it before the fetch
 * starts.
 */
internal suspend fun FlowCollector<Resource<List<PlaceAutocomplete>?>>.emitAllGeoCoding(impl: RemoteImpl, latitude: Double?, longitude: Double?) {
    emit(Resource.Loading)
    withContext(Dispatchers.IO) {
        impl.getAllGeoCoding(this@emitAllGeoCoding, latitude, longitude)
    }
}
