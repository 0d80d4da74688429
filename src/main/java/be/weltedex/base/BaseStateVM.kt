package be.weltedex.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model that holds one screen state. _state (internal: the VM's helper classes write it
 * too) may be written from any dispatcher; state delivers it to the fragment on the main thread.
 */
abstract class BaseStateVM<S>(initialState: S) : ViewModel() {
    internal val _state = MutableStateFlow(initialState)
    val state: LiveData<S> = _state.asLiveData()
    val stateValue: S get() = _state.value

    protected val _message = SingleLiveEvent<String>()
    val message: SingleLiveEvent<String> get() = _message
}
