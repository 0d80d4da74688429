/*
 * Drives the home tab by tracking whether a user is signed in and loading restaurant groups near
 * the chosen place into TabMainState. Login is collected from init, but restaurants load only
 * after updatePlaceSearch or refreshRestaurants is called. Each load cancels the one before it,
 * and its results are filtered by the login flag held at the moment they arrive.
 */
package be.weltedex.feature.home.tabHome

import androidx.lifecycle.viewModelScope

import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.RestaurantType
import be.weltedex.data.source.repository.Repository

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TabMainVM(private val repository: Repository) : BaseStateVM<TabMainState>(TabMainState()) {
    /**
     * Only one restaurant load runs at a time, and this field holds the running one so that a new
     * search can cancel it.
     */
    private var jobAddress: Job? = null

    init {
        checkUserLogin()
    }

    private fun checkUserLogin() {
        viewModelScope.launch {
            repository.getUser().collect {
                when (it) {
                    null -> {
                        _state.value = stateValue.copy(isLogin = false)
                    }

                    else -> {
                        _state.value = stateValue.copy(isLogin = true)
                    }
                }
            }
        }
    }

    private fun getRestaurant(placeSearch: PlaceAutocomplete) {
        jobAddress?.cancel()
        jobAddress = viewModelScope.launch {
            repository.getRestaurant(
                latitude = placeSearch.latitude,
                longitude = placeSearch.longitude,
                radius = 40000L,
            ).collect {
                when (it) {
                    Resource.Loading -> {
                        _state.value = stateValue.copy(shimmerVisible = true)
                    }

                    is Resource.Success -> {
                        // Guests don't get the liked group
                        val groups = if (stateValue.isLogin) {
                            it.data
                        } else {
                            it.data?.filter { group ->
                                group.type != RestaurantType.LIKED
                            }
                        } ?: listOf()
                        // Emptiness is judged after filtering, so a guest whose only group is
                        // LIKED gets notRestaurant set to true.
                        _state.value = stateValue.copy(
                            shimmerVisible = false,
                            notRestaurant = groups.isEmpty(),
                            restaurants = groups
                        )

                    }

                    is Resource.Error -> {
                        // On error the earlier restaurants and notRestaurant stay as they were,
                        // and only the shimmer is hidden.
                        _state.value = stateValue.copy(shimmerVisible = false)
                    }
                }
            }
        }
    }

    fun updatePlaceSearch(placeSearch: PlaceAutocomplete) {
        _state.value = stateValue.copy(placeSearch = placeSearch)
        // This reads back the place just stored, so the fetch uses the same value the state now
        // holds.
        getRestaurant(stateValue.placeSearch)
    }

    fun refreshRestaurants() {
        getRestaurant(stateValue.placeSearch)
    }
}
