/*
 * Declares the navigation calls a home host offers its child screens, such as switching tabs,
 * opening cart, search, login, logout or a restaurant detail.
 */
package be.weltedex.feature.home.manager

import be.weltedex.feature.auth.login.LoginFrom
import be.weltedex.feature.homeSearch.SearchFromType
import be.weltedex.feature.product.ScreenOpenFrom

interface IHomeNavigation {
    fun reloadHomeScreen()
    fun openTabSearch()
    fun openTabProfile()
    fun openTabCart()
    fun openTabCartWithMessage(msg: String)
    fun openViewCartSheet()
    fun openTabProductDetail(like: Boolean)
    fun openSearchRestaurant()
    fun openHomeSearchScreen(type: SearchFromType? = null)
    fun openTabLoyalty()
    /**
     * The default -1 is used when no origin is given, as with the account tab's login row.
     */
    fun openLoginScreen(@LoginFrom loginFrom: Int = -1)
    fun openLastRestaurantDetail(@ScreenOpenFrom screenOpenFrom: Int, restaurantId: Long?)
    fun openLogoutScreen()
}
