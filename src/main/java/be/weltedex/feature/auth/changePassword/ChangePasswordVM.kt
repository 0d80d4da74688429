/*
 * Sends a new password with the stored email and token through the repository and maps each
 * emitted Resource onto a copy of the current ChangePasswordState. updateEmailAndToken must run
 * first, or nulls are sent.
 */
package be.weltedex.feature.auth.changePassword

import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.source.repository.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ChangePasswordVM constructor(
    private val repository: Repository
) : BaseStateVM<ChangePasswordState>(ChangePasswordState()) {

    /**
     * Both stay null until updateEmailAndToken is called and are passed to resetPassword
     * unchanged.
     */
    private var email: String? = null
    private var token: String? = null

    fun updateEmailAndToken(email: String, token: String){
        this.email = email
        this.token = token
    }

    fun changePassword(newPassword: String, confirmPassword: String) {
        viewModelScope.launch {
            repository.resetPassword(email, newPassword, confirmPassword, token).collect {
                // Loading clears any old message, Success stores the response status and sets
                // isSuccess, and Error shows its message while leaving isSuccess as it was.
                _state.value = when (it) {
                    Resource.Loading -> stateValue.copy(loading = true, message = null)
                    is Resource.Success -> stateValue.copy(
                        loading = false,
                        message = it.data?.status,
                        isSuccess = true
                    )
                    is Resource.Error -> stateValue.copy(loading = false, message = it.message)
                }
            }
        }
    }
}
