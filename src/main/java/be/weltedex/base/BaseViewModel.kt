/*
 * Keeps a view state in LiveData for observers and in a plain field for direct reads in
 * subclasses. setViewState writes both, so they stay in step.
 */
package be.weltedex.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.UninitializedPropertyAccessException

abstract class BaseViewModel<STATE>(initState: STATE) : ViewModel() {
    private val _viewStates: MutableLiveData<STATE> = MutableLiveData(initState)
    val viewStates: LiveData<STATE> get() = _viewStates

    /**
     * Seeded from initState, like the LiveData, so
     * viewState throws only after a null is set.
     */
    private var _viewState: STATE? = initState
    protected val viewState: STATE
        get() = _viewState
            ?: throw UninitializedPropertyAccessException("\"viewState\" was queried before being initialized")

    fun setViewState(newValue: STATE) {
        _viewState = newValue
        // LiveData's setValue must be called on the main thread, so setViewState has the same
        // limit.
        _viewStates.value = newValue
    }
}
