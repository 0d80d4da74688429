package be.weltedex.data.source.repository

import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.group.GroupRestaurantResponse
import be.weltedex.data.model.response.notification.FcmRegister

import kotlinx.coroutines.flow.Flow

/**
 * Extends RoomLocal, so any implementation must also provide every RoomLocal member.
 */
interface Local : RoomLocal {

    val user: Flow<User?>

    val cart: Flow<Cart?>

     suspend fun saveUser(user: User)

     suspend fun addToCart(data: Cart)

     /**
      * Unlike user and cart, both location flows have a non-null element type, so implementations
      * cannot emit null here.
      */
     val selectedLocation: Flow<PlaceAutocomplete>

     val currentLocation: Flow<PlaceAutocomplete>

     suspend fun saveSelectedLocation(data: PlaceAutocomplete)

     suspend fun saveCurrentLocation(data: PlaceAutocomplete)

     suspend fun clearSelectedLocation()

     suspend fun deleteCurrentLocation()

     fun getAppForeground(): Flow<Boolean?>

     suspend fun saveAppForeground(isForeground: Boolean)

     suspend fun saveFcmToken(fcmToken: FcmRegister?)

     val fcmToken: Flow<FcmRegister?>

     suspend fun destroyCart()

     suspend fun cleanWhenLogout()

     val templateRestaurant: Flow<Restaurant?>

     /**
      * The argument is nullable even though removeTemplateRestaurant exists as a separate call.
      */
     suspend fun saveTemplateRestaurant(restaurant: Restaurant?)

     suspend fun removeTemplateRestaurant()

     val groupTemplate: Flow<GroupRestaurantResponse?>

     suspend fun saveGroupTemplate(groupDetail: GroupRestaurantResponse?)
}
