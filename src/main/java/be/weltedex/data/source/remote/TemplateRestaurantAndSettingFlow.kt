/*
 * Emits Loading on the caller's context first, then runs the combined fetch on the IO dispatcher,
 * where the result triple is emitted.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun RemoteImpl.emitTemplateRestaurantAndSetting(
    workspaceId: Long?,
    flowCollector: FlowCollector<Resource<Triple<Restaurant?, WorkSpaceTemplateSetting?, List<*>?>>>
) {
    // Loading comes first, so collectors see it before any request starts.
    flowCollector.emit(Resource.Loading)
    withContext(Dispatchers.IO) {
        collectRestaurantAndSetting(workspaceId = workspaceId, flowCollector = flowCollector)
    }
}
