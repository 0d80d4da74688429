/*
 * Handles each login event by logging out, republishing the value as LiveData, and then resetting
 * the shared event.
 */
package be.weltedex.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoginEventCollector(private val observer: LoginEventObserver): FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // Null is the reset value that this collector emits itself, so it is skipped.
        value ?: return
        with(observer.viewModel) {
            logOut()
            _logInEvent.postValue(value)
            delay(100)
            // Reset the event once it has been handled
            appEvent.loginEvent.emit(null)
        }
    }

}
