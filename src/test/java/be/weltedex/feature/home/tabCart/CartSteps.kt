package be.weltedex.feature.home.tabCart

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import be.weltedex.R
import be.weltedex.start.AppHost
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * What the cart's job tests do as the user: from the app's start, a product added from the menu,
 * the cart tab opened, and the steps of checking out.
 */
class CartSteps(private val host: AppHost) {
    /** The bottom bar, where the user picks a tab. */
    val bar: BottomNavigationView get() = host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar)

    /** Waits until the screen shows [text]. */
    fun shows(text: String) = assertTrue("$text not in ${host.texts()}", host.idleUntil { text in host.texts() })

    /** The cart badge's number; 0 when it is hidden. */
    fun badge() = bar.getBadge(R.id.main_shopping_cart)?.takeIf { it.isVisible }?.number ?: 0

    /** The menu tab, as the stand-in's user Jan who logged in at the first start. */
    fun openMenu() {
        host.startLoggedIn()
        bar.selectedItemId = R.id.main_search
        shows("Bicky burger")
    }

    /** Adds the Bicky burger from the menu, to take away (the cart's first product asks how). */
    fun addBickyBurger() {
        assertTrue(host.tapText("Met bicky-saus, augurk en uitjes."))
        shows("BICKY BURGER")
        host.settle()
        assertTrue(host.tap("detailAddToCart"))
        shows("How would you like to order?")
        assertTrue(host.tapText("Takeaway"))
        shows("The product was added to your cart.")
    }

    /** Opens the cart tab from the bottom bar. */
    fun openCart() {
        bar.selectedItemId = R.id.main_shopping_cart
        shows("Shopping cart: Frituur Weltedex")
        host.settle()
    }

    /** Jan's cart with a Bicky burger to take away, on the screen. */
    fun bickyBurgerInTheCart() {
        openMenu()
        addBickyBurger()
        openCart()
    }

    /** Scrolls the cart's page to its end, as the user does to read what stands below the lines, until it shows [text]. */
    fun scrolledTo(text: String) = assertTrue("$text not in ${host.texts()}", host.idleUntil {
        host.activity.findViewById<NestedScrollView>(R.id.cartDetailScrollView).fullScroll(View.FOCUS_DOWN)
        text in host.texts()
    })

    /** The first shown view under [root] that [matches]. */
    private fun find(root: View, matches: (View) -> Boolean): View? = when {
        root.isShown && matches(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), matches) }
        else -> null
    }

    /** The view with [id] in the cart's line of the product [name]. */
    fun inLineOf(name: String, id: Int): View {
        val title = find(host.activity.findViewById(R.id.cartDetailScrollView)) { it is TextView && it.id == R.id.textTitle && it.text.toString() == name }
        return (title!!.parent as View).findViewById(id)
    }

    /** Next on the cart's first step, past the suggestions when they come, to the date and time. */
    fun toDateAndTime() {
        assertTrue(host.tap("btnNext"))
        host.idleUntil { "You may also like" in host.texts() || "TabTwoShopBagFragment" in host.screens() }
        if ("You may also like" in host.texts()) assertTrue(host.tapText("Next"))
        assertTrue(host.idleUntil { "TabTwoShopBagFragment" in host.screens() })
        host.settle()
    }

    /** The first day after today that is one of [days]. */
    fun nextDay(vararg days: DayOfWeek): LocalDate =
        generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek in days }

    /** Picks [day] in the date picker, a month on when it falls in the next one (the time of a group's day comes with it). */
    fun pickDay(day: LocalDate) {
        assertTrue(host.tap("textDateTimePicker"))
        assertTrue(host.idleUntil { "MO" in host.texts() })
        if (day.month != LocalDate.now().month) {
            assertTrue(host.tap("btnMonthNext"))
            host.settle()
        }
        assertTrue(host.tapText(day.dayOfMonth.toString()))
        assertTrue(host.idleUntil { host.texts().any { it.startsWith(day.format(DATE)) } })
    }

    /** Picks the time slot [time] of the day chosen, then goes on to the payment step. */
    fun pickSlotAndPay(time: String) {
        assertTrue(host.idleUntil { host.tapText(time) })
        assertTrue(host.idleUntil { host.texts().any { it.endsWith(" $time") } })
        assertTrue(host.tap("btnTimePickerNext"))
        assertTrue(host.idleUntil { "TabThreeCartFragment" in host.screens() })
        host.settle()
    }

    /** Whether the button [text] on the screen can be tapped. */
    fun enabled(text: String): Boolean =
        find(host.activity.window.decorView) { it is TextView && it.text.toString() == text }?.isEnabled == true

    /** Chooses the payment method [name] and places the order. */
    fun placeOrder(name: String) {
        assertTrue(host.idleUntil { host.tapText(name) })
        assertTrue(host.idleUntil { enabled("Place order") })
        assertTrue(host.tapText("Place order"))
    }

    /** The page the app opened outside itself (the online payment's, in the browser). */
    fun openedPage(): Intent? = generateSequence { shadowOf(host.activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }

    companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    }
}
