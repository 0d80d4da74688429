/*
 * Runs a multi-page registration screen by keeping a RegisterState and replacing it with copies on
 * every change. Page moves shift currentPage, and a chosen place ID is looked up through the
 * Places client and stored as placeDetail. Registration passes the form fields to the repository
 * and turns each Resource it emits into the next state. For both lookups and registration, loading
 * flags are raised before the work starts and cleared on both the success and the failure path.
 */
package be.weltedex.feature.auth.register

import android.content.Context
import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.extensions.await
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.toPlaceAutocomplete
import be.weltedex.data.source.repository.Repository
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RegisterVM(
    @ApplicationContext private val context: Context,
    private val repository: Repository
) : BaseStateVM<RegisterState>(RegisterState()) {

    //region GOOGLE PLACE AUTOCOMPLETE
    private val places: PlacesClient = Places.createClient(context)
    //endregion

    //region ACTION
    fun nextPage() {
        // Each call moves currentPage by exactly one from the current state value; no range is
        // checked here.
        _state.value = stateValue.copy(currentPage = stateValue.currentPage + 1)
    }

    fun previousPage() {
        _state.value = stateValue.copy(currentPage = stateValue.currentPage - 1)
    }

    fun getLocationDetail(placeId: String?) {
        // A null placeId returns at once, so no loading flag is raised and the state is unchanged.
        if (placeId != null) {
            // Loading is set before the coroutine starts, so the UI sees it at once; both the
            // catch and collect branches clear it.
            _state.value = stateValue.copy(isLoading = true)
            viewModelScope.launch {
                // This sees exceptions that escape the flow, including fetch failures rethrown
                // below.
                getCurrentPlaceLocationByPlaceId(placeId).catch {
                    // On failure the earlier placeDetail is dropped to null rather than kept.
                    _state.value = stateValue.copy(
                        isLoading = false,
                        fetchLocationDetail = false,
                        placeDetail = null
                    )

                }.collect {
                    // The flow emits a single Place, so this runs at most once per lookup.
                    _state.value = stateValue.copy(
                        isLoading = false,
                        fetchLocationDetail = false,
                        placeDetail = it.toPlaceAutocomplete()
                    )
                }
            }
        }
    }
    //endregion

    //region CALLBACK MODEL
    fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        passwordConfirm: String,
        birthday: String?,
        gender: Int,
        address: String,
        lat: Double,
        lng: Double,
        phone: String,
    ) {
        // Resetting isRegisterComplete to false keeps a result from an earlier attempt from being
        // read as this one's; isLoading stays false until the repository emits Loading.
        _state.value = stateValue.copy(isLoading = false, isRegister = true, isRegisterComplete = false)
        viewModelScope.launch {
            repository.register(
                firstName,
                lastName,
                email,
                password,
                passwordConfirm,
                birthday,
                gender,
                address,
                lat,
                lng,
                phone
            ).collect {
                // Every emission replaces the whole state, so the last Resource received decides
                // the final flags.
                _state.value = when (it) {
                    Resource.Loading -> {
                        stateValue.copy(isLoading = true, isEmailUsing = null, isRegister = true)
                    }
                    is Resource.Success -> {
                        stateValue.copy(
                            isLoading = false,
                            isEmailUsing = null, isRegisterComplete = true,
                            isRegisterSuccess = true
                        )
                    }
                    is Resource.Error -> {
                        // The error text goes out through message, while the email carried by the
                        // error is stored as isEmailUsing.
                        message.postValue(it.message)
                        stateValue.copy(
                            isLoading = false,
                            isEmailUsing = it.email,
                            isRegisterComplete = true,
                            isRegisterSuccess = false
                        )
                    }
                }
            }
        }
    }
    //endregion

    //region GOOGLE PLACE AUTOCOMPLETE FUNCTION
    private suspend fun getCurrentPlaceLocationByPlaceId(placeId: String): Flow<Place> {
        // The flow is cold, so fetchLocationDetail turns true only once getLocationDetail collects
        // it.
        return flow {
            _state.value = stateValue.copy(fetchLocationDetail = true)
            // A new token per call gives each fetch its own session, and only ID, NAME and LAT_LNG
            // are requested.
            val token: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()
            val placeFields: List<Place.Field> =
                arrayListOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
            val request: FetchPlaceRequest =
                FetchPlaceRequest.builder(placeId, placeFields).setSessionToken(token)
                    .build()
            // A failed fetch is rethrown, so the catch in getLocationDetail resets the state.
            val response: FetchPlaceResponse = try {
                // await suspends the coroutine until the Places task finishes.
                places.fetchPlace(request).await()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            emit(response.place)
        }
    }
    //endregion
}
