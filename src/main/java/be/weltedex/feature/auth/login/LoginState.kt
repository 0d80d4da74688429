/*
 * Holds login screen state. Every field has a default, so LoginState() starts not loading, not
 * logged in, with no restaurant or group.
 */
package be.weltedex.feature.auth.login

import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.group.GroupRestaurantResponse

data class LoginState(
    val loading: Boolean = false,
    val isLogin: Boolean = false,
    val isLoginComplete: Boolean = false,
    val restaurant: Restaurant? = null,
    val group: GroupRestaurantResponse? = null
)
