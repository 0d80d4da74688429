/*
 * Loads one order and turns each repository emission into a new ConfirmOrderState. Each update
 * copies the current state, so fields a case does not set stay as they were. Success stores both
 * the built view data and the raw response. Error only clears loading and keeps any earlier data.
 */
package be.weltedex.feature.confirm.payment

import android.content.Context
import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.history.createOrderViewData
import be.weltedex.data.source.repository.Repository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ConfirmOrderVM(
    private val repository: Repository,
    @ApplicationContext private val context: Context,
) : BaseStateVM<ConfirmOrderState>(ConfirmOrderState()) {

    fun getOrderDetail(orderId: Long?) {
        viewModelScope.launch {
            repository.getOrderDetail(orderId).collect { resource ->
                _state.value = when (resource) {
                    Resource.Loading -> stateValue.copy(loading = true)
                    is Resource.Success -> stateValue.copy(
                        loading = false,
                        data = resource.data?.createOrderViewData(context),
                        history = resource.data,
                    )
                    is Resource.Error -> stateValue.copy(loading = false)
                }
            }
        }
    }
}
