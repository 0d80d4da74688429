/*
 * Emits Loading to the collector first, then runs the restaurant detail loader on the IO
 * dispatcher, which emits the combined result to the same collector.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

suspend fun RemoteImpl.templateRestaurantDetailFlow(
    flowCollector: FlowCollector<Resource<Pair<Restaurant?, WorkSpaceTemplateSetting?>>>
) {
    flowCollector.emit(Resource.Loading)
    // The loader is an extension on CoroutineScope, so the withContext block gives its async calls
    // the scope they run in.
    withContext(Dispatchers.IO) {
        templateRestaurantDetailLoader(remoteImpl = this@templateRestaurantDetailFlow, flowCollector = flowCollector)
    }
}
