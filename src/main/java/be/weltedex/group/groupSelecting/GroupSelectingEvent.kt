/*
 * Carries the result of saving a restaurant choice: the restaurant and its template setting, both
 * optional.
 */
package be.weltedex.group.groupSelecting

import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting

sealed class GroupSelectingEvent {

    data class OnSaveRestaurantComplete(
        val restaurant: Restaurant? = null,
        val restaurantSetting: WorkSpaceTemplateSetting? = null
    ) : GroupSelectingEvent()
}
