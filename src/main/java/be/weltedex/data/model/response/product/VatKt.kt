/*
 * Picks one of a Vat's rates from an integer pickup-mode code.
 */
@file:JvmName("VatKt")

package be.weltedex.data.model.response.product

import be.weltedex.config.PickUpOptionsType

fun Vat.getVatByOrderType(deliveryMode: Int): Double {
    // Group orders take the in-house rate, and take-away orders take the take-out rate.
    return when (PickUpOptionsType.fromInt(deliveryMode)) {
        PickUpOptionsType.Delivery -> delivery
        PickUpOptionsType.TakeAway -> takeOut
        PickUpOptionsType.GroupOrder -> inHouse
    }
}
