/*
 * Validates an account token through the repository and turns each streamed result into UI state:
 * a loading flag in the shared state, a one-shot login flag exposed as LiveData, and a short-lived
 * error message. On success the returned user is saved and its token stored as the authorization.
 * Both the login flag and the message are cleared again after a brief delay.
 */
package be.weltedex.feature.confirm.confirmsuccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.source.repository.Repository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ConfirmSuccessVM(
    private val repository: Repository,
    private val sharedPrefersManager: SharedPrefersManager,
) : BaseStateVM<ConfirmSuccessState>(ConfirmSuccessState()) {
    private val _loginSuccess = MutableStateFlow(false)
    val loginSuccess: LiveData<Boolean> = _loginSuccess.asLiveData()

    fun authLoginWithToken(token: String?) {
        // A null token does nothing: no request is made, the loading state is not set and no event
        // fires.
        token?.let {
            viewModelScope.launch {
                repository.validateAccountWithToken(it).collect { response ->
                    when (response) {
                        Resource.Loading -> {
                            _state.value = stateValue.copy(loading = true)
                        }

                        is Resource.Success -> {
                            val user = response.data
                            user?.let {
                                repository.saveUser(user)
                            }
                            // This runs even when the response data is null, in which case the
                            // stored authorization is set to null.
                            sharedPrefersManager.authorization = user?.token
                            _loginSuccess.value = true
                            _state.value = stateValue.copy(loading = false)
                            // Reset the flag shortly after so the event fires only once
                            delay(100)
                            _loginSuccess.value = false
                        }

                        is Resource.Error -> {
                            _message.value = response.message
                            _state.value = stateValue.copy(loading = false)
                            // Like the login flag, the message is reset after 100 ms, so each
                            // error is only a short-lived value.
                            delay(100)
                            _message.value = null
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
