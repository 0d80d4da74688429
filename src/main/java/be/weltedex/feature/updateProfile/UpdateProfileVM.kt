/*
 * Loads the signed-in user's profile, lets the screen edit it field by field, and sends profile or
 * avatar changes through the repository. State keeps two copies of the user: `data`, which is
 * edited, and `originData`, the baseline last received from the server. Each field setter copies
 * `data`, changes one field and recomputes `actionEnable` by comparing it against the baseline.
 * `getUserProfile` must succeed before the setters do anything: while `data` is null they store
 * null and `actionEnable` stays false. Each successful server call resets both copies to the
 * returned user, with the phone number reformatted.
 */
package be.weltedex.feature.updateProfile

import android.content.Context

import androidx.lifecycle.viewModelScope

import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.extensions.isEmail
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.User
import be.weltedex.data.source.repository.Repository

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class UpdateProfileVM constructor(
    private val repository: Repository,
    @ApplicationContext private val context: Context
) : BaseStateVM<UpdateProfileState>(UpdateProfileState()) {

    /**
     * Collects the repository flow. On success it caches the user through `saveUser` and sets both
     * `data` and `originData` to the reformatted user. On error it only clears the loading flag
     * and keeps the previous data.
     */
    fun getUserProfile() {
        viewModelScope.launch {
            repository.userProfile().collect {
                when (it) {
                    Resource.Loading -> {
                        /**
                         * handle loading state
                         */
                        _state.value = stateValue.copy(isLoading = true)
                    }

                    is Resource.Success -> {
                        // `it.data` may be null on success. Nothing is saved then, and both copies
                        // become null.
                        it.data?.let { data ->
                            repository.saveUser(data)
                        }
                        _state.value =
                            stateValue.copy(
                                isLoading = false,
                                data = createUserGsmData(it.data),
                                originData = createUserGsmData(it.data),
                            )
                    }

                    is Resource.Error -> {
                        _state.value = stateValue.copy(isLoading = false)
                    }
                }
            }
        }

    }

    /**
     * Normalizes the phone number to "+XXXXX/rest": adds a leading "+" and puts a
     * single "/" at [INDEX_PLASH].
     */
    private fun createUserGsmData(user: User?): User? {
        // A null user or null gsm is returned unchanged.
        val gsm = user?.gsm
        if (user == null || gsm == null) {
            return user
        }
        // Numbers shorter than the index are left as they are. For example, "12345" (5 chars) is
        // not touched.
        if (gsm.length < INDEX_PLASH)
            return user
        var formatted = if (gsm.startsWith("+")) {
            gsm
        } else "+$gsm"

        // Only the first "/" is checked. "+32/470123" has it at 3, so it is stripped to
        // "+32470123" and then reinserted, giving "+32470/123".
        if (formatted.contains("/") && formatted.indexOf("/") != INDEX_PLASH) {
            formatted = formatted.replace("/", "")
        }
        if (!formatted.contains("/")) {

            // "32470123456" becomes "+32470123456" and then "+32470/123456". A string that starts
            // with "+" and is exactly 6 chars gets a trailing "/".
            formatted =
                "${formatted.substring(0, INDEX_PLASH)}/${formatted.substring(INDEX_PLASH)}"
        }
        return user.copy(gsm = formatted)
    }

    companion object {
        /**
         * Position of the "/" in the formatted number, counted from the leading "+".
         */
        private const val INDEX_PLASH = 6
    }

    fun updateFirstName(text: String) {
        // The same pattern appears in every setter. If `data` is null, `updated` is null and
        // `isEnableAction` returns false.
        val copy = stateValue.copy()
        val updated = copy.data?.copy(
            firstName = text
        )
        _state.value = copy.copy(
            data = updated,
            actionEnable = isEnableAction(updated, copy.originData)
        )
    }

    fun updateLastName(text: String) {
        val copy = stateValue.copy()
        val updated = copy.data?.copy(
            lastName = text
        )

        _state.value = copy.copy(
            data = updated,
            actionEnable = isEnableAction(updated, copy.originData)
        )
    }

    fun updateEmail(text: String) {
        val copy = stateValue.copy()
        val updated = copy.data?.copy(
            email = text
        )

        _state.value = copy.copy(
            data = updated,
            actionEnable = isEnableAction(updated, copy.originData)
        )
    }

    /**
     * Stores the numeric id and the display text together. The change check compares only the id.
     */
    fun updateGender(text: String, genderId: Int) {
        val copy = stateValue.copy()
        val updated = copy.data?.copy(
            gender = genderId,

            genderDisplay = text
        )
        _state.value =
            copy.copy(
                data = updated,
                actionEnable = isEnableAction(updated, copy.originData)
            )
    }

    /**
     * Stores the raw input unformatted. `isEnableAction` ignores "/" and "+" when comparing it to
     * the baseline.
     */
    fun updatePhone(text: String) {
        val copy = stateValue.copy()
        val updated = copy.data?.copy(
            gsm = text
        )
        _state.value =
            copy.copy(
                data = updated,
                actionEnable = isEnableAction(updated, copy.originData)
            )
    }

    fun updateBirthDay(text: String) {
        val copy = stateValue.copy()
        val updated = copy.data?.copy(
            birthday = text
        )
        _state.value =
            copy.copy(
                data = updated,
                actionEnable = isEnableAction(updated, copy.originData)
            )
    }

    /**
     * Takes the address text and its coordinates from the chosen place. Only `address` takes part
     * in validation and the change check.
     */
    fun updateAddress(place: PlaceAutocomplete) {
        val copy = stateValue.copy()
        val updated = copy.data?.copy(
            address = place.fullText, lng = place.longitude, lat = place.latitude
        )
        _state.value =
            copy.copy(
                data = updated,
                actionEnable = isEnableAction(updated, copy.originData)
            )

    }

    /**
     * Maps 0, 1 and 2 to localized labels. Any other id gives an empty string.
     */
    fun getGenderById(id: Int): String {
        return when (id) {
            0 -> {
                context.getString(R.string.text_none)
            }
            1 -> {
                context.getString(R.string.text_man)
            }
            2 -> {
                context.getString(R.string.text_woman)
            }
            else -> ""
        }
    }

    /**
     * Returns true only when both users exist, the edit is valid, and it differs from the
     * baseline. A field that is null skips its validity check. A field present but empty fails it.
     */
    private fun isEnableAction(updated: User?, originData: User?): Boolean {
        if (updated != null && originData != null) {
            if (updated.firstName != null && updated.firstName!!.isEmpty()) {
                return false
            }



            if (updated.lastName != null && updated.lastName!!.isEmpty()) {
                return false
            }
            // A non-null email must pass `isEmail`. An empty string fails as well.
            if (updated.email != null && !updated.email!!.isEmail()) {
                return false
            }

            if (updated.gsm != null && updated.gsm!!.isEmpty()) {
                return false
            }
            if (updated.birthday != null && updated.birthday!!.isEmpty()) {
                return false
            }
            if (updated.address != null && updated.address!!.isEmpty()
            ) {
                return false
            }

            // Gender must be set, even though the other fields may be null.
            if (updated.gender == null) {
                return false
            }

            // Phone numbers are compared with "/" and "+" removed. So "+32470/123456" equals a
            // baseline of "32470123456", and only reformatting does not enable the action.
            if (updated.firstName == originData.firstName
                && updated.lastName == originData.lastName
                && updated.email == originData.email &&
                updated.gsm?.replace("/", "")
                    ?.replace("+", "") == originData.gsm?.replace("/", "")
                    ?.replace("+", "") &&
                updated.birthday == originData.birthday &&
                updated.address == originData.address &&
                updated.gender == originData.gender
            ) {
                return false
            }

            return true
        }
        return false
    }

    fun updateProfile() {
        viewModelScope.launch {

            // Does nothing when no profile is loaded.
            stateValue.data?.let { user ->
                val request = user.copy(
                    gsm = user.gsm
                )

                // Sends the edited user with its gsm as currently held, including any "/" and "+"
                // the formatting added.
                repository.updateUserProfile(request).collect {

                    _state.value =
                        when (it) {
                            Resource.Loading -> {
                                /**
                                 * handle loading state
                                 */
                                stateValue.copy(isLoading = true)
                            }

                            is Resource.Success -> {
                                // On success it shows a confirmation, resets the baseline to the
                                // server's user and disables the action until the next edit.
                                // Unlike `deleteAvatar`, it does not call `saveUser` here.
                                message.postValue(context.getString(R.string.text_update_profile_success))
                                stateValue.copy(
                                    isLoading = false,
                                    data = createUserGsmData(it.data),
                                    originData = createUserGsmData(it.data),
                                    actionEnable = false,
                                )
                            }

                            is Resource.Error -> {
                                // On error the server message is shown and the edits stay in
                                // `data`, so the user can retry.
                                message.postValue(it.message)
                                stateValue.copy(isLoading = false)
                            }
                        }
                    // Runs after every emission, including Loading. It waits 100 ms and then
                    // clears a pending message, so `message` holds a value only briefly.
                    delay(100)
                    if (message.value != null) {
                        message.postValue(null)

                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as `updateProfile`, but on success it also caches the returned user
     * through `saveUser`.
     */
    fun deleteAvatar() {
        viewModelScope.launch {
            repository.deleteAvatar().collect {
                _state.value =
                    when (it) {
                        Resource.Loading -> {
                            /**
                             * handle loading state
                             */
                            stateValue.copy(isLoading = true)
                        }

                        is Resource.Success -> {
                            it.data?.let { data ->
                                repository.saveUser(data)
                            }
                            message.postValue(context.getString(R.string.text_update_profile_success))
                            stateValue.copy(
                                isLoading = false,
                                data = createUserGsmData(it.data),
                                originData = createUserGsmData(it.data),
                                actionEnable = false,
                            )
                        }

                        is Resource.Error -> {
                            message.postValue(it.message)
                            stateValue.copy(isLoading = false)
                        }
                    }
                delay(100)
                if (message.value != null) {
                    message.postValue(null)

                }
            }
        }
    }

    fun uploadAvatar(file: File) {
        // Runs on the IO dispatcher because it reads the file to build the request.
        viewModelScope.launch(Dispatchers.IO) {
            val reqFile: RequestBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Sends the file as the multipart field "photo" under its own file name.
            val body =
                MultipartBody.Part.createFormData("photo", file.name, reqFile)

            repository.uploadAvatar(body).collect {
                _state.value = when (it) {
                    Resource.Loading -> {
                        /**
                         * handle loading state
                         */
                        stateValue.copy(isLoading = true)
                    }

                    is Resource.Success -> {
                        it.data?.let { data ->
                            repository.saveUser(data)
                        }
                        // Unlike the other success paths, this stores the returned user without
                        // reformatting gsm and posts no success message.
                        stateValue.copy(
                            isLoading = false,
                            data = it.data,
                            originData = it.data,
                            actionEnable = false,
                        )
                    }

                    is Resource.Error -> {
                        message.postValue(it.message)
                        stateValue.copy(isLoading = false)
                    }
                }
                delay(100)
                if (message.value != null) {
                    message.postValue(null)
                }
            }
        }
    }
}
