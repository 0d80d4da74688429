/*
 * Builds navigation directions for the products screen: each companion function wraps one action
 * id in ActionOnlyNavDirections with no arguments, and the private constructor leaves only these
 * functions.
 */
package be.weltedex.feature.product

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import be.weltedex.R

class ProductsFragmentDirections private constructor() {
  companion object {
    fun actionRestaurantToRestaurantProductDetailDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_restaurant_to_restaurantProductDetailDialog)

    fun actionRestaurantToRestaurantInfoBottom(): NavDirections =
        ActionOnlyNavDirections(R.id.action_restaurant_to_restaurantInfoBottom)
  }
}
