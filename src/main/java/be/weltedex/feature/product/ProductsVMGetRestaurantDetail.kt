/*
 * Loads the restaurant for the current workspaceId together with its opening hours, and on success
 * copies both into the view model's fields and screen state.
 */
package be.weltedex.feature.product

import androidx.lifecycle.viewModelScope
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.isGroupOpeningEnable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

fun ProductsVM.getRestaurantDetail() {
    viewModelScope.launch {
        repository.getRestaurantDetailWithOpenTime(workspaceId).collect { response ->
            if (response is Resource.Success) {
                val res = response.data?.first
                val openingHoursData = response.data?.second
                // These fields are set before the null check, so they change even when no
                // restaurant came back.
                openingHours = openingHoursData
                isGroupOpeningEnable = res.isGroupOpeningEnable()

                // Loading and error emissions are ignored here.
                res?.let {
                    _state.value = stateValue.copy(
                        restaurantName = res.name, openingHours = openingHoursData,
                        photo = res.galleries?.firstOrNull()?.fullPath, latitude = res.lat, longitude = res.lng,
                        restaurant = res
                    )
                }
            }
        }
    }
}
