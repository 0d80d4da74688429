package be.weltedex.feature.home.tabCart

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import be.weltedex.background.worker.CartReminderWorker
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.long
import be.weltedex.stub.backend.loyaltyCard
import be.weltedex.stub.backend.merged
import be.weltedex.stub.backend.obj
import be.weltedex.stub.backend.objects
import be.weltedex.stub.backend.record
import be.weltedex.stub.backend.str
import be.weltedex.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowApplication

/**
 * The cart tab's first step as Jan meets it from the app's start, against the stand-in backend:
 * the lines of the cart (quantities, an option or a line removed), a coupon code or his loyalty
 * reward taken off the total, the suggestions offered before checking out, and the reminder of a
 * cart left waiting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class CartJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()
    private val cart = CartSteps(host)

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
    }

    /** Jan adds fries (large, with mayonnaise) from the menu to take away, and opens the cart tab. */
    private fun friesInTheCart() {
        cart.openMenu()
        assertTrue(host.tapText("Verse friet, twee keer gebakken in ossewit."))
        cart.shows("FRIET")
        listOf("Groot", "Mayonaise").forEach { assertTrue(it, host.tapText(it)) }
        cart.shows("€5.50")
        assertTrue(host.tap("detailAddToCart"))
        cart.shows("How would you like to order?")
        assertTrue(host.tapText("Takeaway"))
        cart.shows("The product was added to your cart.")
        cart.openCart()
    }

    @Test
    fun theCartsLinesAreChangedAndRemoved() {
        friesInTheCart()
        assertTrue(host.texts().containsAll(listOf("Friet", "1", "+ Groot", "€1.40", "+ Mayonaise", "€0.90", "€5.50")))

        // One more: the line and its options count twice.
        assertTrue(host.tap("btnPlus"))
        cart.shows("€11.00")
        assertTrue(host.texts().containsAll(listOf("2", "€2.80", "€1.80")))

        // The sauce is optional and can go (the size is required: it has no remove button).
        assertTrue(host.tap("iconCartDeleteOption"))
        cart.shows("Remove this from your cart?")
        assertTrue(host.tapText("Remove"))
        cart.shows("€9.20")
        assertFalse("+ Mayonaise" in host.texts())
        assertTrue(host.tap("btnMinus"))
        cart.shows("€4.60")
        assertEquals(1, cart.badge())

        // The line removed, the cart is empty and offers the menu.
        assertTrue(host.tap("iconCartDelete"))
        assertTrue(host.idleUntil { host.tapText("Remove") })
        cart.shows("View the menu")
        assertEquals(0, cart.badge())
    }

    /** Jan redeemed his card's "€ 5 korting" reward (loyalty tab), which no order used yet. */
    private fun janRedeemedFiveEuros() {
        val store = backend.store
        val jan = store.users.first { it.str("email") == "jan@weltedex.example" }
        val ws = store.workspace(1)
        val card = store.loyaltyCard(ws, jan)!!
        val reward = ws.obj("_loyalty")!!.objects("rewards").first { it.long("id") == 1L }
        store.redeems += obj(
            "id" to store.newId(), "loyalty_id" to card["id"], "reward_data" to reward.merged("is_redeem" to true),
            "reward_level_id" to reward["id"], "reward_level_type" to reward["type"], "_user_id" to jan["id"],
        ).record()
    }

    @Test
    fun aCouponCodeOrTheLoyaltyRewardLowersTheTotal() {
        janRedeemedFiveEuros()
        friesInTheCart()
        cart.shows("Use your loyalty reward")

        // A code that does not exist is refused.
        host.type("textFieldCoupon", "NOPE")
        assertTrue(host.tap("btnValidateCode"))
        cart.scrolledTo("This coupon code is not valid.")

        // The welcome coupon takes € 5 off; a coupon and the reward don't go together.
        host.type("textFieldCoupon", "WELKOM5")
        assertTrue(host.tap("btnValidateCode"))
        cart.shows("The coupon was applied.")
        cart.scrolledTo("-€5.00")
        assertTrue(host.texts().containsAll(listOf("Coupon discount", "€0.50")))
        assertFalse("Use your loyalty reward" in host.texts())

        // The coupon taken off again (its discount tapped), the reward is offered and used instead.
        assertTrue(host.tap("textValueCoupon"))
        cart.shows("Use your loyalty reward")
        cart.shows("€5.50")
        assertTrue(host.tapText("Use your loyalty reward"))
        cart.scrolledTo("-€5.00")
        assertTrue(host.texts().containsAll(listOf("Loyalty discount", "€0.50")))
    }

    @Test
    fun aSuggestionIsAddedBeforeCheckingOut() {
        cart.bickyBurgerInTheCart()
        assertTrue(host.tap("btnNext"))
        cart.shows("You may also like")
        assertTrue(host.texts().containsAll(listOf("Stoofvleessaus", "€2.50", "Coca-Cola 33 cl", "€2.20")))
        assertTrue(host.tapText("Coca-Cola 33 cl"))
        cart.shows("COCA-COLA 33 CL")
        host.settle()
        assertTrue(host.tap("detailAddToCart"))
        cart.shows("The product was added to your cart.")
        assertTrue(host.texts().containsAll(listOf("Bicky burger", "Coca-Cola 33 cl", "€6.70")))
        assertEquals(2, cart.badge())

        // With products of two categories, Next goes on to the date and time.
        assertTrue(host.tap("btnNext"))
        assertTrue(host.idleUntil { "TabTwoShopBagFragment" in host.screens() })
        assertFalse("You may also like" in host.texts())
    }

    /** WorkManager's own clock (androidx.work instrumented) is the main looper's, which the test moves on. */
    @Test
    @Config(instrumentedPackages = ["com.blankj.utilcode.util", "androidx.work"])
    fun aCartLeftWaitingIsRemindedByTheWorker() {
        // The app's own process, where WorkManager runs its work.
        val app = RuntimeEnvironment.getApplication()
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        cart.openMenu()
        cart.addBickyBurger()

        host.leaveAndComeBack {
            fun reminder() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(CartReminderWorker.CART_REMINDER_WORKER).get().single()
            assertEquals(WorkInfo.State.ENQUEUED, reminder().state)
            // Half an hour away: the reminder (made by the workers' factory) finds the burger still in the cart.
            val looper = shadowOf(Looper.getMainLooper())
            assertTrue(AppHost.idleUntil { looper.nextScheduledTaskTime > Duration.ofMinutes(20) }) // its wait, posted
            looper.idleFor(Duration.ofMinutes(31))
            assertTrue(AppHost.idleUntil { reminder().state == WorkInfo.State.SUCCEEDED })
            assertEquals("Frituur Weltedex", reminder().outputData.getString(CartReminderWorker.RESTAURANT_NAME))
        }
        cart.shows("Your cart holds products of Frituur Weltedex. Empty it to order here?")
        assertTrue(host.tapText("Go on"))
        assertTrue(host.idleUntil { "HomeTabCartFragment" in host.screens() && "Bicky burger" in host.texts() })
    }

    @Test
    fun aCartLeftWaitingIsRemindedInTheAppAndEmptied() {
        cart.openMenu()
        cart.addBickyBurger()
        host.leaveAndComeBack {
            // Back after more than half an hour (as the app measures it, from when it was left).
            val prefs = (host.activity as MainActivity).sharedPrefersManager
            prefs.timeEndApp = prefs.timeEndApp - Duration.ofMinutes(31).toMillis()
        }
        cart.shows("Your cart holds products of Frituur Weltedex. Empty it to order here?")
        assertTrue(host.tapText("Empty the cart"))
        assertTrue(host.idleUntil { cart.badge() == 0 })
        assertFalse("Go on" in host.texts())
    }
}
