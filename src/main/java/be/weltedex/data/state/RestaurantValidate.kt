package be.weltedex.data.state

import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.product.Product

/**
 * Defaults mean valid, with no restaurant or product set.
 */
data class RestaurantValidate(
    val isValid: Boolean = true,
    val currentRestaurant: Restaurant? = null, // restaurant in ws workspace
    val cartRestaurant: Restaurant? = null, // restaurant in the contain the item added in cart
    val selectedProduct: Product? = null
)
