/*
 * Runs the second validation stage by sending the selected day, the selected time as a formatted
 * local time, and the cart's product ids. On success it moves pageIndex to the payment page;
 * otherwise it raises confirmation tag 2. It shares the isLoading flag, the message and the
 * confirmation pair with validateProductsDate.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.viewModelScope
import be.weltedex.coreSDK.extensions.formatToString
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.coreSDK.extensions.toLocalTime
import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal fun HomeTabCartVM.validateProductsTimeSLot() {
    viewModelScope.launch {
        val state = stateValue
        repository.validateProductsTimeSlot(
            date = state.daySelected.textFormatRequest(),
            time = state.timeSelected?.time?.toLocalTime()?.formatToString(),
            productIds = cartDetail?.cartItems?.map { it.products.id }?.toLongArray()
        ).collect {
            when (it) {
                Resource.Loading -> {
                    _state.value = stateValue.copy(isLoading = true)
                }

                is Resource.Success -> {
                    if (isValidate(it.data)) {
                        // No event is raised on success, but the confirmation pair is still reset
                        // to 0 below.
                        pageIndex = HomeTabCartFragment.PAGE_PAYMENT
                    } else {
                        // Tag 2 marks a failed date-and-time check, unlike tag 1 from
                        // validateProductsDate.
                        _showConfirmDateTimeSlot.value = 2.to(it.data)
                    }
                    _state.value = stateValue.copy(isLoading = false)
                    // Clear the one-shot confirmation event shortly after it was emitted
                    delay(200)
                    _showConfirmDateTimeSlot.value = 0.to(null)
                }

                is Resource.Error -> {
                    message.postValue(it.message)
                    // isLoading is cleared before the delay, so only the message stays set for the
                    // 200 ms.
                    _state.value = stateValue.copy(isLoading = false)
                    delay(200)
                    message.postValue(null)
                }
            }
        }
    }
}
