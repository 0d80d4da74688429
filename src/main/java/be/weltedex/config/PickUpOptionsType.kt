/*
 * Maps an integer code to a pick-up option. From the option it gives a string resource for the
 * label and a distance, with a smaller distance for group orders.
 */
package be.weltedex.config

import be.weltedex.R

enum class PickUpOptionsType(val value: Int) {
    TakeAway(0),
    Delivery(1),
    GroupOrder(2);

    companion object {

        /**
         * The first call throws NoSuchElementException for a code outside 0 to 2. For example,
         * fromInt(3) fails, and so does text(3), which calls it.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
        fun text(value: Int): Int {
            val pickUpType: PickUpOptionsType = fromInt(value)
            return when (pickUpType) {
                TakeAway -> R.string.text_pick_up
                Delivery -> R.string.text_delivery
                GroupOrder -> R.string.options_group_orders
            }
        }

        /**
         * GroupOrder returns 15000 and every other option returns 40000. For example,
         * distance(Delivery) is 40000.
         */
        fun distance(pickUpType: PickUpOptionsType): Long {
            return if (pickUpType == GroupOrder) {
                15000
            } else {
                40000
            }
        }
    }
}
