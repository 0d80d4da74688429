package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.workspace.WorkSpaceDateSettings
import kotlinx.coroutines.flow.FlowCollector

suspend fun RemoteImpl.holidayExceptionsFlow(
    collector: FlowCollector<Resource<WorkSpaceDateSettings>>,
    workspaceId: Long?,
    isGroupOrderMode: Boolean,
    orderMode: Int,
    groupOrderId: Long?,
) {
    // Loading is emitted on the collector's own context, before any request starts.
    collector.emit(Resource.Loading)

    // The requests below run in the collecting coroutine, which RemoteImpl puts on IO.
    holidayExceptionsIo(collector, workspaceId, isGroupOrderMode, orderMode, groupOrderId)
}
