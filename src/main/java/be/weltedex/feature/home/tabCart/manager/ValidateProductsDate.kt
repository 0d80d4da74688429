/*
 * Checks the selected day against the cart's products. If the check passes, it hands off to the
 * time-slot check in validateProductsTimeSLot. If it fails, it raises a confirmation event tagged
 * 1, which resets to 0 after 200 ms.
 */
package be.weltedex.feature.home.tabCart.manager

import androidx.lifecycle.viewModelScope
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal fun HomeTabCartVM.validateProductsDate() {
    viewModelScope.launch {
        val state = stateValue
        // Only the date is sent here, with no time; productIds is null when cartDetail or its
        // cartItems are null.
        repository.validateProductsTimeSlot(
            date = state.daySelected.textFormatRequest(),
            productIds = cartDetail?.cartItems?.map { it.products.id }?.toLongArray()
        ).collect {
            when (it) {
                Resource.Loading -> {
                    _state.value = stateValue.copy(isLoading = true)
                }

                is Resource.Success -> {
                    if (isValidate(it.data)) {
                        // Passing the date check chains into the second stage, which repeats the
                        // request with the selected time added.
                        validateProductsTimeSLot()
                    } else {
                        // Tag 1 marks a failed date check, so observers can tell it apart from tag
                        // 2, which the time-slot stage uses.
                        _showConfirmDateTimeSlot.value = 1.to(it.data)
                    }
                    _state.value = stateValue.copy(isLoading = false)
                    // Clear the one-shot confirmation event shortly after it was emitted
                    delay(200)
                    _showConfirmDateTimeSlot.value = 0.to(null)
                }

                is Resource.Error -> {
                    message.postValue(it.message)
                    _state.value = stateValue.copy(isLoading = false)
                    delay(200)
                    // Resets the message to null 200 ms after posting it, mirroring the reset of
                    // the confirmation pair.
                    message.postValue(null)
                }
            }
        }
    }
}
