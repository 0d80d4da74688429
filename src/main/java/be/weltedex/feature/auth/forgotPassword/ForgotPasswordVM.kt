/*
 * Turns a password-reset request for an email into screen state. forgotPassword launches a
 * coroutine in the view model's scope, collects the repository's resource stream, and maps each
 * Loading, Error or Success emission onto a copy of the current ForgotPasswordState. An error also
 * posts its message to the inherited message holder before the state changes.
 */
package be.weltedex.feature.auth.forgotPassword

import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.source.repository.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ForgotPasswordVM(private val repository: Repository) : BaseStateVM<ForgotPasswordState>(
    ForgotPasswordState(
        loading = false,
        requestNewPasswordComplete = false,
        requestNewPasswordSuccess = false
    )
) {

    /**
     * Each call launches a new collection, and calls are not deduplicated, so two quick calls run
     * two collections that write the same state.
     */
    fun forgotPassword(email: String) {
        viewModelScope.launch {
            repository.userForgotPasswordAsync(email).collect { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        // copy keeps the other fields, so a Loading emission after an earlier
                        // result leaves the old complete and success flags in place.
                        _state.value = stateValue.copy(
                            loading = true
                        )
                    }

                    is Resource.Error -> {
                        this@ForgotPasswordVM.message.postValue(resource.message)
                        // Error and success both clear loading and set requestNewPasswordComplete;
                        // only success sets requestNewPasswordSuccess.
                        _state.value = stateValue.copy(
                            loading = false,
                            requestNewPasswordComplete = true,
                            requestNewPasswordSuccess = false
                        )
                    }

                    is Resource.Success -> {
                        _state.value = stateValue.copy(
                            loading = false,
                            requestNewPasswordComplete = true,
                            requestNewPasswordSuccess = true
                        )

                    }
                }
            }
        }
    }

}
