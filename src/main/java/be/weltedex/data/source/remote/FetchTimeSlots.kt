package be.weltedex.data.source.remote

import be.weltedex.coreSDK.extensions.textFormatRequest

import java.time.LocalDateTime

// Requests the time slots starting from the current date and time.
internal suspend fun RemoteImpl.fetchTimeSlots(
    workspaceId: Long?,
    orderMode: Int,
) = apiService.timeSlotOfDate(
    workspaceId,
    LocalDateTime.now().textFormatRequest(),
    orderMode,
)
