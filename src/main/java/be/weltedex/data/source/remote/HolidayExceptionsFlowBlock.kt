package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.workspace.WorkSpaceDateSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun RemoteImpl.holidayExceptionsFlow(
    collector: FlowCollector<Resource<WorkSpaceDateSettings>>,
    workspaceId: Long?,
    isGroupOrderMode: Boolean,
    orderMode: Int,
    groupOrderId: Long?,
) {
    // Loading is emitted on the collector's own context, before any request starts.
    collector.emit(Resource.Loading)

    // All requests below run on the IO dispatcher.
    withContext(Dispatchers.IO) {

        holidayExceptionsIo(collector, workspaceId, isGroupOrderMode, orderMode, groupOrderId)
    }
}
