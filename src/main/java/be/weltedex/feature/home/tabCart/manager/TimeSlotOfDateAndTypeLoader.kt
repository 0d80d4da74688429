/*
 * Requests order timeslots for one workspace, date and delivery mode, then feeds each result to
 * TimeSlotOfDateAndTypeCollector.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.extensions.textFormatRequest
import java.time.LocalDate

internal class TimeSlotOfDateAndTypeLoader(
    val vm: HomeTabCartVM,
    val workspaceId: Long?,
    val date: LocalDate,
    val deliveryMode: Int?,
) {
    suspend fun load() {
        // A null delivery mode is sent as 0, yet the collector filters with the raw nullable
        // value.
        vm.repository.getOrderTimeSlot(workspaceId, date.textFormatRequest(), deliveryMode ?: 0).collect(
            TimeSlotOfDateAndTypeCollector(this)
        )
    }
}
