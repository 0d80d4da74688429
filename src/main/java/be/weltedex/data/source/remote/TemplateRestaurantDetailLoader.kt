/*
 * Fetches restaurant detail and template settings with a single app token, then emits them
 * together as one Success pair.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting
import be.weltedex.template.utils.getAppToken

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

// Requests the restaurant detail and its template settings concurrently, then emits both together.
suspend fun CoroutineScope.templateRestaurantDetailLoader(
    remoteImpl: RemoteImpl,
    flowCollector: FlowCollector<Resource<Pair<Restaurant?, WorkSpaceTemplateSetting?>>>
) {
    // The token is read once and shared by both requests.
    val token = getAppToken()
    val deferredRestaurant = async { remoteImpl.templateRestaurantDetailAsync(token) }
    val deferredTemplateSettings = async { remoteImpl.templateRestaurantSettingsAsync(token) }
    // Both async blocks start before either await, so the requests overlap; awaiting the
    // restaurant first only sets the order the results are read in.
    val restaurantDetail = deferredRestaurant.await()
    val templateSettings = deferredTemplateSettings.await()
    // Neither result is checked here, so Success is emitted even when one or both values are null.
    flowCollector.emit(
        Resource.Success(
            Pair(restaurantDetail, templateSettings)
        )
    )
}
