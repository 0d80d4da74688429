/*
 * A login screen view model that first loads a group template and a restaurant template from the
 * repository on the IO dispatcher and stores both in state. loginAPI collects the repository's
 * login flow and turns each Resource into a new LoginState. An error posts its message, and a
 * success goes to handleLoginSuccess, which saves the user and token and posts the success event.
 */
package be.weltedex.feature.auth.login

import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.response.User
import be.weltedex.data.source.repository.Repository
import be.weltedex.utils.firebase.loginFCM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class LoginVM(
    val repository: Repository,
    private val sharedPrefersManager: SharedPrefersManager
) : BaseStateVM<LoginState>(LoginState()) {

    val loginEvent = SingleLiveEvent<LoginEvent>()

    init {
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                repository.getGroupTemplate().firstOrNull()
            }
            val provideRestaurant = withContext(Dispatchers.IO){
                repository.getTemplateRestaurant().firstOrNull()
            }
            // Both reads finish before this single copy, so group and restaurant land in state
            // together; firstOrNull leaves either one null when its flow emits nothing.
            _state.value = stateValue.copy(restaurant = provideRestaurant, group = response)
        }

    }

    fun loginAPI(email: String, password: String) {
        viewModelScope.launch {
            repository.userLoginAsync(email,password).collect { resource ->
                val newState = when (resource) {
                    Resource.Loading -> stateValue.copy(loading = true, isLogin = true)
                    is Resource.Success -> handleLoginSuccess(resource.data)
                    is Resource.Error -> {
                        resource.message?.let {  message.postValue(it) }
                        stateValue.copy(loading = false, isLogin = false)
                    }
                }
                // Each emission replaces the state, so Loading followed by Success ends with
                // loading and isLogin false.
                _state.value = newState
            }
        }
    }

    private suspend fun handleLoginSuccess(data: User?): LoginState {
        // This runs before the null check, so it happens even when the user is null.
        loginFCM()
        // Saving the user and storing the token come before the success event, so whatever reacts
        // to the event can read both; a null user skips all three and leaves isLoginComplete false.
        if (data != null) {
            repository.saveUser(data)
            sharedPrefersManager.authorization = data.token
            loginEvent.postValue(LoginEvent.OnLoginSuccess)
        }
        return stateValue.copy(loading = false, isLogin = false, isLoginComplete = data != null)
    }
}
