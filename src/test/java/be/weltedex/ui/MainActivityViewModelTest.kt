/*
 * Runs MainActivityViewModel under Robolectric with a BackendServer started for each test, a Room
 * database and the app's SharedPrefersManager, all built through AppModule and BaseModule. setUp
 * starts the backend before it builds the repository, and tearDown closes the database before it
 * stops the backend. The first test sends the login event through AppEvent and checks the prefs,
 * the user and the cart afterwards. The second puts an order into the cart and reads the dialog
 * choice the view model publishes. All waiting is done by polling with AppHost.idleUntil, whose
 * Boolean result is asserted where the outcome matters.
 */
package be.weltedex.ui

import android.content.Context
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.order.OrderCreateProduct
import be.weltedex.data.model.request.order.OrderRQ
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.cart.Cart
import be.weltedex.data.model.response.history.History
import be.weltedex.data.source.local.AppRoomDatabase
import be.weltedex.data.source.repository.Repository
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.di.appRepository
import be.weltedex.start.AppHost
import be.weltedex.stub.backend.BackendServer
import be.weltedex.utils.AppEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * MainActivityViewModel over the app's own Repository and CartManager (as AppModule builds them).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs: SharedPrefersManager =
        AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(context))
    /**
     * The same AppEvent instance goes to the repository and to every view model, so an event
     * emitted here reaches both.
     */
    private val appEvent: AppEvent = BaseModule.provideAppEvent()
    private lateinit var database: AppRoomDatabase
    private lateinit var repository: Repository
    private lateinit var backend: BackendServer

    /**
     * The database and the repository are rebuilt before each test.
     */
    @Before
    fun setUp() {
        backend = AppHost.startBackend()
        database = AppModule.provideAppDatabase(context)
        repository = appRepository(context, database, prefs, appEvent)
    }

    @After
    fun tearDown() {
        database.close()
        AppHost.stopBackend(backend)
    }

    /**
     * Each call gives a new view model with its own cart manager over the shared repository.
     */
    private fun viewModel() = MainActivityViewModel(
        appEvent, repository, AppModule.provideCartManager(context, repository), prefs,
        BaseModule.provideFirebaseRemoteConfig()
    )

    /**
     * A refused session (the server's 401 raises AppEvent.loginEvent) logs out: the stored user,
     * the login token and the cart are gone, and the activity is asked for the login screen; a
     * second refusal later is handled the same way.
     */
    @Test
    fun refusedSessionLogsOutAndAsksForLogin() {
        val viewModel = viewModel()
        val asked = mutableListOf<Boolean?>()
        // Every emitted value is recorded; the checks below count only the true ones.
        viewModel.loginEvent.observeForever { asked += it }
        AppHost.idleUntil { true }

        // Round 0 stores token0 and expects one request for the login screen; round 1 stores
        // token1 and expects two, which shows that a second refusal is handled again.
        repeat(2) { round ->
            runBlocking {
                repository.saveUser(User(id = 5, email = "jan@weltedex.example", token = "token$round"))
                repository.addToCart(Cart(Restaurant(id = 1)))
            }
            prefs.authorization = "token$round"
            // The event is emitted from a background coroutine, so the test thread is not held by
            // the emit and can go on idling the app.
            GlobalScope.launch(Dispatchers.IO) { appEvent.loginEvent.emit(true) }

            assertTrue(AppHost.idleUntil {
                prefs.authorization == null && runBlocking { repository.getUser().first() == null }
            })
            assertNull(runBlocking { repository.getCart().first() })
            AppHost.idleUntil { asked.count { it == true } == round + 1 }
            assertEquals(round + 1, asked.count { it == true })
        }
    }

    /**
     * The order kept with the cart is looked up on resume: a pending one asks whether to cancel it
     * (dialog 3); one the server doesn't know is dropped from the cart and reported as failed (2).
     */
    @Test
    fun orderInCartPicksTheDialogAndAnUnknownOneIsDropped() {
        // This is always a future date, since next() never returns today: on a Tuesday it gives
        // the Tuesday seven days later.
        val tuesday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
        val created = runBlocking {
            // If the last emission is not Resource.Success, the cast throws and the test fails.
            val user = (repository.userLoginAsync("jan@weltedex.example", "friet123").last() as Resource.Success).data!!
            repository.saveUser(user)
            prefs.authorization = user.token
            val order = OrderRQ(
                workspaceID = 1L, type = 0, date = tuesday.toString(), time = "12:00:00", dateTime = "$tuesday 12:00:00",
                paymentMethod = 2, items = listOf(OrderCreateProduct(productID = 6L, quantity = 1))
            )
            (repository.createOfflineOrder(order).last() as Resource.Success).data!!
        }
        // The test keeps this cart manager so that it can wait on the orderDetail the view model
        // reads.
        val cartManager = AppModule.provideCartManager(context, repository)
        val viewModel = MainActivityViewModel(appEvent, repository, cartManager, prefs, BaseModule.provideFirebaseRemoteConfig())
        val dialogs = mutableListOf<Pair<Int, Long?>>()
        // Values whose first element is 0 are skipped, so only real dialog requests are collected.
        viewModel.paymentDialogType.observeForever { if (it.first != 0) dialogs += it }

        // Case 1: the created order expects (3, its id). Case 2: the unknown id 999_999 expects
        // (2, null).
        for ((orderId, dialog) in listOf(created.id to (3 to created.id), 999_999L to (2 to null))) {
            runBlocking { repository.addToCart(Cart(Restaurant(id = 1), orderDetail = History(id = orderId))) }
            // The test waits until the cart manager has loaded this cart's order; otherwise
            // checkOrderInCart could still see the previous one.
            assertTrue(AppHost.idleUntil { cartManager.orderDetail?.id == orderId })
            viewModel.checkOrderInCart()
            assertTrue(AppHost.idleUntil { dialogs.isNotEmpty() })
            // removeAt(0) consumes the dialog, so the next round starts with an empty list.
            assertEquals(dialog, dialogs.removeAt(0))
        }
        // After the unknown order, the stored cart's orderDetail must end up null.
        assertTrue(AppHost.idleUntil { runBlocking { repository.getCart().first()?.orderDetail } == null })
    }
}
