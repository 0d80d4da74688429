/*
 * Fetches workspace detail and workspace settings concurrently, then opening hours, and emits all
 * three as one Success triple to the given collector. It runs in its own coroutineScope, so it
 * returns only after that emit.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun RemoteImpl.collectRestaurantAndSetting(
    workspaceId: Long?,
    flowCollector: FlowCollector<Resource<Triple<Restaurant?, WorkSpaceTemplateSetting?, List<*>?>>>
) = coroutineScope {
    // Both async calls start before either is awaited, so the two requests overlap.
    val restaurant = async { workSpaceDetailAsync() }
    val template = async { workSpaceSettingsAsync(workspaceId = workspaceId) }
    val detail = restaurant.await()
    val setting = template.await()
    // Opening hours are only requested once detail and settings have arrived
    val openingHours = async { restaurantOpenHourSetting(workspaceId) }

    flowCollector.emit(
        Resource.Success(
            Triple(
                detail,
                setting,
                openingHours.await()
            )
        )
    )
}
