/*
 * Holds one order history and publishes its grouped display rows through the screen state. Setting
 * history writes to a LiveData. A mapped Flow of that LiveData calls createOrderViewData with the
 * application context. A coroutine started in init copies each result into the state's data field,
 * so a null history yields null data.
 */
package be.weltedex.feature.homeHistory.detail

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import be.weltedex.base.BaseStateVM
import be.weltedex.data.model.response.history.History
import be.weltedex.data.model.response.history.createOrderViewData
import be.weltedex.data.model.response.history.OrderDisplay
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OrderHistoryVM(
    @ApplicationContext private val context: Context,
) : BaseStateVM<OrderHistoryState>(initialState = OrderHistoryState()) {

    private val _historyLiveData = MutableLiveData<History?>()

    /**
     * Backed only by the LiveData, so the getter returns the last value set; LiveData.value may
     * only be assigned on the main thread.
     */
    var history: History?
        set(value) {
            _historyLiveData.value = value
        }
        get() = _historyLiveData.value

    private val _historyFlow: Flow<List<List<OrderDisplay>>?> = _historyLiveData.map { history ->
            history?.createOrderViewData(context)
        }.asFlow()

    init {
        viewModelScope.launch {
            _historyFlow.collect {
                // copy keeps every other state field and replaces just data with the newest
                // grouped rows.
                _state.value = stateValue.copy(data = it)
            }
        }
    }
}
