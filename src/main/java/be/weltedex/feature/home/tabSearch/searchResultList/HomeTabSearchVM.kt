/*
 * Drives the search tab: one request value holds the pick-up option, filter, keyword, category and
 * coordinates, and each public update method rewrites part of it. A collector started in init
 * reacts to each new request by calling the repository and mapping loading, success and error into
 * the screen state. Location lookup runs on its own path, reverse-geocoding a point into the
 * state's address.
 */
package be.weltedex.feature.home.tabSearch.searchResultList

import android.content.Context
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.config.PickUpOptionsType
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.toPlaceAutocomplete
import be.weltedex.data.model.options.FilterOptions
import be.weltedex.data.model.options.PickUpOptions
import be.weltedex.data.model.request.HomeTabSearchRequest
import be.weltedex.data.source.repository.Repository
import be.weltedex.feature.home.tabSearch.searchResultList.HomeTabSearchFragment.Companion.DELIVERY
import be.weltedex.feature.home.tabSearch.searchResultList.HomeTabSearchFragment.Companion.GROUP_ORDERING
import be.weltedex.feature.home.tabSearch.searchResultList.HomeTabSearchFragment.Companion.PICK_UP
import be.weltedex.feature.home.tabSearch.searchResultList.HomeTabSearchFragment.Companion.pickUpOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTabSearchVM(
  @ApplicationContext private val context: Context,
  private val repository: Repository,
) : BaseStateVM<HomeTabSearchState>(HomeTabSearchState()) {

  /**
   * Holds the search criteria. A StateFlow ignores assignments equal to its current value, so
   * setting an unchanged request starts no new fetch.
   */
  private val _request = MutableStateFlow(HomeTabSearchRequest())
  private val currentRequest: HomeTabSearchRequest get() = _request.value

  init {
    fetchData()
  }

  private fun fetchData() = viewModelScope.launch {
    // Requests are handled one at a time. The next one is processed only after the repository flow
    // for the current one finishes, and only the latest value pending by then is seen.
    _request.collect { request ->
      if (!request.canFetch()) return@collect

      repository.getCategoriesWithRestaurant(request).collect {
        when (it) {
          Resource.Loading -> {
            _state.value = stateValue.copy(loading = true)
          }
          is Resource.Success -> {
            _state.value = stateValue.copy(
              loading = false,
              fetchDataSuccess = true,
              fetchDataComplete = true,
              lstCategorise = it.data?.toMutableList()
            )
          }
          is Resource.Error -> {
            // Errors keep the previous category list, since lstCategorise is not overwritten here;
            // only the flags change.
            message.postValue(it.message)
            _state.value = stateValue.copy(
              loading = false,
              fetchDataSuccess = false,
              fetchDataComplete = true
            )
          }
        }
      }
    }
  }


  fun getLocationDetail(location: Location) {
    _state.value = stateValue.copy(loading = true, fetchLocationComplete = false)
    viewModelScope.launch {
      // Reverse geocoding blocks, so it runs on the IO dispatcher. At most one result is asked
      // for, and an IOException or an empty result leaves the address null.
      val mMutableAddress = try {
        withContext(Dispatchers.IO) {
          Geocoder(context, Locale.getDefault())
            .getFromLocation(
              location.latitude,
              location.longitude, 1
            )?.firstOrNull()
        }
      } catch (e: IOException) {
        null
      }

      _state.value = stateValue.copy(
        loading = false,
        fetchLocationComplete = true,
        address = mMutableAddress.toPlaceAutocomplete()
      )
    }
  }


  fun getRestaurantByCategoryId(categoryId: Int) {
    _request.value = currentRequest.copy(categoryId = categoryId)
  }

  fun updatePickUpOptions(newOption: PickUpOptions) {
    // The when covers every PickUpOptionsType, so each option maps to its own filter list, and the
    // first entry becomes the default filter. An empty list would throw here.
    val filterList = when (newOption.key) {
      PickUpOptionsType.TakeAway -> PICK_UP
      PickUpOptionsType.Delivery -> DELIVERY
      PickUpOptionsType.GroupOrder -> GROUP_ORDERING
    }
    val filter = filterList[0]
    val request = currentRequest.copy(
      pickup = newOption.key,
      filter = filter.key,
    )

    // Loading is raised only if the request really changes. For example, switching TakeAway to
    // Delivery alters pickup and starts a fetch, while reselecting the current option with the
    // same first filter leaves loading as it was.
    _state.value = stateValue.copy(
      loading = stateValue.loading || request != currentRequest,
      optionsSelected = newOption,
      filterSelected = filter,
      filters = filterList
    )

    _request.value = request
  }

  fun updateFilter(newFilter: FilterOptions) {
    val request = currentRequest.copy(filter = newFilter.key)
    // Compared before assigning, since currentRequest reads the flow and would equal request
    // afterwards.
    val changed = request != currentRequest
    _request.value = request
    _state.value = stateValue.copy(
      loading = stateValue.loading || changed,
      filterSelected = newFilter
    )
  }

  fun updateKeyword(newKeyword: String) {
    if (currentRequest.keyword == newKeyword) return

    _request.value = currentRequest.copy(keyword = newKeyword)
  }

  fun updateLocation(place: PlaceAutocomplete? = null) {
    val state = stateValue
    // Returns early when place matches the current address on text and coordinates, including both
    // being null, so an unchanged location neither resets loading nor resends the request.
    if (place?.fullText == state.address?.fullText &&
      place?.latitude == state.address?.latitude &&
      place?.longitude == state.address?.longitude
    ) return

    val stateUpdated = state.copy(
      loading = false,
      address = place
    )

    // Pickup is copied from the selected option so the request stays in step with the state; a
    // null place clears both coordinates.
    _request.value = currentRequest.copy(
      pickup = stateUpdated.optionsSelected.key,
      latitude = place?.latitude,
      longitude = place?.longitude,
    )

    _state.value = stateUpdated
  }

  fun resetOptionAndFilter() {
    val stateUpdated = stateValue.copy(
      optionsSelected = pickUpOptions[0],
      filterSelected = PICK_UP[0],
      filters = PICK_UP
    )

    // State is written before the request because the request is built from the updated state's
    // option, filter and address.
    _state.value = stateUpdated

    _request.value = currentRequest.copy(
      pickup = stateUpdated.optionsSelected.key,
      latitude = stateUpdated.address?.latitude,
      longitude = stateUpdated.address?.longitude,
      filter = stateUpdated.filterSelected.key
    )
  }

}
