/*
 * A view model for a home search screen that keeps a list of HomeSearchItem rows in state, built
 * from the current location, saved search history and the user profile. Typed keywords get Places
 * autocomplete predictions, and coordinates get reverse-geocoding results from the repository;
 * either set replaces the children of the first row. Choosing a place resolves its coordinates,
 * saves it to history, and sets fetchLocationDetailComplete with locationDetail for the screen to
 * read. All updates copy stateValue into _state, and failures go to message as text.
 */
package be.weltedex.feature.homeSearch

import android.content.Context
import android.location.Geocoder
import android.text.SpannableString
import androidx.lifecycle.viewModelScope
import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.extensions.await
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.HomeSearchItem
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.SearchAddress
import be.weltedex.data.model.response.User
import be.weltedex.data.model.toPlaceAutocomplete
import be.weltedex.data.source.repository.Repository
import be.weltedex.widget.AutoCompletePlaceEditTextView
import com.blankj.utilcode.util.LogUtils
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class HomeSearchVM @Inject constructor(private val repository: Repository, @ApplicationContext private val context: Context) : BaseStateVM<HomeSearchState>(HomeSearchState()) {
    /**
     * One Places client, made from the application context, serves every autocomplete request.
     */
    private val places = Places.createClient(context)

    /**
     * combine emits only after all three repository flows have emitted once, then again whenever
     * any of them emits.
     */
    private val localAddressFlow: Flow<List<HomeSearchItem>> =
        combine(
            repository.getCurrentLocation(),
            repository.getListSearchAddress(),
            repository.getUser(),
            transform = ::createDataFromFlow
        )

    /**
     * Each collection makes a new session token and sends one request. If the request throws, the
     * flow ends without emitting, so collectors keep their old state. Otherwise it emits exactly
     * one list, which may be empty.
     */
    fun getSuggestionOfPlaceFlow(keyword: String): Flow<List<PlaceAutocomplete>> {
        return flow {
            val token = AutocompleteSessionToken.newInstance()

            val request =
                FindAutocompletePredictionsRequest.builder().setTypeFilter(TypeFilter.GEOCODE).setSessionToken(token).setQuery(keyword).build()

            val predictResponse = try {
                places.findAutocompletePredictions(request).await()
            } catch (ex: Exception) {
                ex.printStackTrace()
                return@flow
            }

            // This local list shadows the Places client field of the same name for the rest of the
            // block.
            val places = ArrayList<PlaceAutocomplete>()
            if (predictResponse != null) {
                predictResponse.autocompletePredictions.forEach {
                    places.add(
                        PlaceAutocomplete(
                            placeId = it.placeId,
                            primaryText = getPrimaryText(it).toString(),
                            fullText = getFullText(it).toString(),
                            isStreetNumber = isStreetNumber(it),
                        )
                    )
                }
            }
            emit(places)
        }
    }

    /**
     * Predictions typed as a street address or street number are flagged, which marks them as
     * precise addresses, not areas.
     */
    private fun isStreetNumber(it: AutocompletePrediction) =
        it.placeTypes.contains(Place.Type.STREET_ADDRESS) || it.placeTypes.contains(Place.Type.STREET_NUMBER)

    var searchFrom: SearchFromType? = null

    val searchPlaceComplete = SingleLiveEvent<Boolean>()
    /**
     * Each assignment is forwarded to searchPlaceComplete as a one-shot event; the setter never
     * writes a backing field.
     */
    var searchPlace: Boolean = false
        set(value) {
            searchPlaceComplete.postValue(value)
        }

    private fun createOriginData() {
        // The collection runs in viewModelScope, so it lasts as long as the view model.
        viewModelScope.launch {
            localAddressFlow.collect {
                // Every local-data emission rebuilds the whole list and clears the searching and
                // selected flags, but not once a place is found and saved: the screen then closes,
                // and the history's emission for that place must not clear the flag before render
                // has read it.
                if (stateValue.fetchLocationDetailComplete) return@collect
                _state.value = stateValue.copy(data = it, fetchLocationDetail = false, fetchLocationDetailComplete = false)
            }
        }
    }

    /**
     * localAddressFlow and places are declared above this block, so they are already initialised
     * when collection starts.
     */
    init {
        createOriginData()
    }

    /**
     * Calling toString on the returned span drops the bold styling, so PlaceAutocomplete receives
     * plain text only.
     */
    private fun getPrimaryText(prediction: AutocompletePrediction): SpannableString {
        return prediction.getPrimaryText(AutoCompletePlaceEditTextView.STYLE_BOLD)
    }

    private fun getFullText(prediction: AutocompletePrediction): SpannableString {
        return prediction.getFullText(AutoCompletePlaceEditTextView.STYLE_NORMAL)
    }

    /**
     * Row 0 is current location and row 1 is recent history. An optional row 2 holds the user's
     * home address. Row 0 copies the children of the previous first row, so suggestions already
     * shown survive a location or history refresh. With no user the list has two rows. A user with
     * a null address gives the label followed by a trailing space.
     */
    private fun createDataFromFlow(
        currentLocation: PlaceAutocomplete?, addressLocal: List<SearchAddress>, user: User?
    ): MutableList<HomeSearchItem> {
        val data = stateValue.data
        val datas = mutableListOf(
            HomeSearchItem(
                icon = R.drawable.ic_current_location,
                text = context.getString(R.string.text_use_current_location),
                address = currentLocation?.fullText,
                latitude = currentLocation?.latitude,
                longitude = currentLocation?.longitude,
                children = if (data.isNotEmpty()) data.first().children else emptyList()
            ), HomeSearchItem(
                icon = R.drawable.ic_clock_search_home, text = context.getString(R.string.text_recent_location), clear = true,
                children = createPlaceFromLocal(addressLocal)
            )
        )

        user?.let {
            val address: String? = it.address
            datas.addAll(
                listOf(
                    HomeSearchItem(
                        icon = R.drawable.ic_home,
                        text = "${context.getString(R.string.text_user_my_location)} ${address ?: ""}",
                        address = user.address,
                        latitude = user.lat,
                        longitude = user.lng
                    )
                )
            )
        }

        return datas
    }

    /**
     * The history id is kept so that deleteSearchAddress can remove the entry later.
     */
    private fun createPlaceFromLocal(data: List<SearchAddress>): MutableList<PlaceAutocomplete> {
        return data.map {
            PlaceAutocomplete(fullText = it.address, latitude = it.latitude, longitude = it.longitude, id = it.id)
        }.toMutableList()
    }

    /**
     * A null id is passed to the repository as -1.
     */
    fun deleteSearchAddress(data: PlaceAutocomplete) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteSearchAddressById(data.id ?: -1)
        }
    }

    /**
     * Holds the newest suggestion job, so typing a new keyword cancels the previous request before
     * its results arrive.
     */
    private var suggestionJob: Job? = null

    fun getSuggestionOfPlace(text: String) {
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launch {
            getSuggestionOfPlaceFlow(text).collect {
                val list = ArrayList(stateValue.data)
                // Results are dropped until local data has built at least two rows; before the
                // first local emission the list is empty.
                if (list.size > 1) {
                    list[0] = list[0].copy(children = it)

                    searchPlace = false
                    _state.value = stateValue.copy(data = list, fetchLocationDetail = false, fetchLocationDetailComplete = false)
                }
            }
        }
    }

    /**
     * The early return happens only when both values are null. With lat 50.8 and lng null, the !!
     * inside the try throws, and the catch logs it and returns.
     */
    fun findAndSavePlaceAddress(lat: Double?, lng: Double?) {
        if (lat == null && lng == null) {
            return
        }
        // Geocoder.getFromLocation blocks, so the lookup runs on Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            val addressTemp = try {
                Geocoder(context, Locale.getDefault()).getFromLocation(lat!!, lng!!, 1)?.firstOrNull()
            } catch (ex: Exception) {
                LogUtils.e(ex)
                return@launch
            }
            // A lookup with no results shows the server error text and saves nothing.
            if (addressTemp == null) {
                message.postValue(context.getString(R.string.server_error))
                return@launch
            }

            // The saved history entry uses the first address line, which then reaches the list
            // through localAddressFlow.
            repository.insertSearchAddress(
                SearchAddress(
                    address = addressTemp?.getAddressLine(0) ?: "",
                    latitude = addressTemp?.latitude ?: 0.0,
                    longitude = addressTemp?.longitude ?: 0.0
                )
            )

            // Setting fetchLocationDetailComplete here makes createOriginData ignore later history
            // emissions.
            _state.value = stateValue.copy(
                isLoading = false, fetchLocationDetail = false, fetchLocationDetailComplete = true, locationDetail = PlaceAutocomplete(
                    fullText = addressTemp?.getAddressLine(0) ?: "", latitude = addressTemp?.latitude, longitude = addressTemp?.longitude
                )
            )
        }

    }

    /**
     * Without a placeId, nothing is looked up. If existLocation() returns true, the place itself
     * becomes locationDetail; otherwise an error text is posted. With a placeId, the repository
     * flow drives loading, success and error states in turn.
     */
    fun findAndSavePlaceAddress(place: PlaceAutocomplete) {
        viewModelScope.launch(Dispatchers.IO) {
            if (place.placeId.isNullOrBlank()) {
                if (place.existLocation()) {
                    _state.value = stateValue.copy(isLoading = false, fetchLocationDetail = false, fetchLocationDetailComplete = true, locationDetail = place)
                } else {
                    message.postValue(context.getString(R.string.server_error))
                }
            } else {
                repository.getCurrentPlaceLocationByPlaceId(place.placeId).collect {
                    when (it) {
                        is Resource.Loading -> {
                            _state.value = stateValue.copy(isLoading = true, fetchLocationDetail = true, fetchLocationDetailComplete = false)
                        }

                        is Resource.Success -> {
                            // The history entry pairs the place's own fullText with the fetched
                            // coordinates, using 0.0 for any missing one.
                            repository.insertSearchAddress(
                                SearchAddress(
                                    address = place.fullText ?: "",
                                    latitude = it.data?.latLng?.latitude ?: 0.0,
                                    longitude = it.data?.latLng?.longitude ?: 0.0
                                )
                            )

                            _state.value = stateValue.copy(
                                isLoading = false, fetchLocationDetail = false, fetchLocationDetailComplete = true, locationDetail = it.data?.toPlaceAutocomplete()
                            )
                        }

                        is Resource.Error -> {
                            // A null error message is posted as an empty string, and the
                            // completion flag is cleared so the screen stays open.
                            message.postValue(it.message ?: "")
                            _state.value = stateValue.copy(isLoading = false, fetchLocationDetail = false, fetchLocationDetailComplete = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reverse-geocoding results replace row 0's children under the same two-row guard as typed
     * suggestions.
     */
    fun getAllPlace(place: PlaceAutocomplete) {
        viewModelScope.launch {
            repository.getAllGeoCoding(place.latitude, place.longitude).collect {
                when (it) {
                    is Resource.Loading -> {
                        // Loading changes only isLoading and leaves the fetch flags as they were.
                        _state.value = stateValue.copy(isLoading = true)
                    }

                    is Resource.Success -> {
                        val list = ArrayList(stateValue.data)
                        if (list.size > 1) {
                            list[0] = list[0].copy(children = it.data ?: emptyList())
                            searchPlace = false
                            _state.value = stateValue.copy(isLoading = false, data = list, fetchLocationDetail = false, fetchLocationDetailComplete = false)
                        }
                    }

                    is Resource.Error -> {
                        // On error the message is posted and loading and fetch flags are cleared,
                        // leaving the current rows untouched.
                        message.postValue(it.message ?: "")
                        _state.value = stateValue.copy(isLoading = false, fetchLocationDetail = false, fetchLocationDetailComplete = false)
                    }
                }
            }
        }
    }
}
