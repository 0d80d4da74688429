/*
 * Receives opening-hour results from the repository flow. On a success that carries data, it
 * pushes three flags into the view model's opening-hour flow. The third flag comes from the view
 * model's restaurant, not from the received hours.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.isGroupOpeningEnable
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.model.response.workspace.isDeliveryOpening
import be.weltedex.data.model.response.workspace.isTakeAwayOpening
import kotlinx.coroutines.flow.FlowCollector

internal class OpeningHourCollector(
    private val owner: OpeningHourLoader
) : FlowCollector<Resource<List<WorkSpaceOpeningHour>>>{
    override suspend fun emit(value: Resource<List<WorkSpaceOpeningHour>>)
    {
        when (value) {
            is Resource.Success -> {
                value.data?.let {
                    // take-away open, delivery open, group ordering enabled
                    owner.vm._openingHour.emit(Triple(it.isTakeAwayOpening(),it.isDeliveryOpening(),owner.vm.restaurant.isGroupOpeningEnable()))


                }
            }
            else -> {

            }
        }
    }

}
