/*
 * Holds the state of a restaurant info screen: it stores the restaurant id and coordinates, then
 * starts coroutines that collect repository flows for the restaurant detail, delivery pricing and
 * opening hours, and copies each result into the screen state. Opening hours go through
 * getActiveTitle, which flags whether hour types 0, 1 and 2 are active, and through
 * createOpenHourTimeDisplay, which keeps only active entries and merges their time slots by day.
 * The pager position and the active-type triple live in separate state flows exposed as LiveData.
 * updateRestaurantInfo has to run first, since every fetch reads its ids from the state.
 */
package be.weltedex.feature.product.info

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHourSetting
import be.weltedex.data.source.repository.Repository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RestaurantInfoVM @ViewModelInject constructor(
    @ApplicationContext val context: Context,
    val repository: Repository
) : BaseStateVM<RestaurantInfoState>(RestaurantInfoState()) {
    /**
     * The getter calls asLiveData on every read, so each access returns a new LiveData backed by
     * the same flow.
     */
    val viewPagerPosition get() = _viewPagerPosition.asLiveData()
    private val _viewPagerPosition = MutableStateFlow(0)
    val activeTitleValue get() = _activeTitle.value
    val activeTitleLiveData: LiveData<Triple<Boolean, Boolean, Boolean>>
        get() = _activeTitle.asLiveData()
    val openHoursActive get() = _openHoursActive
    /**
     * Set by createOpenHourTimeDisplay to the active entries before their slots are merged.
     */
    private var _openHoursActive: List<WorkSpaceOpeningHour>? = null

    val openHours get() = _openHours
    /**
     * Set by getActiveTitle to the full list, inactive entries included.
     */
    private var _openHours: List<WorkSpaceOpeningHour>? = null

    /**
     * Positions hold the active flags of types 0, 1 and 2 in that order.
     */
    private val _activeTitle = MutableStateFlow(Triple(false, false, false))

    /**
     * The ids go into the state before the fetches start, because both fetches read them from
     * stateValue.
     */
    fun updateRestaurantInfo(restaurantId: Long?, latitude: Double?, longitude: Double?) {
        _state.value = stateValue.copy(
            workSpaceId = restaurantId,
            latitude = latitude,
            longitude = longitude
        )
        getRestaurantDetail()
        getDeliveryInfo()
    }

    fun updateViewPagerPosition(position: Int) {
        _viewPagerPosition.value = position
    }

    private fun getRestaurantDetail() {
        viewModelScope.launch {
            // Loading and error emissions are ignored, and a success with null data skips only
            // that emission. Server coordinates replace the ones passed in.
            repository.getRestaurantDetail(stateValue.workSpaceId).collect {
                if (it is Resource.Success) {
                    val data = it.data ?: return@collect
                    _state.value = stateValue.copy(
                        name = data.name,
                        address = data.address,
                        latitude = data.lat,
                        longitude = data.lng
                    )
                }
            }
        }
    }

    /**
     * run binds workSpaceId, latitude and longitude from the state as it is at call time, so later
     * state changes do not affect these requests.
     */
    private fun getDeliveryInfo(): Unit = stateValue.run {
        viewModelScope.launch {
            repository.workspaceMinValidateDelivery(workSpaceId, latitude, longitude).collect {
                if (it is Resource.Success) {
                    val data = it.data ?: return@collect
                    _state.value = stateValue.copy(
                        deliveryCost = if (data.price == 0.0) {
                            context.getString(R.string.text_delivery_cost_min)
                        } else {
                            context.getString(R.string.format_price, data.price)
                        },
                        priceMin = context.getString(
                            R.string.format_price,
                            data.priceMin
                        ),
                        timeWaiting = context.getString(
                            R.string.format_time_minimum,
                            data.deliveryMinTime
                        )
                    )
                }
            }
        }
        viewModelScope.launch {
            repository.getOpeningHour(workSpaceId).collect {
                // The loading flag is set on Loading and cleared on both Success and Error.
                _state.value = when (it) {
                    is Resource.Loading -> {
                        stateValue.copy(loading = true)
                    }
                    is Resource.Success -> {
                        // Besides returning the triple, this call updates _openHours and
                        // _activeTitle.
                        val activeTitle = getActiveTitle(it.data)
                        stateValue.copy(
                            loading = false,
                            openHours = createOpenHourTimeDisplay(it.data),
                            activeTitle = activeTitle
                        )
                    }
                    is Resource.Error -> {
                        stateValue.copy(loading = false)
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun getActiveTitle(openingHours: List<WorkSpaceOpeningHour>?): Triple<Boolean, Boolean, Boolean> {
        // Null or empty input returns all false and leaves _openHours and _activeTitle unchanged.
        if (openingHours.isNullOrEmpty()) return Triple(false, false, false)

        // Only the first entry of each type counts, and a type with no entry counts as inactive.
        val type0 = openingHours.firstOrNull { it.type == 0 }?.active == true
        val type1 = openingHours.firstOrNull { it.type == 1 }?.active == true
        val type2 = openingHours.firstOrNull { it.type == 2 }?.active == true
        val result = Triple(type0, type1, type2)

        _openHours = openingHours.toMutableList()
        _activeTitle.value = result
        return result
    }

    @VisibleForTesting
    internal fun createOpenHourTimeDisplay(data: List<WorkSpaceOpeningHour>?): List<WorkSpaceOpeningHour>? =
        data?.filter { it.active }?.run {
            _openHoursActive = toMutableList()
            map {
                it.copy(timeSlots = createTimeslotFromListTimeSlot(it.timeSlots))
            }
        }

    // Merges time slots of the same day into one entry whose listTime is sorted by start time
    @VisibleForTesting
    private fun createTimeslotFromListTimeSlot(
        timeSlots: List<WorkSpaceOpeningHourSetting>?
    ): List<WorkSpaceOpeningHourSetting>? =
        timeSlots?.run {
            // Entries are copies of the input slots, so appending to listTime never changes the
            // caller's objects. The first slot seen for a day supplies that entry's other fields.
            val list = mutableListOf<WorkSpaceOpeningHourSetting>()
            forEach {
                list.firstOrNull { search -> search.dayNumber == it.dayNumber }
                    ?.let { dayFound ->
                        dayFound.listTime = dayFound.listTime
                            .orEmpty()
                            .toMutableList()
                            .apply { add(Pair(it.startTime, it.endTime)) }
                    } ?: run {
                    list.add(
                        it.copy(
                            listTime = mutableListOf(Pair(it.startTime, it.endTime))
                        )
                    )
                }
            }
            // For example, day 1 slots (12, 14) and (9, 11) plus day 2 slot (10, 12) give day 1
            // [(9, 11), (12, 14)] and day 2 [(10, 12)].
            list.forEach { it.listTime = it.listTime?.sortedBy { time -> time.first } }
            list
        }
}
