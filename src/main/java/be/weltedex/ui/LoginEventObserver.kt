/*
 * Collects the app-wide login event flow with a LoginEventCollector and suspends until that flow
 * completes.
 */
package be.weltedex.ui

import kotlinx.coroutines.CoroutineScope

class LoginEventObserver(val viewModel: MainActivityViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val events = viewModel.appEvent.loginEvent
        events.collect(LoginEventCollector(this))
    }
}
