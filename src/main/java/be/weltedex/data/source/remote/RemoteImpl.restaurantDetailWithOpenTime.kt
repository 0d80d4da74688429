/*
 * Emits Loading, then requests the restaurant detail and, only after it succeeds, the opening
 * hours, emitting one Success pair of both on the IO dispatcher. A failed detail call emits an
 * Error with its message instead. Each async block is awaited at once, so the requests run in
 * sequence.
 */
package be.weltedex.data.source.remote

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun RemoteImpl.getRestaurantDetailWithOpenTime(
    workspaceId: Long?
): Flow<Resource<Pair<Restaurant, List<*>?>>> =
    flow {
        // Collectors see Loading before any network work starts.
        emit(Resource.Loading)

        coroutineScope {

            val deferredWorkSpaceDetail = async {
                safeApiCoroutineResourceResult {
                    apiService.getRestaurantDetail(workspaceId)
                }
            }
            // Detail states other than Error or Success fall to the final else and emit nothing
            // more.
            when (val workSpaceDetailResource = deferredWorkSpaceDetail.await()) {
                is Resource.Error -> {
                    emit(
                        Resource.Error(
                            message = workSpaceDetailResource.message
                        )
                    )
                }

                is Resource.Success -> {
                    // Started only inside the Success branch, so opening hours are never requested
                    // when the detail fails.
                    val deferredOpenHour = async {
                        safeApiCoroutineResourceResult {
                            apiService.getOpeningHour(workspaceId)
                        }
                    }
                    val openingHoursResult = deferredOpenHour.await()
                    // The detail payload is cast to Restaurant, and the opening-hours payload is
                    // passed on as an untyped list or null.
                    val restaurant = workSpaceDetailResource.data as Restaurant
                    when (openingHoursResult) {
                        // Opening hours are optional: the detail is still emitted without them
                        is Resource.Error -> {
                            emit(Resource.Success(Pair(restaurant, null)))
                        }

                        is Resource.Success -> {
                            emit(
                                Resource.Success(
                                    Pair(restaurant, openingHoursResult.data as List<*>?)
                                )
                            )
                        }

                        else -> Unit
                    }
                }

                else -> Unit
            }
        }
    }.flowOn(Dispatchers.IO)
