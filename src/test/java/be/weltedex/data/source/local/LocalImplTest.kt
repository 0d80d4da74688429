/*
 * Each test builds the real local store over Robolectric's application context, with the app's own
 * Json, Room database and DataStore. Stored values are checked by reading the Flows back with
 * first(). Room calls run inside withContext(Dispatchers.IO), while DataStore reads run directly
 * in runBlocking. The database is closed after every test.
 */
package be.weltedex.data.source.local

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.data.model.SearchAddress
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.notification.FcmRegister
import be.weltedex.data.model.response.notification.NotificationResponse
import be.weltedex.data.model.response.product.Product
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the app keeps on the device: the cart and the user in DataStore, the recent search addresses
 * and notifications in Room, built as AppModule builds them.
 */
@RunWith(RobolectricTestRunner::class)
class LocalImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val json = BaseModule.provideJson()
    private val database = AppModule.provideAppDatabase(context)
    private val dataStore = BaseModule.provideDataStore(context)
    private val local = AppModule.provideLocal(dataStore, json, database)

    @After
    fun close() = database.close()

    private fun cart() = Cart(
        Restaurant(id = 7, name = "Frituur De Hoek"),
        mutableListOf(CartItem(Product(id = 3, name = "Grote friet"), null, 2, createdAt = 100L, updatedAt = 100L))
    )

    @Test
    fun cartSurvivesANewLocalAndDestroyCartClearsIt() = runBlocking {
        // A DataStore of its own over another file, so that it can be closed like the app's at exit.
        val job = SupervisorJob()
        // Both stores open the same file through this lambda, so the second reads what the first
        // wrote.
        val file = { context.preferencesDataStoreFile("cart-test") }
        val first = AppModule.provideLocal(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job), produceFile = file), json, database)
        first.addToCart(cart())
        // Waits for the first store's scope to end before a second DataStore opens the same file,
        // since DataStore allows only one active instance per file.
        job.cancelAndJoin()

        // A new Local over a fresh DataStore shows that the cart reached the file and was not only
        // held in memory.
        val second = AppModule.provideLocal(PreferenceDataStoreFactory.create(produceFile = file), json, database)
        val stored = second.getCart().first()!!
        assertEquals(7L, stored.restaurant.id)
        assertEquals("Frituur De Hoek", stored.restaurant.name)
        assertEquals(3L, stored.cartItems!!.single().products.id)
        assertEquals(2, stored.cartItems!!.single().quantities)

        // After destroyCart the stored cart reads back as null.
        second.destroyCart()
        assertNull(second.getCart().first())
    }

    @Test
    fun logoutClearsTheUserAndTheCartAndKeepsTheFcmToken() = runBlocking {
        // Reading before any save gives null, not a default user.
        assertNull("no user saved is no user", local.getUser().first())
        local.saveUser(User(id = 5, email = "jan.peeters@example.be"))
        local.addToCart(cart())
        local.saveSelectedLocation(PlaceAutocomplete(fullText = "Markt 1, Brugge", latitude = 51.2, longitude = 3.2))
        local.saveFcmToken(FcmRegister(token = "fcm", deviceId = "device"))
        // One unread notification, so a count of zero after logout shows the table was emptied.
        withContext(Dispatchers.IO) { local.insertNotification(NotificationResponse(id = 1, status = false)) }
        assertEquals(5L, local.getUser().first()!!.id)
        assertEquals(1, local.countAllNotificationUnRead().first())

        withContext(Dispatchers.IO) { local.cleanWhenLogout() }

        assertNull(local.getUser().first())
        assertNull(local.getCart().first())
        assertNull(local.getSelectedLocation().first())
        assertEquals(0, local.countAllNotificationUnRead().first())
        // Besides the user and the cart, the selected location and the unread count are cleared
        // too; the token saved above is the one value checked to remain.
        assertEquals("fcm", local.getFcmToken().first()!!.token)
    }

    @Test
    fun appForegroundFlagIsOneKeyForLocalImplAndItsHelpers() = runBlocking {
        // Writes through the DataStore extension and reads through local, then the reverse, so
        // both paths must use the same key.
        dataStore.edit { it.saveAppForeground(true) }
        assertEquals(true, local.getAppForeground().first())
        local.saveAppForeground(false)
        assertFalse(LocalImplGetAppForegroundMap(dataStore.data).first())
    }

    @Test
    fun recentSearchAddressesAreListedNewestFirstAndDeleted() = runBlocking {
        withContext(Dispatchers.IO) {
            listOf("Markt 1, Brugge", "Veldstraat 2, Gent", "Meir 3, Antwerpen").forEach {
                local.insertSearchAddress(SearchAddress(address = it, latitude = 51.0, longitude = 4.0))
            }
        }
        val listed = local.getListSearchAddress().first()
        // Inserted oldest first, listed newest first.
        assertEquals(listOf("Meir 3, Antwerpen", "Veldstraat 2, Gent", "Markt 1, Brugge"), listed.map { it.address })

        withContext(Dispatchers.IO) {
            // One row is deleted by id and one by entity, covering both delete methods; the oldest
            // row is the one left.
            local.deleteSearchAddressById(listed[1].id)
            local.deleteSearchAddress(listed[0])
        }
        assertEquals(listOf("Markt 1, Brugge"), local.getListSearchAddress().first().map { it.address })
    }
}
