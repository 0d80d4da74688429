/*
 * Loads a restaurant's detail and opening times, and mirrors each emitted resource into the view
 * model: a loading flag while pending; on success the detail, the opening-hour flags and possibly
 * a group-order popup; on error a posted message.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.isGroupOpeningEnable
import be.weltedex.data.model.response.workspace.isDeliveryOpening
import be.weltedex.data.model.response.workspace.isTakeAwayOpening

internal suspend fun HomeTabCartVM.checkRestaurantIsClosed(restaurantId: Long) {
    repository.getRestaurantDetailWithOpenTime(restaurantId).collect { resource ->
        when (resource) {
            is Resource.Loading -> _state.value = stateValue.copy(isLoading = true)
            is Resource.Success -> {
                val restaurantDetail = resource.data?.first

                val openTimes = resource.data?.second

                val isOpenGroupOrder = restaurantDetail.isGroupOpeningEnable()

                // The opening-hour triple is emitted only when opening times are present. Its
                // third flag repeats the group-order check made above.
                openTimes?.let {
                    _openingHour.emit(
                        Triple(
                            it.isTakeAwayOpening(),
                            it.isDeliveryOpening(),
                            restaurantDetail.isGroupOpeningEnable()
                        )
                    )
                }

                _restaurantDetail = restaurantDetail
                _state.value = stateValue.copy(isLoading = false)

                // The popup is set only when group ordering is enabled. Otherwise its previous
                // value stays as it was.
                if (isOpenGroupOrder)
                    _popupGroupOrderShow.value = Pair(isOpenGroupOrder, openTimes)
            }
            is Resource.Error -> {
                message.postValue(resource.message)
                _state.value = stateValue.copy(isLoading = false)
            }
            else -> {}
        }
    }
}
