package be.weltedex.feature.product

import be.weltedex.R
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.str
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The order type a logged-in user picks when the first product goes into the cart from the menu
 * (OrderTypeBottomFragment): delivery to an address in the restaurant's area, or a group order
 * (StartOrderBottomFragment) with the contact form for a group that is not set up yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class OrderTypeJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
    }

    private val bar get() = host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar)

    private fun shows(text: String) = assertTrue("$text not in ${host.texts()}", host.idleUntil { text in host.texts() })

    private fun badge() = bar.getBadge(R.id.main_shopping_cart)?.takeIf { it.isVisible }?.number ?: 0

    /** Jan, logged in, adds a Bicky burger from the menu and is asked how he would like to order. */
    private fun addBickyBurger() {
        host.startLoggedIn()
        bar.selectedItemId = R.id.main_search
        shows("Bicky burger")
        assertTrue(host.tapText("Met bicky-saus, augurk en uitjes."))
        shows("BICKY BURGER")
        assertTrue(host.tap("detailAddToCart"))
        shows("How would you like to order?")
    }

    @Test
    fun deliveryTakesAnAddressInTheRestaurantsAreaAndRefusesOneOutsideIt() {
        addBickyBurger()
        assertTrue(host.tapText("Delivery"))
        shows("Delivery address")
        shows("Veldstraat 10, 9000 Gent")

        // Another address, searched: Antwerp is outside the area.
        assertTrue(host.tap("searchAddressBlock"))
        assertTrue(host.tap("searchAddressBlock"))
        assertTrue(host.idleUntil { "HomeSearchFragment" in host.screens() })
        host.type("textSearch", "Meir 50")
        assertTrue(host.idleUntil { host.tapText("Meir 50, 2000 Antwerpen, Belgium") })
        assertTrue(host.tap("btnSubmit"))
        assertTrue(host.idleUntil { "ConfirmDeliverySheet" in host.screens() })
        shows("Meir 50, 2000 Antwerpen, Belgium")
        assertTrue(host.tapText("Confirm"))
        shows("Frituur Weltedex does not deliver to your address.")
        assertEquals(0, badge())

        // Back to the sheet, where the user's own address in Gent is taken.
        assertTrue(host.tapText("Confirm"))
        assertTrue(host.idleUntil { "ConfirmDeliverySheet" in host.screens() && "Veldstraat 10, 9000 Gent" in host.texts() })
        assertTrue(host.tap("btnUserAddress"))
        assertTrue(host.tapText("Confirm"))
        shows("The product was added to your cart.")
        assertEquals(1, badge())
    }

    @Test
    fun aGroupOrderTakesAGroupFoundByItsName() {
        addBickyBurger()
        assertTrue(host.tapText("Group order"))
        shows("Order with your group")
        host.type("textGroup", "kantoor")
        shows("Kantoor Zuid")
        shows("Order before 10:30")
        assertTrue(host.tapText("Kantoor Zuid"))
        assertTrue(host.tap("btnStartOrder"))
        shows("The product was added to your cart.")
        assertEquals(1, badge())
    }

    @Test
    fun theContactFormForAGroupNeedsNameEmailAndPhone() {
        addBickyBurger()
        assertTrue(host.tapText("Group order"))
        assertTrue(host.idleUntil { host.tapText("Your group is not listed? Ask us to set it up.") })
        shows("Set up a group order")
        host.type("textFirstName", "An")
        host.type("textLastName", "Claes")
        host.type("textEmail", "an@kantoor.example")
        assertTrue(host.tap("btnSendMessage"))
        shows("Please fill in your name, email and phone number.")
        assertTrue(backend.store.contacts.isEmpty())

        host.type("textPhoneNumber", "32471123456")
        host.type("textCompanyName", "Kantoor Noord")
        assertTrue(host.tap("btnSendMessage"))
        shows("Thank you, the restaurant will contact you.")
        assertEquals(listOf("An", "+32471123456", "Kantoor Noord"), backend.store.contacts.single().let { listOf(it.str("first_name"), it.str("phone"), it.str("company_name")) })
    }
}
