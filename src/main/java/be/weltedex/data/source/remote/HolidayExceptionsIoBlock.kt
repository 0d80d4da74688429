/*
 * Builds one WorkSpaceDateSettings from several remote requests and emits it once as Success.
 * Holiday data is always loaded first. Then a group order adds only the group details, while other
 * orders load preference settings, day time slots and cart time slots concurrently. All requests
 * are children of coroutineScope, so an exception thrown by one cancels the others and propagates
 * to the caller without any emit.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.workspace.WorkSpaceDateSettings
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun RemoteImpl.holidayExceptionsIo(
    collector: FlowCollector<Resource<WorkSpaceDateSettings>>,
    workspaceId: Long?,
    isGroupOrderMode: Boolean,
    orderMode: Int,
    groupOrderId: Long?,
) {
    coroutineScope {
        val holidayDeferred = async { holidayAsync(workspaceId) }

        // Awaiting right away means the holiday request finishes before any later request starts.
        val holidayResultArray = holidayDeferred.await()


        var resourceData = WorkSpaceDateSettings(
            holidayTime = holidayResultArray,
        )

        // Group orders only need the group details; otherwise preferences and time slots are loaded.
        if (isGroupOrderMode) {
            val groupDetailResult = async { groupDetailAsync(groupOrderId) }.await()

            resourceData = resourceData.copy(
                groupDetail = groupDetailResult,
            )
            collector.emit(Resource.Success(resourceData))
        } else {
            val timeSlotResult = async { preferenceSettingsAsync(workspaceId) }
            val daySpecialClosingDateExceptionResult = async { dayWithTimeSlotAsync(workspaceId, orderMode) }
            val specialClosingDateExceptionResult = async { timeSlotsAsync(workspaceId, orderMode) }

            val specialClosingDateExceptionData = specialClosingDateExceptionResult.await()
            val daySpecialClosingDateExceptionData = daySpecialClosingDateExceptionResult.await()
            val timeSlotData = timeSlotResult.await()

            // The local names differ from the calls: preferenceSettings comes from
            // preferenceSettingsAsync, cartTimeSlot from timeSlotsAsync, dayWithTimeSlot from
            // dayWithTimeSlotAsync.
            resourceData = resourceData.copy(
                preferenceSettings = timeSlotData,
                cartTimeSlot = specialClosingDateExceptionData,
                dayWithTimeSlot = daySpecialClosingDateExceptionData,
            )
            collector.emit(Resource.Success(resourceData))
        }
    }
}
