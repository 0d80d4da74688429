package be.weltedex.feature.home.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import be.weltedex.coreSDK.utils.location.GpsUtils
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.source.repository.Repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * A view model that handles the data and logic for the home screen.
 * It performs the following main responsibilities:
 * 1. It retrieves the current location, the list of search addresses and the user from the [Repository]
 *    to determine the search place, falling back to a default place.
 * 2. It provides methods for updating the search place, the delivery option, and other data.
 * 3. It exposes various live data objects for observing changes in the data.
 */
class HomeVM(private val repository: Repository) : ViewModel() {
    val pickUpOption: MutableLiveData<Boolean> = MutableLiveData()
    private val _showPopupDelivery = MutableStateFlow(false)
    private val _inboxCounting = MutableStateFlow(0)
    /**
     * asLiveData builds a new LiveData on every read, so observe one stored reference rather than
     * reading the property again.
     */
    val inboxCounting: LiveData<Int>
        get() = _inboxCounting.asLiveData()
    private var jobAddress: Job? = null
    private val placeDefault = PlaceAutocomplete(
        fullText = "Limburgplein 1, 3500 Hasselt",
        latitude = 50.927982,
        longitude = 5.338541,
    )
    private val _searchPlace = MutableStateFlow<PlaceAutocomplete?>(null)
    val searchPlace: LiveData<PlaceAutocomplete?>
        get() = _searchPlace.asLiveData()
    val showPopupDelivery: LiveData<Boolean>
        get() = _showPopupDelivery.asLiveData()
    val currentSearchPlace: PlaceAutocomplete?
        get() = _searchPlace.value
    init {
        getCurrentLocation()
    }

    private fun getCurrentLocation() {
        // Resolves the search place by priority: the GPS location if permission is granted, else
        // the first saved search address, else the user's address, else placeDefault.
        jobAddress = viewModelScope.launch {
            repository.getCurrentLocation().collect { autocomplete ->
                if (autocomplete != null && GpsUtils.isLocationGranted()) {
                    updateSearchPlace(autocomplete)
                } else {
                    repository.getListSearchAddress().collect { listSearchAddress ->
                        if (listSearchAddress.isNotEmpty()) {
                            listSearchAddress.first().let { address ->
                                updateSearchPlace(
                                    PlaceAutocomplete(
                                        fullText = address.address,
                                        latitude = address.latitude,
                                        longitude = address.longitude
                                    )
                                )
                            }
                        } else {
                            repository.getUser().collect { user ->
                                if (user?.address != null && user.lat != null && user.lng != null) {
                                    updateSearchPlace(
                                        PlaceAutocomplete(
                                            fullText = user.address!!,
                                            latitude = user.lat,
                                            longitude = user.lng
                                        )
                                    )
                                } else {
                                    // Reached only when GPS, saved addresses and the user's
                                    // address all fail to give a place.
                                    updateSearchPlace(placeDefault)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getNotificationCount() {
        viewModelScope.launch {
            repository.countAllNotificationUnRead().collect {
                _inboxCounting.value = it
            }
        }
    }

    fun updateSearchPlace(place: PlaceAutocomplete) {
        // Cancelling jobAddress ends the lookup at the first place set, so later location or
        // address emissions never overwrite it, including a place the user picked.
        jobAddress?.apply {
            cancel()
            jobAddress = null
        }
        // When called from inside jobAddress, cancel() takes effect only at the next suspension,
        // so this assignment still runs.
        _searchPlace.value = place
    }

    /**
     * Updates the pick up option according to the given [isPickUp] value.
     *
     * @param isPickUp a boolean value indicating whether the user has selected the pick up option or not.
     */
    fun updatePickUpOption(isPickUp: Boolean = false) {
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and only the latest of rapid posts is delivered.
        pickUpOption.postValue(isPickUp)
    }

    fun updateShowConfirmDelivery(show: Boolean) {
        _showPopupDelivery.value = show
    }
}
