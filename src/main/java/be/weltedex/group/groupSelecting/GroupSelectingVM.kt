/*
 * Keeps the state for choosing a group's template restaurant and saving the chosen one. On
 * creation it restores the stored restaurant, then reloads the group's restaurants, sorted by
 * distance, each time the current-location flow emits. saveAndNext fetches the restaurant and its
 * setting, writes the colour and theme preferences, saves the restaurant and posts a completion
 * event. triggerNewLocation stores each GPS fix and geocodes it; the location flow is read in
 * init. All results reach the UI as copies of the shared state.
 */
package be.weltedex.group.groupSelecting

import androidx.lifecycle.viewModelScope

import be.weltedex.base.BaseStateVM
import be.weltedex.config.GroupSelectingFor
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.coreSDK.utils.location.GpsUtils
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.source.repository.Repository

import com.blankj.utilcode.util.SPUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupSelectingVM(
    internal val repository: Repository,
    internal val sharedPrefersManager: SharedPrefersManager,
    private val gpsUtils: GpsUtils
) : BaseStateVM<GroupSelectingState>(GroupSelectingState()) {

    /**
     * Carries the save result to observers as a single event instead of a state field; every
     * successful saveAndNext posts one.
     */
    val selectTemplateEvent = SingleLiveEvent<GroupSelectingEvent>()

    var selectedRestaurant: Restaurant? = null
        /**
         * Works as a toggle. With id 5 selected, assigning id 5 clears the selection and assigning
         * id 7 selects 7. Each assignment also copies the result into restaurantsSelected.
         */
        internal set(value) {
            field = when (field?.id == value?.id) {
                true -> null
                else -> value
            }
            val currentState = stateValue
            _state.value = currentState.copy(restaurantsSelected = selectedRestaurant)
        }

    init {
        viewModelScope.launch {
            // Goes through the toggling setter; the field is still null here, so the stored
            // restaurant is kept.
            selectedRestaurant = withContext(Dispatchers.IO) {
                repository.getTemplateRestaurant().firstOrNull()
            }

            // collect suspends for as long as the flow lives, so this coroutine reloads on every
            // emission until viewModelScope is cancelled.
            repository.getCurrentLocation().collect {
                loadTemplatesOfGroup()
            }
        }
    }

    /**
     * Loads the restaurants of the stored group from the API.
     * If no group is stored yet, waits and reads the stored group again.
     * */
    private suspend fun loadTemplatesOfGroup() {
        val group = withContext(Dispatchers.IO) {
            repository.getGroupTemplate().firstOrNull()
        }

        group?.id?.let { id ->
            repository.getGroupTemplateById(id).collect { response ->
                when (response) {
                    // Loading sets isLoading and leaves the current list in place, so the old
                    // restaurants stay visible until the new ones arrive.
                    Resource.Loading -> {
                        _state.value = stateValue.copy(isLoading = true)
                    }
                    is Resource.Success -> {
                        // Sorted nearest first by distance. A missing list becomes empty, so the
                        // state always holds a list.
                        val restaurants =
                            response.data?.restaurants?.sortedBy { it.distance } ?: arrayListOf()
                        _state.value = stateValue.copy(
                            isLoading = false,
                            restaurants = restaurants
                        )
                    }
                    is Resource.Error -> {
                        // An error only stops loading and keeps the previous restaurants.
                        _state.value = stateValue.copy(isLoading = false)
                    }
                }
            }
        } ?: kotlin.run {
            // This fallback makes no API call. It uses the restaurants embedded in whatever group
            // is stored after the wait, or an empty list.
            _state.value = stateValue.copy(isLoading = true)
            delay(1000)
            val groupFresh = repository.getGroupTemplate().firstOrNull()
            val restaurants = groupFresh?.restaurants?.sortedBy { it.distance } ?: arrayListOf()
            _state.value = stateValue.copy(isLoading = false, restaurants = restaurants)
        }
    }

    fun getGroupTemplateDetail() {
        viewModelScope.launch {
            repository.getGroupTemplateByToken("").collect {
                when (it) {
                    Resource.Loading -> _state.value = stateValue.copy(isLoading = true)
                    is Resource.Success -> {
                        // Only the template is saved. The restaurant list in the state does not
                        // change here.
                        it.data?.let { data ->
                            repository.saveGroupTemplate(data)
                        }
                        _state.value = stateValue.copy(isLoading = false)
                    }
                    is Resource.Error -> _state.value = stateValue.copy(isLoading = false)
                }
            }
        }
    }

    fun saveAndNext(@GroupSelectingFor comeFrom: Int = 2) {
        // Main.immediate runs the first state update without a dispatch when the caller is already
        // on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            repository.getTemplateRestaurantAndSetting(selectedRestaurant?.id)
                .collect { data ->
                    when (data) {
                        // changeTemplate stays true while the request runs and is cleared on every
                        // exit path except the comeFrom == 1 one.
                        Resource.Loading -> {
                            _state.value = stateValue.copy(isLoading = true, changeTemplate = true)
                        }
                        is Resource.Success -> {
                            // For 1, the result is only forwarded. Nothing is persisted and
                            // isLoading and changeTemplate stay true.
                            if (comeFrom == 1) {
                                selectTemplateEvent.postValue(
                                    GroupSelectingEvent.OnSaveRestaurantComplete(
                                        data.data?.first,
                                        data.data?.second
                                    )
                                )
                                // return@collect only ends handling of this emission. Later
                                // emissions from the flow are still collected.
                                return@collect
                            }

                            data.data?.let { restaurantAndSetting ->
                                val restaurant = restaurantAndSetting.first
                                    ?: run {
                                        // Without a restaurant nothing is persisted and no event
                                        // is posted. Only the flags are reset.
                                        _state.value = stateValue.copy(isLoading = false, changeTemplate = false)
                                        return@collect
                                    }

                                // Get color primary.
                                val colorPrimary =
                                    restaurant
                                        .settingGenerals
                                        ?.primaryColor

                                // The primary colour is written to both stores, and it may be null
                                // when the restaurant has no general settings.
                                sharedPrefersManager.appColorPrimary = colorPrimary

                                SPUtils.getInstance().put("template.color.primary", colorPrimary)
                                SPUtils.getInstance().put("template.type", "template")

                                // Set current theme.
                                val theme = restaurantAndSetting.second?.theme
                                    ?: 2
                                SPUtils.getInstance().put("template.theme.mode", theme)

                                repository.saveTemplateRestaurant(restaurant)

                                // All preferences and the restaurant are written before the event
                                // is posted, so an observer reacting to it can already read them.
                                selectTemplateEvent.postValue(
                                    GroupSelectingEvent.OnSaveRestaurantComplete(
                                        restaurant,
                                        data.data?.second
                                    )
                                )

                                _state.value = stateValue.copy(
                                    isLoading = false,
                                    changeTemplate = false,
                                    currentRestaurant = restaurant
                                )
                            } ?: run {
                                // Reached when the success carries no data.
                                _state.value = stateValue.copy(isLoading = false, changeTemplate = false)
                            }
                        }
                        is Resource.Error -> {
                            _state.value = stateValue.copy(isLoading = false, changeTemplate = false)
                        }
                    }
                }
        }
    }

    fun triggerNewLocation() {
        // The callback can fire once per fix. Each fix overwrites the stored coordinates and
        // starts its own geocoding coroutine.
        gpsUtils.registerUpdateLocationListener(false) {
            sharedPrefersManager.appCurrentLat =
                it.latitude.toString()

            sharedPrefersManager.appCurrentLng =
                it.longitude.toString()

            viewModelScope.launch(Dispatchers.IO) {
                // Only a successful result with data is saved. Loading and error emissions are
                // ignored and leave the stored location unchanged.
                repository.getGeoCoding(it.latitude, it.longitude).collect { data ->
                    if (data is Resource.Success) {
                        data.data?.let { geo ->
                            repository.saveCurrentLocation(geo)
                        }
                    }
                }
            }
        }
    }

    /**
     * With the default argument, a call without a value clears the stored denial flag.
     */
    fun locationPermissionDeny(deny: Boolean = false) {
        sharedPrefersManager.locationPermissionDeny = deny
    }
}
