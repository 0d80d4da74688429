/*
 * Drives Repository, assembled by appRepository with its interceptors, against a BackendServer
 * that AppHost starts for each test, a Room database from AppModule, and the app's shared
 * preferences. Tests that need a session call logIn first. logIn saves the user and writes the
 * token into prefs, the same instance the repository's client was given. Each test reads the last
 * emission of a repository flow and checks either the Success data or the Error code and message.
 * tearDown closes the database and stops the backend, so no test reuses another's server state.
 */
package be.weltedex.data.source.repository

import android.content.Context
import be.weltedex.config.AppConstant
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderCreateOption
import be.weltedex.data.model.request.order.OrderCreateOptionItem
import be.weltedex.data.model.request.order.OrderCreateProduct
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.User
import be.weltedex.data.source.local.AppRoomDatabase
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.di.appRepository
import be.weltedex.start.AppHost
import be.weltedex.stub.backend.BackendServer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's jobs through Repository, built as AppModule builds it, against the stand-in backend
 * (stubs/backend) started on a free port with its seed: one restaurant (id 1), user Jan.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is the same prefs instance that is passed to appRepository, so a token written here is
     * the one the HTTP client sends.
     */
    private val prefs: SharedPrefersManager =
        AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(context))
    private lateinit var backend: BackendServer
    private lateinit var database: AppRoomDatabase
    private lateinit var repository: Repository

    /** A Tuesday to come: take away 11:30-14:00 and 17:00-21:30. */
    private val tuesday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.TUESDAY))

    @Before
    fun setUp() {
        // The backend is started before the repository is built, because the repository calls the
        // server that weltedex.api.url names at the moment it is built.
        backend = AppHost.startBackend()
        database = AppModule.provideAppDatabase(context)
        repository = appRepository(context, database, prefs)
    }

    @After
    fun tearDown() {
        database.close()
        AppHost.stopBackend(backend)
    }

    /** Logs in as LoginVM does: the user is saved and its token kept for the next calls. */
    private suspend fun logIn(): User {
        // The cast and the !! make any failed login throw here, instead of failing later in the
        // calling test.
        val user = (repository.userLoginAsync("jan@weltedex.example", "friet123").last() as Resource.Success).data!!
        repository.saveUser(user)
        // Without this line, the calls that follow would carry no authorization.
        prefs.authorization = user.token
        return user
    }

    @Test
    fun loggingInReturnsTheUserAndItsTokenOpensTheProfile() = runBlocking {
        val user = logIn()

        assertEquals("Jan Peeters", user.name)
        assertNotNull(user.token)
        assertEquals(user.token, prefs.authorization)
        // getUser reads the user that saveUser stored locally, not the server.
        assertEquals("jan@weltedex.example", repository.getUser().first()?.email)
        assertEquals(1L, (repository.userProfile().last() as Resource.Success).data?.id)
    }

    @Test
    fun aWrongPasswordGivesTheServersMessage() = runBlocking {
        val error = repository.userLoginAsync("jan@weltedex.example", "fout").last() as Resource.Error

        // The server's message is passed through word for word.
        assertEquals("These credentials do not match our records.", error.message)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallSucceeds() = runBlocking {
        val token = logIn().token!!
        // After this, the backend rejects the old token, so the profile call can only succeed if
        // the client refreshes the token and stores the new one in prefs.
        backend.expireToken(token)

        val profile = repository.userProfile().last()

        assertEquals(1L, (profile as Resource.Success).data?.id)
        assertNotEquals(token, prefs.authorization)
    }

    @Test
    fun aCouponAppliesToItsProductsAndAnExpiredOneGivesItsError() = runBlocking {
        val applied = repository.validateCouponCodeAndProduct("FRIET1", longArrayOf(1, 6)).last() as Resource.Success
        assertEquals(1.0, applied.data?.first?.discount ?: 0.0, 0.0)
        // The map is keyed by product id as a string. FRIET1 applies to product 1 but not to
        // product 6.
        assertEquals(mapOf("1" to true, "6" to false), applied.data?.second)

        val expired = repository.validateCouponCodeAndProduct("ZOMER2023", longArrayOf(1)).last() as Resource.Error
        // An expired coupon gives an Error that carries both the server's error code and its
        // message.
        assertEquals(AppConstant.ServerErrorCode.ERROR_COUPON_EXPIRED, expired.code)
        assertEquals("This coupon expired on 2023-09-30.", expired.message)
    }

    @Test
    fun timeSlotsFollowTheOpeningHours() = runBlocking {
        val open = (repository.getOrderTimeSlot(1L, tuesday.toString(), 0).last() as Resource.Success).data!!
        val times = open.timeslots!!.map { it.time }
        // Slots are 15 minutes apart and start at each opening. 13:45 is the last slot before the
        // 14:00 break, so the next one is 17:00. 21:15 is the last slot before the 21:30 close.
        assertEquals("11:30:00", times.first())
        assertEquals("17:00:00", times[times.indexOf("13:45:00") + 1])
        assertEquals("21:15:00", times.last())
        assertTrue(open.timeslots!!.all { it.active == true && it.date == tuesday.toString() })

        // Six days after the Tuesday is the next Monday, a closed day.
        val closedMonday = tuesday.plusDays(6)
        // A closed day is a Success with an empty slot list, not an Error.
        assertEquals(emptyList<Any>(), (repository.getOrderTimeSlot(1L, closedMonday.toString(), 0).last() as Resource.Success).data?.timeslots)
    }

    @Test
    fun anOrderIsCreatedWithItsCouponAndAppearsInTheHistory() = runBlocking {
        logIn()
        val order = OrderRQ(
            workspaceID = 1L, type = 0, date = tuesday.toString(), time = "12:00:00", dateTime = "$tuesday 12:00:00",
            paymentMethod = 2, couponCode = "FRIET1",
            items = listOf(
                // Fries, size "Middel" (+0.70), twice; a can of cola.
                OrderCreateProduct(productID = 1L, quantity = 2, options = listOf(OrderCreateOption(2L, listOf(OrderCreateOptionItem(6))))),
                OrderCreateProduct(productID = 6L, quantity = 1),
            ),
        )

        // createOfflineOrder needs the session from logIn above.
        val created = (repository.createOfflineOrder(order).last() as Resource.Success).data!!

        assertEquals(10.0, created.subtotal ?: 0.0, 0.001)
        // The total of 9.0 is 1.0 below the subtotal, matching the FRIET1 discount checked in the
        // coupon test.
        assertEquals(9.0, created.totalPrice ?: 0.0, 0.001)
        val history = (repository.getHistories(1L, 1, 10).last() as Resource.Success).data!!
        // The backend is fresh for each test, so the history holds only this order.
        assertEquals(listOf(created.id), history.data?.map { it.id })
    }
}
