/*
 * Maps each emitted cancellation result to the action's callback: true on success, false on error,
 * and null for any other Resource state.
 */
package be.weltedex.ui

import be.weltedex.coreSDK.request.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class CancelOrderCollector(private val action: CancelOrderAction): FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value) {
            is Resource.Success -> action.callback(true)
            is Resource.Error -> action.callback(false)
            else -> action.callback(null)
        }
    }
}
