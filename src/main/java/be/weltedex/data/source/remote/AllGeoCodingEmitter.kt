package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.PlaceAutocomplete
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loading is emitted first, so collectors see it before the fetch starts. Emissions stay in the
 * collecting coroutine (a flow may not emit from another context).
 */
internal suspend fun FlowCollector<Resource<List<PlaceAutocomplete>?>>.emitAllGeoCoding(impl: RemoteImpl, latitude: Double?, longitude: Double?) {
    emit(Resource.Loading)
    impl.getAllGeoCoding(this, latitude, longitude)
}
