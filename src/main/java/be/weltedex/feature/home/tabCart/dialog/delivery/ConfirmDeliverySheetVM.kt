/*
 * View model for a delivery confirmation sheet that offers two candidate places, the user's saved
 * address and a chosen place, plus an index that picks between them. When it is created it waits
 * briefly, loads the user, recent searches and current location concurrently, and then fills the
 * state. A second coroutine keeps replacing the chosen place with each non-null location the
 * repository reports as selected.
 */
package be.weltedex.feature.home.tabCart.dialog.delivery

import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.utils.location.GpsUtils
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.toPlaceAutocomplete
import be.weltedex.data.source.repository.Repository
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ConfirmDeliverySheetVM(private val repository: Repository) :
    BaseStateVM<ConfirmDeliverySheetState>(ConfirmDeliverySheetState()) {

    /**
     * Reading this before an index has been stored throws, because the getter asserts non-null.
     */
    var selectionIndex: Int
        get() = stateValue.selectionIndex!!
        set(value) {
            _state.value = stateValue.copy(selectionIndex = value)
        }

    /**
     * Index 0 gives the saved user address and 1 gives the chosen place; any other index gives
     * null.
     */
    val placeBySelection: PlaceAutocomplete?
        get() = when (selectionIndex) {
            0 -> stateValue.userPlace
            1 -> stateValue.place
            else -> null
        }

    init {
        viewModelScope.launch {
            delay(350)
            // The three reads run in parallel, and each takes only the first emission of its flow.
            val userDeferred = async { repository.getUser().first() }
            val lastSearchDeferred = async { repository.getListSearchAddress().first() }
            val currentLocationDeferred = async { repository.getCurrentLocation().first() }
            val user = userDeferred.await()
            val lastSearch = lastSearchDeferred.await()
            val currentLocation = currentLocationDeferred.await()

            // With location permission, prefer the latest searched address, else the current location;
            // without it, fall back to the user's saved address.
            val selectedLocation = if (GpsUtils.isLocationGranted()) {
                lastSearch.firstOrNull()?.toPlaceAutocomplete() ?: currentLocation
            } else if (user != null) {
                PlaceAutocomplete(fullText = user.address, latitude = user.lat, longitude = user.lng)
            } else null

            // This place is built even when user is null, so all three of its fields are then
            // null.
            val userPlace = PlaceAutocomplete(fullText = user?.address, latitude = user?.lat, longitude = user?.lng)

            _state.value = stateValue.copy(
                user = user,
                place = selectedLocation,
                userPlace = userPlace
            )
        }

        viewModelScope.launch {
            repository.getSelectedLocation().collect {
                // Null emissions are skipped, so the place set earlier is kept rather than
                // cleared.
                if (it != null) {
                    _state.value = stateValue.copy(place = it)
                }
            }
        }
    }
}
