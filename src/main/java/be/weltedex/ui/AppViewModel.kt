/*
 * Exposes the template restaurant and group data from the repository to the UI. It does this as
 * one combined pair and as two separate LiveData streams that a background coroutine fills.
 */
package be.weltedex.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.group.GroupRestaurantResponse
import be.weltedex.data.source.repository.Repository

import com.zhuinden.livedatacombinetuplekt.combineTuple

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppViewModel(
    repository: Repository,
    private val sharedPrefersManager: SharedPrefersManager
) : ViewModel() {
    private val _restaurantData = MutableLiveData<Restaurant>()
    private val _groupRestaurantData = MutableLiveData<GroupRestaurantResponse>()

    /**
     * Pairs the latest value of each flow. A side stays null until its source emits.
     */
    val combineGroupRestaurant: LiveData<Pair<Restaurant?, GroupRestaurantResponse?>> = combineTuple(
            repository.getTemplateRestaurant().asLiveData(),
            repository.getGroupTemplate().asLiveData()
    )

    init {
        // Both collects run one after the other in a single coroutine, so the restaurant flow is
        // collected only after the group flow completes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getGroupTemplate().collect {
                if (it != null) {
                    // postValue is needed off the main thread. Null emissions are skipped, so the
                    // LiveData keeps its last non-null value.
                    _groupRestaurantData.postValue(it)
                }
            }

            repository.getTemplateRestaurant().collect {
                if (it != null) {
                    _restaurantData.postValue(it)
                }
            }
        }
    }

    val restaurantLiveData: LiveData<Restaurant>
        get() = _restaurantData

    val groupRestaurantLiveData: LiveData<GroupRestaurantResponse>
        get() = _groupRestaurantData
}
