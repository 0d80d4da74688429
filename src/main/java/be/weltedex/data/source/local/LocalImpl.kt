/*
 * Keeps the app's local state in two stores: a Room database for search addresses and
 * notifications, and a Preferences DataStore for the user, locations, cart, FCM token, template
 * restaurants and a foreground flag. Room operations pass straight through to appDao. Each
 * DataStore object is written as a JSON string by jsonConverter under its own key, and read back
 * by mapping dataStore.data and decoding that key, with an absent key giving null. Because every
 * read flow maps the same dataStore.data, each one emits again after an edit to any key, not only
 * its own. Writes are suspend functions that go through dataStore.edit, which applies all changes
 * made in one block together.
 */
package be.weltedex.data.source.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.SearchAddress
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.group.GroupRestaurantResponse
import be.weltedex.data.model.response.notification.FcmRegister
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.source.repository.Local
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class LocalImpl(
    private val database: AppRoomDatabase,
    private val dataStore: DataStore<Preferences>,
    internal val jsonConverter: Json
) : Local {

    override fun getListSearchAddress(): Flow<List<SearchAddress>> =
        database.appDao().getListSearchAddress()

    override fun insertSearchAddress(address: SearchAddress) =
        database.appDao().insertSearchAddress(address)

    override fun deleteSearchAddress(searchAddress: SearchAddress) =
        database.appDao().deleteSearchAddress(searchAddress)

    override fun deleteSearchAddressById(id: Int) =
        database.appDao().deleteSearchAddressById(id)

    override fun insertNotification(notification: NotificationResponse) =
        database.appDao().insertNotification(notification)

    /**
     * The spread operator forwards the received vararg array to the DAO's own vararg parameter.
     */
    override fun insertAllNotifications(vararg notifications:NotificationResponse) =
        database.appDao().insertAllNotifications(*notifications)

    override fun updateReadNotificationById(notificationId:Long?) =
        database.appDao().updateReadNotificationById(notificationId)

    override fun countAllNotificationUnRead() = database.appDao().countAllNotificationUnRead()

    override fun removeAllNotificationsRecord() = database.appDao().removeAllNotificationsRecord()

    /**
     * Only this flow recovers from read errors. An IOException becomes empty preferences, so
     * getUser emits null (no user) instead of failing. Any other exception is rethrown to the
     * collector.
     */
    private val userPreferencesFlow: Flow<User?> = dataStore.data
        .catch { exception ->
            if (exception is IOException)
                emit(emptyPreferences())
            else
                throw exception
        }
        .map { preferences ->
            val userDetail = preferences[PreferencesKeys.USER_DETAIL]
            // An absent key yields null: no user is logged in.
            return@map if (userDetail != null) jsonConverter.decodeFromString<User>(userDetail) else null
        }

    override fun getUser(): Flow<User?> = userPreferencesFlow

    /**
     * A stored string that does not decode as PlaceAutocomplete makes decodeFromString throw
     * inside this flow, and the exception reaches the collector.
     */
    private val currentLocationFlow: Flow<PlaceAutocomplete?> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.CURRENT_LOCATION]?.let {
                jsonConverter.decodeFromString<PlaceAutocomplete>(it)
            }
        }

    override fun getCurrentLocation(): Flow<PlaceAutocomplete?> = currentLocationFlow

    /**
     * Overwrites any location stored before. The call returns only once dataStore.edit has
     * finished the write.
     */
    override suspend fun saveCurrentLocation(data: PlaceAutocomplete) {
        dataStore.edit {
            it[PreferencesKeys.CURRENT_LOCATION] = jsonConverter.encodeToString(data)
        }
    }

    /**
     * Removing a key that was never set leaves the preferences as they are, so the call can be
     * repeated.
     */
    override suspend fun deleteCurrentLocation() {
        dataStore.edit {
            it.remove(PreferencesKeys.CURRENT_LOCATION)
        }
    }

    override suspend fun saveUser(user: User) {
        dataStore.edit {
            it[PreferencesKeys.USER_DETAIL] = jsonConverter.encodeToString(user)
        }
    }

    /**
     * Clears session data in one atomic preferences edit, then empties the notifications table.
     * FCM_TOKEN, CURRENT_LOCATION, IS_APP_ON_FOREGROUND and the template restaurants are kept across
     * logout (MainActivityViewModel.logOut drops the template restaurant of group apps). If the edit
     * throws, the table is not cleared.
     */
    override suspend fun cleanWhenLogout() {
        dataStore.edit {
            it.remove(PreferencesKeys.USER_DETAIL)
            it.remove(PreferencesKeys.SELECTED_LOCATION)
            it.remove(PreferencesKeys.CART_DETAIL)
        }
        database.appDao().removeAllNotificationsRecord()
    }

    /**
     * Uses a key separate from CURRENT_LOCATION, so saving the selected location never changes the
     * current one, or the other way round.
     */
    override suspend fun saveSelectedLocation(data: PlaceAutocomplete) {
        dataStore.edit {
            it[PreferencesKeys.SELECTED_LOCATION] = jsonConverter.encodeToString(data)
        }
    }

    private val selectedLocationFlow: Flow<PlaceAutocomplete?> = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.SELECTED_LOCATION]?.let { jsonConverter.decodeFromString<PlaceAutocomplete>(it) }
        }

    override fun getSelectedLocation(): Flow<PlaceAutocomplete?> = selectedLocationFlow

    override suspend fun clearSelectedLocation() {
        dataStore.edit{
            it.remove(PreferencesKeys.SELECTED_LOCATION)
        }
    }

    /**
     * Replaces the whole stored cart and merges nothing, so data must be the complete cart the
     * caller wants kept.
     */
    override suspend fun addToCart(data: Cart) {
        dataStore.edit {
            it[PreferencesKeys.CART_DETAIL] = jsonConverter.encodeToString(data)
        }
    }

    override suspend fun destroyCart() {
        dataStore.edit {
            it.remove(PreferencesKeys.CART_DETAIL)
        }
    }

    /**
     * Typed as Flow<Cart?>: an absent CART_DETAIL key, for example after destroyCart or
     * cleanWhenLogout, emits null.
     */
    private val cartItemFlow = dataStore.data
        .map { preferences ->
            preferences[PreferencesKeys.CART_DETAIL]?.let {
                jsonConverter.decodeFromString<Cart>(it)
            }
        }

    override fun getCart() = cartItemFlow


    override suspend fun saveFcmToken(fcmToken: FcmRegister) {
        dataStore.edit {
            it[PreferencesKeys.FCM_TOKEN] = jsonConverter.encodeToString(fcmToken)
        }
    }

    /**
     * Unlike the user, location and cart flows, which are built once as properties, this builds a
     * new mapped flow on each call. Each collection still reads the same dataStore.data.
     */
    override fun getFcmToken(): Flow<FcmRegister?> {
        return dataStore.data.map {
            val fcmToken = it[PreferencesKeys.FCM_TOKEN]
            return@map if (fcmToken != null) jsonConverter.decodeFromString<FcmRegister>(fcmToken) else null
        }
    }

    override suspend fun saveAppForeground(isForeground: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.IS_APP_ON_FOREGROUND] = isForeground
        }
    }

    /**
     * Falls back to false while the key has never been written, so a fresh install emits false
     * until saveAppForeground runs.
     */
    override fun getAppForeground(): Flow<Boolean> {
        return dataStore.data.map {
            it[PreferencesKeys.IS_APP_ON_FOREGROUND] ?: false
        }
    }

    override suspend fun saveTemplateRestaurant(restaurant: Restaurant) {
        dataStore.edit {
            it[PreferencesKeys.TEMPLATE_RESTAURANT] = jsonConverter.encodeToString(restaurant)
        }
    }

    override suspend fun removeTemplateRestaurant() {
        dataStore.edit {
            it.remove(PreferencesKeys.TEMPLATE_RESTAURANT)
        }
    }

    /**
     * The !! cannot fail, because it reads the same immutable preferences snapshot that the check
     * just before it found non-null.
     */
    override fun getTemplateRestaurant(): Flow<Restaurant?> {
        return dataStore.data.map {
            return@map if (it[PreferencesKeys.TEMPLATE_RESTAURANT] != null)
                jsonConverter.decodeFromString<Restaurant>(it[PreferencesKeys.TEMPLATE_RESTAURANT]!!)
            else
                null
        }
    }

    override suspend fun saveGroupTemplate(groupDetail: GroupRestaurantResponse) {
        dataStore.edit {
            it[PreferencesKeys.GROUP_TEMPLATE_RESTAURANT] =
                jsonConverter.encodeToString(groupDetail)
        }
    }

    /**
     * Decodes with the same check-then-!! pattern on one snapshot as getTemplateRestaurant. A null
     * emission means no group template has been saved.
     */
    override fun getGroupTemplate(): Flow<GroupRestaurantResponse?> {
        return dataStore.data.map {
            return@map if (it[PreferencesKeys.GROUP_TEMPLATE_RESTAURANT] != null) jsonConverter.decodeFromString<GroupRestaurantResponse>(
                it[PreferencesKeys.GROUP_TEMPLATE_RESTAURANT]!!
            ) else null
        }
    }

}
