package be.weltedex.feature.homeHistory

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.STATUS_PAID
import be.weltedex.stub.backend.money
import be.weltedex.stub.backend.num
import be.weltedex.stub.backend.obj
import be.weltedex.stub.backend.record
import be.weltedex.stub.backend.setStatus
import java.time.LocalDateTime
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
 * A take-away order of one of each product that the stand-in's user paid in cash [daysAgo] days
 * ago, kept as the stand-in keeps the orders it takes; its code.
 */
internal fun BackendServer.pastOrder(daysAgo: Long, vararg productIds: Long): Long = synchronized(store) {
    val products = productIds.map { store.product(it)!! }
    val total = money(products.sumOf { it.num("price")!! })
    val id = store.newId()
    val at = LocalDateTime.now().minusDays(daysAgo)
    store.orders += obj(
        "id" to id, "code" to 100000 + id, "created_at" to at, "date_time" to at, "workspace_id" to 1,
        "workspace" to store.restaurantJson(store.workspace(1)), "user_id" to 1, "type" to 0,
        "payment_method" to 2, "payment_method_display" to "Cash", "subtotal" to total, "total_price" to total, "currency" to "EUR",
        "items" to products.map {
            obj("product_id" to it["id"], "product" to store.productJson(it), "price" to "%.2f".format(it.num("price")),
                "quantity" to 1, "subtotal" to it["price"], "total_price" to it["price"])
        },
    ).record().also { setStatus(it, STATUS_PAID) }
    100000 + id
}

/**
 * The order history's jobs from the app's start, logged in, against the stand-in backend: the
 * list of the user's orders with its further pages, an order's detail on its two pages, and
 * ordering a past order again into the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class OrderHistoryJobsTest {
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

    private fun shows(vararg texts: String) =
        assertTrue(host.texts().toString(), host.idleUntil { host.texts().containsAll(texts.toList()) })

    /** Logged in, home's "recent" tile, then the order with [code] in the history. */
    private fun openOrder(code: Long) {
        host.startLoggedIn()
        assertTrue(host.tapText("RECENT"))
        shows("My orders", "#$code - Pick up")
        assertTrue(host.tapText("#$code - Pick up"))
    }

    /** Home's history button (the other way there) lists the orders, newest first, 20 a page; scrolling to the end loads the older ones. */
    @Test
    fun orderHistoryLoadsMorePages() {
        val codes = (25L downTo 1L).map { backend.pastOrder(it, 3) }
        host.startLoggedIn()
        assertTrue(host.tap("homeTemplateBtnHistory"))
        shows("My orders", "#${codes.last()} - Pick up", "Frituur Weltedex -")
        assertFalse("#${codes.first()} - Pick up" in host.texts())
        assertFalse("Nothing here yet." in host.texts())

        val list = host.shown("listData") as RecyclerView
        assertTrue(host.idleUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "#${codes.first()} - Pick up" in host.texts()
        })
        assertEquals(25, list.adapter!!.itemCount)
    }

    /** A tapped order opens its detail: the products on the first page, the order's code, payment and type on the second. */
    @Test
    fun orderDetailOnItsTwoPages() {
        val code = backend.pastOrder(2, 3, 6)
        openOrder(code)
        shows("Ordered items", "Frituur Weltedex", "Frikandel", "€2.80", "Coca-Cola 33 cl", "€2.20", "Order again")

        (host.shown("viewPager") as ViewPager2).currentItem = 1
        shows("Order $code", "Payment status", "Paid", "Payment method", "Cash", "Type of order", "Pick up")
    }

    /** "Order again" puts a take-away order's products back in the cart and opens it; one no longer sold (Curryworst) is left out. */
    @Test
    fun reOrderATakeAwayOrderIntoTheCart() {
        openOrder(backend.pastOrder(2, 3, 6, 9))
        shows("Curryworst", "Order again")
        assertTrue(host.tap("btnOrderAgain"))

        assertTrue(host.idleUntil { "TabOneShopBagFragment" in host.screens() })
        shows("Frikandel")
        assertTrue(host.scrollTo("Coca-Cola 33 cl"))
        assertFalse(host.scrollTo("Curryworst"))
    }

    /** An order whose products are all no longer sold can't be ordered again: the history says so and the cart stays empty. */
    @Test
    fun reOrderOfProductsNoLongerSoldSaysSo() {
        openOrder(backend.pastOrder(2, 9))
        shows("Curryworst", "Order again")
        assertTrue(host.tap("btnOrderAgain"))

        shows("Some products of this order are no longer available.")
        assertTrue("HomeHistoryFragment" in host.screens())
    }
}
