/*
 * Declares local storage for the signed-in user, the cart, the selected and current locations, the
 * foreground flag, the FCM token, and template restaurant and group data. Reads return Flows of
 * nullable values, so collectors must handle null when nothing is stored. Writes and removals are
 * suspend functions and must be called from a coroutine.
 */
package be.weltedex.data.source.repository

import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.group.GroupRestaurantResponse
import be.weltedex.data.model.response.notification.FcmRegister

import kotlinx.coroutines.flow.Flow

/**
 * Extends RoomLocal, so any implementation must also provide everything RoomLocal declares.
 */
interface Local : RoomLocal {

    fun getUser(): Flow<User?>

    fun getCart(): Flow<Cart?>

     suspend fun saveUser(user: User)

     suspend fun addToCart(data: Cart)

     fun getSelectedLocation(): Flow<PlaceAutocomplete?>

     fun getCurrentLocation(): Flow<PlaceAutocomplete?>

     suspend fun saveSelectedLocation(data: PlaceAutocomplete)

     suspend fun saveCurrentLocation(data: PlaceAutocomplete)

     /**
      * The selected and current locations have separate removal calls, so clearing one leaves the
      * other stored.
      */
     suspend fun clearSelectedLocation()

     suspend fun deleteCurrentLocation()

     fun getAppForeground(): Flow<Boolean?>

     suspend fun saveAppForeground(isForeground: Boolean)

     suspend fun saveFcmToken(fcmToken: FcmRegister)

     fun getFcmToken(): Flow<FcmRegister?>

     suspend fun destroyCart()

     suspend fun cleanWhenLogout()

     fun getTemplateRestaurant(): Flow<Restaurant?>

     suspend fun saveTemplateRestaurant(restaurant: Restaurant)

     suspend fun removeTemplateRestaurant()

     fun getGroupTemplate(): Flow<GroupRestaurantResponse?>

     suspend fun saveGroupTemplate(groupDetail: GroupRestaurantResponse)
}
