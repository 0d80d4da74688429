package be.weltedex.feature.home.tabCart

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import be.weltedex.R
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.STATUS_CANCELLED
import be.weltedex.stub.backend.STATUS_FAILED
import be.weltedex.stub.backend.STATUS_PENDING
import be.weltedex.stub.backend.int
import be.weltedex.stub.backend.json
import be.weltedex.stub.backend.long
import be.weltedex.stub.backend.markPaid
import be.weltedex.stub.backend.obj
import be.weltedex.stub.backend.objects
import be.weltedex.stub.backend.record
import be.weltedex.stub.backend.setStatus
import be.weltedex.stub.backend.str
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY
import java.time.DayOfWeek.THURSDAY
import java.time.DayOfWeek.TUESDAY
import java.time.DayOfWeek.WEDNESDAY
import java.time.LocalDate
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checking out as Jan meets it from the app's start, against the stand-in backend: the date and
 * time slot (products not sold then, a slot no longer free, the restaurant closing its take
 * away), the delivery address checked against the delivery area, paying cash, on invoice (a group
 * order) or online through the stand-in's payment page, and the order's payment status checked
 * on coming back to the app (paid, left unpaid and cancelled, failed and paid again).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class CheckoutJobsTest {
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

    /** A take-away evening the restaurant is open: from Tuesday to Sunday, 17:00 the first slot. */
    private val evening get() = cart.nextDay(TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)

    /** Other customers' orders that fill the take-away slot [at] (five a slot). */
    private fun fillSlot(at: String) = repeat(5) {
        backend.store.orders += obj("id" to backend.store.newId(), "workspace_id" to 1, "type" to 0, "status" to STATUS_PENDING,
            "date_time" to at, "total_price" to 10.0).record()
    }

    private fun janOrders() = backend.store.orders.filter { it.long("user_id") == 1L }

    @Test
    fun aDayAndAFreeTimeSlotAreChosen() {
        val day = evening
        fillSlot("$day 17:00:00")
        cart.bickyBurgerInTheCart()
        cart.toDateAndTime()
        cart.shows("Date")
        cart.pickDay(day)
        cart.shows("17:15")

        // The full slot can't be chosen; the next one can.
        assertTrue(host.tapText("17:00"))
        host.settle()
        assertFalse(host.texts().toString(), "${day.format(CartSteps.DATE)} 17:00" in host.texts())
        cart.pickSlotAndPay("17:15")
        assertTrue(host.texts().containsAll(listOf("Payment method", "Bancontact, iDEAL, Mastercard, Visa", "Cash", "Place order")))
    }

    @Test
    fun productsNotSoldOnTheDayChosenAreShownInTheCart() {
        // Today the lunch menu is sold all day (on its own days only), so Jan adds it with a Bicky burger.
        val lunch = backend.store.products.indexOfFirst { it.str("name") == "Lunchmenu" }
        backend.store.products[lunch] = JsonObject(backend.store.products[lunch] +
            ("_available" to obj("days" to listOf(LocalDate.now().dayOfWeek.value), "from" to "00:00:00", "to" to "23:59:59")))
        cart.openMenu()
        cart.addBickyBurger()
        assertTrue(host.tapText("Friet, snack naar keuze en een drankje; enkel 's middags."))
        cart.shows("LUNCHMENU")
        host.settle()
        assertTrue(host.tap("detailAddToCart"))
        cart.shows("The product was added to your cart.")
        cart.openCart()
        cart.shows("Lunchmenu")

        // An evening of another day: the lunch menu is not sold then.
        cart.toDateAndTime()
        cart.pickDay(evening)
        assertTrue(host.idleUntil { host.tapText("17:00") })
        assertTrue(host.tap("btnTimePickerNext"))
        cart.shows("Some products in your cart can't be ordered for this date. Choose another date, or remove them.")
        assertTrue(host.texts().contains("Change date"))

        // Back to the cart: the lunch menu is marked and holds up the order until it is removed.
        assertTrue(host.tapText("Back to the cart"))
        assertTrue(host.idleUntil { "TabOneShopBagFragment" in host.screens() && "Back to the cart" !in host.texts() })
        host.settle()
        assertTrue(cart.inLineOf("Lunchmenu", R.id.iconCartInfo).isShown)
        assertFalse(cart.inLineOf("Bicky burger", R.id.iconCartInfo).isShown)
        assertFalse(host.activity.findViewById<View>(R.id.btnNext).isEnabled)
        assertTrue(cart.inLineOf("Lunchmenu", R.id.iconCartDelete).performClick())
        assertTrue(host.idleUntil { host.tapText("Remove") })
        assertTrue(host.idleUntil { "Lunchmenu" !in host.texts() && host.activity.findViewById<View>(R.id.btnNext).isEnabled })
    }

    @Test
    fun theRestaurantStoppingItsTakeAwayEmptiesTheCart() {
        cart.bickyBurgerInTheCart()
        // Meanwhile the restaurant switches its take away off.
        val ws = backend.store.workspaces[0]
        val hours = ws.objects("_opening_hours").map { if (it.int("type") == 0) JsonObject(it + ("active" to json(false))) else it }
        backend.store.workspaces[0] = JsonObject(ws + ("_opening_hours" to JsonArray(hours)))
        // Jan looks at the home tab and comes back to his cart, which asks the opening hours again.
        cart.bar.selectedItemId = R.id.main_home
        assertTrue(host.idleUntil { "TemplateHomeFragment" in host.screens() })
        cart.openCart()
        cart.shows("The restaurant is closed at the moment.")
        assertTrue(host.tapText("Confirm"))
        assertTrue(host.idleUntil { cart.badge() == 0 && "ProductsFragment" in host.screens() })
    }

    @Test
    fun aSlotTakenMeanwhileSendsBackToTheDateAndTime() {
        val day = evening
        cart.bickyBurgerInTheCart()
        cart.toDateAndTime()
        cart.pickDay(day)
        cart.pickSlotAndPay("17:00")
        // Other customers fill the slot before Jan places his order.
        fillSlot("$day 17:00:00")
        cart.placeOrder("Cash")
        cart.shows("The time slot $day 17:00:00 can't be chosen, please choose another one.")
        assertTrue(host.idleUntil { "TabTwoShopBagFragment" in host.screens() })
        assertTrue(janOrders().isEmpty())
        assertEquals(1, cart.badge())
    }

    /** Delivery tapped on the cart: the sheet offers Jan's own address. */
    private fun deliverySheet() {
        cart.bickyBurgerInTheCart()
        assertTrue(host.tap("btnDelivery"))
        assertTrue(host.idleUntil { "ConfirmDeliverySheet" in host.screens() && "Veldstraat 10, 9000 Gent" in host.texts() })
        cart.shows("Delivery address")
    }

    @Test
    fun deliveryToJansAddressAddsItsCost() {
        deliverySheet()
        // His address in Gent: delivered at € 2.50 from € 15.00, free from € 30.00.
        assertTrue(host.tap("btnUserAddress"))
        assertTrue(host.tapText("Confirm"))
        cart.shows("Free delivery from €30.00")
        assertTrue(host.texts().containsAll(listOf("Delivery cost", "€2.50", "€7.00")))
        assertTrue(host.activity.findViewById<RadioButton>(R.id.btnDelivery).isChecked)
        cart.scrolledTo("Frituur Weltedex delivers from a minimum order of €15.00.")
        assertFalse(host.activity.findViewById<View>(R.id.btnNext).isEnabled)
    }

    @Test
    fun anAddressOutsideTheDeliveryAreaIsRefused() {
        deliverySheet()
        // A tap on the search row chooses it, a second one opens the search: an address in Antwerp.
        assertTrue(host.tap("searchAddressBlock"))
        assertTrue(host.tap("searchAddressBlock"))
        assertTrue(host.idleUntil { "HomeSearchFragment" in host.screens() })
        host.type("textSearch", "Meir 50")
        assertTrue(host.idleUntil { host.tapText("Meir 50, 2000 Antwerpen, Belgium") })
        assertTrue(host.tap("btnSubmit"))
        assertTrue(host.idleUntil { "ConfirmDeliverySheet" in host.screens() && "Meir 50, 2000 Antwerpen, Belgium" in host.texts() })
        assertTrue(host.tapText("Confirm"))
        cart.shows("Frituur Weltedex does not deliver to your address.")
        assertTrue(host.tapText("Confirm"))
        assertTrue(host.idleUntil { "NotifyConfirmSheet" !in host.screens() })
        // The cart stays to take away.
        assertTrue(host.activity.findViewById<RadioButton>(R.id.btnPickup).isChecked)
        assertFalse("Delivery cost" in host.texts())
    }

    @Test
    fun aCashOrderIsPlacedWithItsNote() {
        val day = evening
        cart.bickyBurgerInTheCart()
        host.type("textFieldNote", "Extra zout, graag")
        // A quantity changed after the note is typed leaves the note.
        host.tap("btnPlus")
        cart.shows("€9.00")
        host.tap("btnMinus")
        cart.shows("€4.50")
        cart.toDateAndTime()
        cart.pickDay(day)
        cart.pickSlotAndPay("17:00")
        cart.placeOrder("Cash")
        cart.shows("Thank you for your order!")
        assertTrue(host.idleUntil { host.texts().containsAll(listOf("Order placed", "Bicky burger", "€4.50")) })
        assertEquals(emptyList<Pair<String, String>>(), host.crowded()) // the cart beneath does not show through
        val order = janOrders().single()
        assertEquals(listOf("2", "Extra zout, graag", "$day 17:00:00"), listOf(order.str("payment_method"), order.str("note"), order.str("date_time")))

        // Back to the menu, the cart emptied.
        assertTrue(host.tapText("Back to the menu"))
        assertTrue(host.idleUntil { cart.badge() == 0 && "ProductsFragment" in host.screens() })
    }

    @Test
    fun aGroupOrderIsPaidOnInvoice() {
        val weekday = cart.nextDay(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY)
        cart.bickyBurgerInTheCart()
        assertTrue(host.tapText("Change the order type"))
        cart.shows("How would you like to order?")
        assertTrue(host.tapText("Group order"))
        cart.shows("Order with your group")
        host.type("textGroup", "kantoor")
        assertTrue(host.idleUntil { host.tapText("Kantoor Zuid") })
        assertTrue(host.tap("btnStartOrder"))
        cart.shows("Group order: Kantoor Zuid")
        cart.toDateAndTime()
        cart.pickDay(weekday)
        assertTrue(host.tap("btnTimePickerNext"))
        assertTrue(host.idleUntil { "TabThreeCartFragment" in host.screens() })
        cart.placeOrder("On invoice")
        cart.shows("Thank you for your order!")
        val order = janOrders().single()
        assertEquals(listOf("3", "1", "$weekday 12:15:00"), listOf(order.str("payment_method"), order.str("group_id"), order.str("date_time")))
    }

    /** Jan's Bicky burger ordered for an evening at 17:00, paid online: the payment page is opened. */
    private fun orderedOnline(): Intent {
        cart.bickyBurgerInTheCart()
        cart.toDateAndTime()
        cart.pickDay(evening)
        cart.pickSlotAndPay("17:00")
        cart.placeOrder("Bancontact, iDEAL, Mastercard, Visa")
        var page: Intent? = null
        assertTrue(host.idleUntil { cart.openedPage()?.also { page = it } != null })
        return page!!
    }

    @Test
    fun anOnlineOrderIsConfirmedOnceItsPaymentIsPaid() {
        val page = orderedOnline()
        val payment = backend.store.payments.single()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("${backend.apiUrl.substringBefore("api/")}pay/${payment.str("id")}", page.dataString)
        assertEquals(STATUS_PENDING, janOrders().single().int("status"))

        // Paid on the payment page; back in the app, the order is confirmed.
        host.leaveAndComeBack { backend.store.markPaid(payment.str("id")!!) }
        cart.shows("Thank you for your order!")
        assertTrue(host.tapText("Back to the menu"))
        assertTrue(host.idleUntil { cart.badge() == 0 })
    }

    @Test
    fun anOnlinePaymentLeftUnpaidIsCancelled() {
        orderedOnline()
        host.leaveAndComeBack()
        cart.shows("Your order has not been paid")
        host.settle()
        assertTrue(host.tapText("Cancel the order"))
        cart.shows("Cancel this order?")
        assertTrue(host.tapText("Agree"))
        assertTrue(host.idleUntil { janOrders().single().int("status") == STATUS_CANCELLED })
        assertTrue("${cart.badge()} ${host.texts()}", host.idleUntil { cart.badge() == 0 && "Your order has not been paid" !in host.texts() })
    }

    @Test
    fun aFailedPaymentIsPaidAgainFromTheCart() {
        orderedOnline()
        val first = janOrders().single()
        // The payment provider reports the payment failed.
        host.leaveAndComeBack { setStatus(first, STATUS_FAILED) }
        cart.shows("Payment failed")
        assertEquals(emptyList<Pair<String, String>>(), host.crowded()) // nor does the payment step beneath
        assertTrue(host.tapText("Back to the cart"))
        assertTrue(host.idleUntil { "TabThreeCartFragment" in host.screens() && "Payment failed" !in host.texts() })

        // Paid again from the cart's payment step: the failed order makes way for the new one.
        cart.placeOrder("Bancontact, iDEAL, Mastercard, Visa")
        assertTrue(host.idleUntil { cart.openedPage() != null })
        assertEquals(2, backend.store.payments.size)
        assertEquals(listOf(STATUS_CANCELLED, STATUS_PENDING), janOrders().map { it.int("status") })
    }
}
