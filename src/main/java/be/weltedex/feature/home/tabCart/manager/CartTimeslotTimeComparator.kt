/*
 * Orders cart timeslots by their time in ascending order, using compareValues.
 */
package be.weltedex.feature.home.tabCart.manager

import be.weltedex.data.model.response.cart.CartTimeslot

internal class CartTimeslotTimeComparator : Comparator<CartTimeslot> {
    override fun compare(a: CartTimeslot, b: CartTimeslot): Int = compareValues(a.time, b.time)
}
