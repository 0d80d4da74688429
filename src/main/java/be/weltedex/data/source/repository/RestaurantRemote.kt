/*
 * Declares restaurant calls: detail, opening hours, holiday exceptions, order time slots, and
 * nearby, liked and ordered restaurant lists. The list calls share location and radius parameters,
 * and each one defaults to a 40000 radius and page 1.
 */
package be.weltedex.data.source.repository

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.RestaurantRP
import be.weltedex.data.model.response.cart.CartTimeSlotRP
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.workspace.WorkSpaceDateSettings
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour

import kotlinx.coroutines.flow.Flow

interface RestaurantRemote {
    fun getRestaurantDetail(id: Long?): Flow<Resource<Restaurant>>

    /**
     * Combines the restaurant and its opening hours in one Pair, and either part may be null.
     */
    fun getRestaurantDetailWithOpenTime(workspaceId: Long?): Flow<Resource<Pair<Restaurant?, List<WorkSpaceOpeningHour>?>>>

    /**
     * First of two getHolidayExceptions overloads. This one takes only the workspace id and
     * returns a list of HolidayTime.
     */
    fun getHolidayExceptions(workspaceId: Long?): Flow<Resource<List<HolidayTime>>>

    /**
     * Returns a map from String keys to Boolean flags for the given order mode.
     */
    fun getDayHasTimeSlot(workspaceId: Long?, orderMode: Int): Flow<Resource<Map<String, Boolean>>>

    /**
     * Second overload. This one adds a group order id, an order mode and a group-order flag, and
     * it returns WorkSpaceDateSettings instead of a holiday list.
     */
    fun getHolidayExceptions(
        workspaceId: Long?,
        groupOrderId: Long?,
        orderMode: Int,
        isGroupOrderMode: Boolean
    ): Flow<Resource<WorkSpaceDateSettings>>

    fun getOrderTimeSlot(workspaceId: Long?, date: String?, type: Int): Flow<Resource<CartTimeSlotRP>>

    fun getOpeningHour(workspaceId: Long?): Flow<Resource<List<WorkSpaceOpeningHour>>>

    /**
     * Defaults to limit 10, while the liked and ordered lists default to limit 5. categoryId,
     * openType, orderBy and keyword are optional filters that default to null.
     */
    fun getRestaurantDistance(
        latitude: Double? = null,
        longitude: Double? = null,
        page: Int = 1,
        limit: Int = 10,
        radius: Long = 40000L,
        categoryId: Int? = null,
        openType: Int? = null,
        orderBy: String? = null,
        keyword: String? = null
    ): Flow<Resource<RestaurantRP?>>

    fun getRestaurantLiked(
        latitude: Double? = null,
        longitude: Double? = null,
        page: Int = 1,
        limit: Int = 5,
        radius: Long = 40000L
    ): Flow<Resource<RestaurantRP?>>

    fun getRestaurantOrdered(
        latitude: Double? = null,
        longitude: Double? = null,
        page: Int = 1,
        limit: Int = 5,
        radius: Long = 40000L
    ): Flow<Resource<RestaurantRP?>>
}
