package be.weltedex.feature.home.tabCart.dialog.delivery

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks an Int that tells which address a delivery goes to: ConfirmDeliverySheet's selection
 * (Cart.deliveryAddressType, OrderRQ.address_type), 0 the user's address, 1 the searched place.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AddressType
