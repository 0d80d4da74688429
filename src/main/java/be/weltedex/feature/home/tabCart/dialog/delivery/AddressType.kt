package be.weltedex.feature.home.tabCart.dialog.delivery

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Which address a delivery goes to: ConfirmDeliverySheet's selection (Cart.deliveryAddressType,
 * OrderRQ.address_type).
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AddressType {
    companion object {
        const val USER_ADDRESS = 0
        const val SEARCHED_PLACE = 1
    }
}
