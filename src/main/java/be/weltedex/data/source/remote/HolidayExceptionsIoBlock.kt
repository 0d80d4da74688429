package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.workspace.WorkSpaceDateSettings
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun RemoteImpl.holidayExceptionsIo(
    collector: FlowCollector<Resource<out Any>>,
    workspaceId: Long?,
    isGroupOrderMode: Boolean,
) {
    // If any child request fails, the scope cancels the other requests and rethrows.
    coroutineScope {
        val holidayDeferred = async { holidayAsync() }

        // Awaited before branching, so both kinds of result carry the holiday data.
        val holidayResultArray = holidayDeferred.await()


        var resourceData = WorkSpaceDateSettings(
            haveClosingDateException = holidayResultArray,
        )

        // Group orders only need the group details; otherwise preferences and time slots are loaded.
        if (isGroupOrderMode) {
            // Started and awaited at once, so this runs sequentially after the holiday request.
            val groupDetailResult = async { groupDetailAsync() }.await()

            resourceData = resourceData.copy(
                groupOrderDetail = groupDetailResult,
            )
            // Each call emits exactly one Success.
            collector.emit(Resource.Success(resourceData))
        } else {
            // These three requests run concurrently, so the total wait is roughly the slowest one.
            val timeSlotResult = async { preferenceSettingsAsync() }
            val daySpecialClosingDateExceptionResult = async { dayWithTimeSlotAsync() }
            val specialClosingDateExceptionResult = async { timeSlotsAsync() }

            val specialClosingDateExceptionData = specialClosingDateExceptionResult.await()
            val daySpecialClosingDateExceptionData = daySpecialClosingDateExceptionResult.await()
            val timeSlotData = timeSlotResult.await()

            resourceData = resourceData.copy(
                workspacePreference = timeSlotData,
                specialClosingDateException = specialClosingDateExceptionData,
                daySpecialClosingDateException = daySpecialClosingDateExceptionData,
            )
            collector.emit(Resource.Success(resourceData))
        }
    }
}
