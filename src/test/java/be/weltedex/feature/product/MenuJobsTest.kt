package be.weltedex.feature.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import be.weltedex.R
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.cart.CartItem
import be.weltedex.data.model.response.product.Product
import be.weltedex.databinding.ItemProductTitleBinding
import be.weltedex.feature.product.detail.ProductDetailDialogFragment
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.longs
import be.weltedex.stub.backend.str
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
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

/**
 * The menu tab (ProductsFragment) as a user meets it from the app's start, against the stand-in
 * backend's restaurant: browsing by category, search and sort, the favourites, the product detail
 * with its options and quantity, the order type the first product of a cart asks for (take away,
 * delivery, a group order and its contact form), the cart it adds to, and the menu's coupons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class MenuJobsTest {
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

    /** Waits until the screen shows [text]. */
    private fun shows(text: String) = assertTrue("$text not in ${host.texts()}", host.idleUntil { text in host.texts() })

    /** The first start, as a guest or as the stand-in's user Jan, then the menu tab. */
    private fun openMenu(asJan: Boolean = false) {
        if (asJan) host.startLoggedIn() else host.startAsGuest()
        bar.selectedItemId = R.id.main_search
        shows("Bicky burger")
    }

    /** Opens the Bicky burger and adds it, as it is, to the cart. */
    private fun addBickyBurger() {
        assertTrue(host.tapText("Met bicky-saus, augurk en uitjes."))
        shows("BICKY BURGER")
        host.settle()
        assertTrue(host.tap("detailAddToCart"))
    }

    /** The row of the menu's list that holds the category [name]. */
    private fun categoryRow(name: String): ItemProductTitleBinding? {
        val list = host.activity.findViewById<RecyclerView>(R.id.listData)
        return (0 until list.childCount).map { ItemProductTitleBinding.bind(list.getChildAt(it)) }
            .firstOrNull { it.textCategory.text == name }
    }

    /** Taps the tab of the category [name] above the menu. */
    private fun tapTab(name: String) {
        val tabs = host.activity.findViewById<TabLayout>(R.id.listCategory)
        val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.customView!!.findViewById<TextView>(R.id.text).text == name }
        assertTrue(tab.view.performClick())
    }

    /** Waits until the category [name] on the menu lists [products]. */
    private fun showsProducts(name: String, products: List<String>) = assertTrue(name, host.idleUntil {
        val list = categoryRow(name)?.listItems
        list != null && (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textRestaurantName).text.toString() } == products
    })

    @Test
    fun theMenuIsBrowsedByCategorySearchedAndSorted() {
        openMenu()
        assertTrue(host.texts().containsAll(listOf("Friet", "Snacks", "Sauzen", "Dranken", "IJs", "Verse friet, twee keer gebakken in ossewit.", "€4.50")))

        // A category's tab brings its products into view.
        assertFalse("Coca-Cola 33 cl" in host.texts())
        tapTab("Dranken")
        shows("Coca-Cola 33 cl")

        // The search keeps the products whose name or description holds the text.
        assertTrue(host.tap("btnSearch"))
        host.type("textSearch", "saus")
        shows("Stoofvleessaus")
        assertTrue("Bicky burger" in host.texts())
        assertFalse("Frikandel" in host.texts())
        assertTrue(host.tap("btnClearSearch"))
        shows("IJs")

        // A category sorted by price, then back to the menu's own order.
        tapTab("Snacks")
        host.settle()
        showsProducts("Snacks", listOf("Bicky burger", "Frikandel", "Kipnuggets (6)", "Lunchmenu"))
        fun sortBy(order: String) {
            assertTrue(categoryRow("Snacks")!!.btnSort.performClick())
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            assertTrue(order, host.idleUntil { host.tapText(order, popup.contentView) })
            host.settle()
        }
        sortBy("Price")
        showsProducts("Snacks", listOf("Frikandel", "Kipnuggets (6)", "Bicky burger", "Lunchmenu"))
        sortBy("Standard")
        showsProducts("Snacks", listOf("Bicky burger", "Frikandel", "Kipnuggets (6)", "Lunchmenu"))
    }

    /** The view with [id] in the row of the product [name] on the menu. */
    private fun inRowOf(name: String, id: Int): View {
        fun find(view: View): View? = when {
            view is TextView && view.id == R.id.textRestaurantName && view.text == name -> view.parent as View
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(host.activity.findViewById(R.id.listData))!!.findViewById(id)
    }

    private fun likes() = backend.store.users.first { it.str("email") == "jan@weltedex.example" }.longs("_likes")

    @Test
    fun aLikedProductIsAmongTheFavouritesUntilItIsUnliked() {
        openMenu(asJan = true)

        assertTrue(inRowOf("Frikandel", R.id.btnHeart).performClick())
        assertTrue(host.idleUntil { likes() == listOf(2L, 3L) })

        // The heart above the menu shows the liked products only, Jan's Bicky burger and the Frikandel.
        assertTrue(host.tap("btnHeart"))
        shows("Favourites")
        showsProducts("Favourites", listOf("Bicky burger", "Frikandel"))
        assertFalse("Snacks" in host.texts())

        assertTrue(inRowOf("Bicky burger", R.id.btnHeart).performClick())
        assertTrue(host.idleUntil { likes() == listOf(3L) })
        assertTrue(host.tap("btnHeart"))
        shows("Snacks")
        assertTrue(host.tap("btnHeart"))
        shows("Favourites")
        showsProducts("Favourites", listOf("Frikandel"))
    }

    /** The cart badge's number; 0 when it is hidden. */
    private fun badge() = bar.getBadge(R.id.main_shopping_cart)?.takeIf { it.isVisible }?.number ?: 0

    @Test
    fun aProductIsAddedToTheCartWithItsOptionsAndQuantity() {
        openMenu()
        assertTrue(host.tapText("Verse friet, twee keer gebakken in ossewit."))
        shows("FRIET")
        assertTrue(host.texts().containsAll(listOf("Formaat", "Required", "Saus", "Optional", "€3.20")))
        // The detail hides the menu beneath it, and its own texts stand apart.
        assertEquals(emptyList<Pair<String, String>>(), host.crowded())

        // The size is required (at least one): adding without one is refused and says so.
        assertTrue(host.tap("detailAddToCart"))
        shows("Choose at least 1")
        assertEquals(listOf("ProductDetailDialogFragment"), host.screens().takeLast(1))

        // Two sauces at most: a third takes the place of the one chosen last.
        listOf("Groot", "Mayonaise", "Ketchup").forEach { assertTrue(it, host.tapText(it)) }
        shows("€6.40") // 3.20 + 1.40 + 2 × 0.90
        assertTrue(host.tapText("Andalouse"))
        host.settle()
        assertTrue(host.texts().toString(), "€6.40" in host.texts())
        assertTrue(host.tap("detailBtnPlus"))
        shows("€12.80")

        assertTrue(host.tap("detailAddToCart"))
        shows("How would you like to order?")
        assertTrue(host.tapText("Takeaway"))
        shows("The product was added to your cart.")
        assertFalse("ProductDetailDialogFragment" in host.screens())
        assertEquals(1, badge())
    }

    /** The fragment of type [T] on the screen. */
    private inline fun <reified T : Fragment> shown(): T = fragments((host.activity as FragmentActivity).supportFragmentManager).filterIsInstance<T>().first()

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun aProductOfAnotherRestaurantThanTheCartsAsksWhetherToEmptyTheCart() {
        openMenu()
        // A cart left from an order at another restaurant.
        val cart = shown<ProductsFragment>().cartManager
        cart.createEmptyCart(Restaurant(id = 2, name = "Frituur Zuid"))
        cart.addCartItem(CartItem(Product(id = 20, name = "Bitterballen", price = 4.0)))
        cart.save()
        assertTrue(host.idleUntil { badge() == 1 })

        addBickyBurger()
        shows("Start a new cart?")
        assertEquals(0, shown<ProductDetailDialogFragment>().requireView().findViewById<ViewGroup>(R.id.detailLabel).childCount) // the burger has no labels
        assertTrue(host.texts().containsAll(listOf("Your cart holds products of Frituur Zuid. Empty it to order here?", "Back to Frituur Zuid")))
        assertTrue(host.tapText("Empty the cart and order from Frituur Weltedex"))
        shows("The product was added to your cart.")
        assertEquals(listOf("Bicky burger"), cart.cart?.cartItems?.map { it.products.name })
        assertEquals("Frituur Weltedex", cart.cart?.restaurant?.name)
        assertEquals(1, badge())
    }

    @Test
    fun aCouponOfTheMenuIsAppliedToTheCartOrRefusedWhenItDoesNotApply() {
        openMenu()
        // A Bicky burger in the cart, to take away.
        addBickyBurger()
        shows("How would you like to order?")
        assertTrue(host.tapText("Takeaway"))
        shows("The product was added to your cart.")

        assertTrue(host.idleUntil { "The product was added to your cart." !in host.texts() })
        // The coupon for fries only: refused, the menu stays.
        host.activity.findViewById<ViewPager2>(R.id.pagerCoupon).currentItem = 1
        assertTrue(host.idleUntil { host.tapText("FRIET1") })
        shows("Get a discount of €1.00 with this coupon.")
        assertTrue(host.tapText("Use this coupon"))
        shows("This coupon does not apply to the products in your cart.")
        assertEquals("ProductsFragment", host.screens().last())
        assertTrue(host.idleUntil { "This coupon does not apply to the products in your cart." !in host.texts() })

        // The welcome coupon applies: the cart opens and says so.
        host.activity.findViewById<ViewPager2>(R.id.pagerCoupon).currentItem = 0
        assertTrue(host.idleUntil { host.tapText("WELKOM5") })
        assertTrue(host.idleUntil { host.tapText("Use this coupon") })
        shows("The coupon was applied.")
        assertTrue(host.idleUntil { "HomeTabCartFragment" in host.screens() })
    }

    /** Jan adds a Bicky burger from the menu and is asked how he would like to order. */
    private fun addBickyBurgerAsJan() {
        openMenu(asJan = true)
        addBickyBurger()
        shows("How would you like to order?")
    }

    @Test
    fun deliveryTakesAnAddressInTheRestaurantsAreaAndRefusesOneOutsideIt() {
        addBickyBurgerAsJan()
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
        assertEquals("Veldstraat 10, 9000 Gent", shown<ProductsFragment>().cartManager.cart?.deliveryAddress?.fullText)
    }

    @Test
    fun aGroupOrderTakesAGroupFoundByItsName() {
        addBickyBurgerAsJan()
        assertTrue(host.tapText("Group order"))
        shows("Order with your group")
        host.type("textGroup", "kantoor")
        shows("Kantoor Zuid")
        shows("Order before 10:30")
        assertTrue(host.tapText("Kantoor Zuid"))
        assertTrue(host.tap("btnStartOrder"))
        shows("The product was added to your cart.")
        assertEquals(1, badge())
        assertEquals("Kantoor Zuid", shown<ProductsFragment>().cartManager.cart?.groupOrder?.name)
    }

    @Test
    fun theContactFormForAGroupNeedsNameEmailAndPhone() {
        addBickyBurgerAsJan()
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
