package be.weltedex.feature.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.databinding.ItemProductTitleBinding
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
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
 * The menu tab (ProductsFragment) as a user meets it from the app's start, against the stand-in
 * backend's restaurant: browsing by category, search and sort, the product detail with its options
 * and quantity, and the cart it adds to.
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

    private fun openMenu() {
        host.startAsGuest()
        bar.selectedItemId = R.id.main_search
        shows("Bicky burger")
    }

    /** The row of the menu's list that holds the category [name]. */
    private fun categoryRow(name: String): ItemProductTitleBinding {
        val list = host.activity.findViewById<RecyclerView>(R.id.listData)
        return (0 until list.childCount).map { ItemProductTitleBinding.bind(list.getChildAt(it)) }
            .first { it.textCategory.text == name }
    }

    private fun productsOf(category: String): List<String> {
        val list = categoryRow(category).listItems
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.textRestaurantName).text.toString() }
    }

    @Test
    fun theMenuIsBrowsedByCategorySearchedAndSorted() {
        openMenu()
        assertTrue(host.texts().containsAll(listOf("Friet", "Snacks", "Sauzen", "Dranken", "IJs", "Verse friet, twee keer gebakken in ossewit.", "€4.50")))

        // A category's tab brings its products into view.
        assertFalse("Coca-Cola 33 cl" in host.texts())
        assertTrue(host.tapText("Dranken"))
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
        assertTrue(host.tapText("Snacks"))
        host.settle()
        assertEquals(listOf("Bicky burger", "Frikandel", "Kipnuggets (6)", "Lunchmenu"), productsOf("Snacks"))
        fun sortBy(order: String) {
            assertTrue(categoryRow("Snacks").btnSort.performClick())
            assertTrue(host.idleUntil { host.tapText(order) })
            host.settle()
        }
        sortBy("Price")
        assertEquals(listOf("Frikandel", "Kipnuggets (6)", "Bicky burger", "Lunchmenu"), productsOf("Snacks"))
        sortBy("Standard")
        assertEquals(listOf("Bicky burger", "Frikandel", "Kipnuggets (6)", "Lunchmenu"), productsOf("Snacks"))
    }

    /** The cart badge's number; 0 when it is hidden. */
    private fun badge() = bar.getBadge(R.id.main_shopping_cart)?.takeIf { it.isVisible }?.number ?: 0

    @Test
    fun aProductIsAddedToTheCartWithItsOptionsAndQuantity() {
        openMenu()
        assertTrue(host.tapText("Verse friet, twee keer gebakken in ossewit."))
        shows("FRIET")
        assertTrue(host.texts().containsAll(listOf("Formaat", "Required", "Saus", "Optional", "€3.20")))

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
}
