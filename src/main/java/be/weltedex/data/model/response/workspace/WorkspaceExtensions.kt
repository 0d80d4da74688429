package be.weltedex.data.model.response.workspace

import be.weltedex.config.PickUpOptionsType

/**
 * The full path of the first gallery image, null without one.
 */
fun Workspace.firstGalleryPath(): String? = gallery?.firstOrNull()?.fullPath

/**
 * The minimum time in minutes before an order of that type: take-out for take away, delivery for
 * delivery; null for other or unknown types.
 */
fun WorkspacePreferenceSettings.getMinTimeOrderByOrderType(orderType: Int?): Long? =
    when (orderType) {
        PickUpOptionsType.TakeAway.value -> takeoutMinTime
        PickUpOptionsType.Delivery.value -> deliveryMinTime
        else -> null
    }

/**
 * True when the take-away opening hours are active; false for null or when there are none.
 */
fun List<WorkSpaceOpeningHour>?.isTakeAwayOpening(): Boolean =
    this?.firstOrNull { it.type == PickUpOptionsType.TakeAway.value }?.active == true

/**
 * True when the delivery opening hours are active; false for null or when there are none.
 */
fun List<WorkSpaceOpeningHour>?.isDeliveryOpening(): Boolean =
    this?.firstOrNull { it.type == PickUpOptionsType.Delivery.value }?.active == true
