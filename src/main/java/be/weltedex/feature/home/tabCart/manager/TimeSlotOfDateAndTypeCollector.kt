/*
 * Turns each timeslot response into a new cart state. On loading it raises the loading flag. On
 * success it filters slots by the loader's delivery mode, drops past slots, computes the slots and
 * slices out the current page. On error it posts the message and ends loading.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.cart.CartTimeSlotRP
import kotlinx.coroutines.flow.FlowCollector

internal class TimeSlotOfDateAndTypeCollector(
    private val owner: TimeSlotOfDateAndTypeLoader
) : FlowCollector<Resource<CartTimeSlotRP>>{
    override suspend fun emit(value: Resource<CartTimeSlotRP>) {
        // The snapshot is read once, so every field not set in a branch keeps its value from
        // before this emission.
        val state = owner.vm.stateValue
        owner.vm._state.value = when (value) {
            is Resource.Loading -> state.copy(
                isLoading = true
            )

            is Resource.Success -> {
                // A success with no body only ends loading, and the earlier slot lists stay as
                // they were.
                if (value.data == null)
                    state.copy(
                        isLoading = false
                    )
                else {
                    val list =
                        owner.vm.getTimeSlotByType(
                            value.data?.timeslots,
                            owner.deliveryMode
                        )
                    // timeSlotsOrigin stores the list after past times are dropped, before the
                    // slots' active flags are worked out.
                    val listWithoutOldTime = owner.vm.removeTimeSlotBeforeNow(list, state)
                    val calculatedTimeSlot =
                        owner.vm.calculateTimeSlot(listWithoutOldTime, state)
                    // The page index already in state is reused, so only that page's contents are
                    // recomputed from the fresh slots.
                    val timeSlotOfCurrentPage =
                        owner.vm.getTimeSlotByPage(state.timeSlotPage, calculatedTimeSlot)
                    state.copy(
                        isLoading = false,
                        timeSlotsOrigin = listWithoutOldTime,
                        timeSlots = calculatedTimeSlot,
                        timeSlotsDisplay = timeSlotOfCurrentPage
                    )
                }
            }

            is Resource.Error -> {
                // The error text goes out through the view model's message via postValue, and the
                // timeslot lists are not cleared.
                owner.vm.message.postValue(value.message)
                state.copy(
                    isLoading = false
                )
            }
        }
    }
}
