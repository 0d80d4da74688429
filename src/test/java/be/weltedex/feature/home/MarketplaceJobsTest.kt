package be.weltedex.feature.home

import be.weltedex.R
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppType
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.json
import be.weltedex.stub.backend.loyaltyCard
import be.weltedex.stub.backend.obj
import be.weltedex.stub.backend.str
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.serialization.json.JsonObject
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
import org.robolectric.annotation.GraphicsMode

/**
 * The marketplace's jobs (the "general" app type, which HomeFragment gives its own home, search
 * and loyalty tabs), from the app's start against the stand-in backend: restaurants near the
 * user with their "see all" list, the restaurant search with its order types, sorting and
 * keyword, the map of the searched restaurants, and the loyalty cards. Texts are measured as a phone draws
 * them (native graphics), so the tests see where they stand.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [ShadowAppUtils::class, ShadowAppType::class],
    instrumentedPackages = ["com.blankj.utilcode.util", "be.weltedex.template.utils"],
    qualifiers = "w411dp-h914dp", // a phone's screen, as the start command has
)
class MarketplaceJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
        ShadowAppType.type = "general"
        // A second restaurant, a sandwich bar listed under the frituur and sandwich categories, farther from Jan than
        // the frituur, with a menu and loyalty programme of its own, where Jan has a card.
        val store = backend.store
        store.workspaces += JsonObject(store.workspace(1) - "_template_token" +
            obj("id" to 2, "name" to "Broodjesbar Sint-Pieters", "lat" to 51.0426, "lng" to 3.7259, "_category_ids" to listOf(1, 2)))
        store.productCategories += obj("id" to 20, "workspace_id" to 2, "name" to "Broodjes", "order" to 1)
        store.products += JsonObject(store.product(1)!! +
            obj("id" to 20, "name" to "Broodje kaas", "description" to "Met jonge kaas.", "workspace_id" to 2, "category_id" to 20))
        store.loyaltyCard(store.workspace(2), store.users.first { it.str("email") == "jan@weltedex.example" })!!["point"] = json(20.0)
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
    }

    /** The first start as a guest: the walkthrough, "not now" on login, and the marketplace's home. */
    private fun startAsGuest() {
        host.passWalkthrough()
        host.tap("btnNotNow")
        assertTrue(host.idleUntil { "HomeTabMainFragment" in host.screens() })
    }

    private fun openSearchTab() {
        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_search
        assertTrue(host.idleUntil { "Frituur Weltedex" in host.texts() })
    }

    /** Picks [option] in the popup list that the last tap opened, once its [title] and every option in it can be read. */
    private fun choose(option: String, title: String, options: List<String>) {
        (listOf(title) + options).forEach { assertTrue(it, host.readable(it)) }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(option, host.tapText(option, popup.contentView))
        host.settle()
    }

    /** Home lists the restaurants near the user's address (in Gent), each apart, and those he likes; "see all" lists them, and a row opens the restaurant. */
    @Test
    fun nearbyAndLikedRestaurantsWithTheirSeeAllList() {
        host.startLoggedIn(home = "HomeTabMainFragment")
        assertTrue(host.idleUntil { host.texts().containsAll(listOf("Veldstraat 10, 9000 Gent", "Near you", "Frituur Weltedex", "0.3 km", "Broodjesbar Sint-Pieters", "1.1 km", "Favourites")) })
        assertEquals(emptyList<Pair<String, String>>(), host.crowded())
        // Both restaurants are a favourite for their fries, and neither for its croquettes.
        assertTrue(host.shown("iconFavoriteFriet") != null && host.shown("iconFavoriteKroket") == null)

        assertTrue(host.tapText("Favourites"))
        assertTrue(host.idleUntil { "CategoryDetailFragment" in host.screens() && "1 favourite" in host.texts() })
        assertTrue(host.texts().containsAll(listOf("Favourites", "Frituur Weltedex", "0.3 km")))

        assertTrue(host.tapText("Frituur Weltedex"))
        assertTrue(host.idleUntil { "ProductsFragment" in host.screens() })
        assertEquals("HomeTabManagerFragment", host.screens()[2])
    }

    /**
     * Jan's search tab (his address gives the distances) lists the restaurants by category, every category's
     * label readable, with the order type's waiting time; order type, sort and keyword search again.
     */
    @Test
    fun searchRestaurantsWithOrderTypeSortAndKeyword() {
        host.startLoggedIn(home = "HomeTabMainFragment")
        openSearchTab()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Takeaway", "Frituur Weltedex", "Min. 20 min")))
        assertTrue(host.readable("FRITUUR") && host.readable("BROODJES"))

        host.tap("tabSearchPickup")
        choose("Delivery", "Order type", listOf("Takeaway", "Delivery", "Group order"))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Delivery", "Frituur Weltedex", "Min. 45 min")))

        // Nearest first, then by name.
        val restaurants = { host.texts().filter { it == "Frituur Weltedex" || it == "Broodjesbar Sint-Pieters" } }
        assertEquals(listOf("Frituur Weltedex", "Broodjesbar Sint-Pieters"), restaurants())
        host.tap("tabSearchBtnFilter")
        choose("Name", "Sort by", listOf("Distance", "Shortest waiting time", "Name"))
        assertTrue(host.idleUntil { restaurants() == listOf("Broodjesbar Sint-Pieters", "Frituur Weltedex") })

        host.tap("tabSearchBtnSearch")
        host.type("textSearch", "pizza")
        assertTrue(host.texts().toString(), host.idleUntil { "No restaurants found." in host.texts() })
        assertFalse("Frituur Weltedex" in host.texts())
    }

    /** The location button shows the restaurants of the search on the map (Google's map is not reached here); back returns. */
    @Test
    fun mapOfTheSearchedRestaurants() {
        startAsGuest()
        openSearchTab()

        host.tap("tabSearchBtnLocation")
        assertTrue(host.idleUntil { "MapViewFragment" in host.screens() })
        assertTrue("Restaurants on the map" in host.texts())

        host.tap("btnBack")
        assertTrue(host.idleUntil { "HomeTabSearchFragment" in host.screens() && "Frituur Weltedex" in host.texts() })
    }

    /** The loyalty tab lists the user's cards with his points on each restaurant's scale; a card opens its restaurant's detail. */
    @Test
    fun loyaltyCardsOfTheUser() {
        synchronized(backend.store) {
            val jan = backend.store.users.first { it.str("email") == "jan@weltedex.example" }
            backend.store.loyaltyCard(backend.store.workspace(1), jan)!!["point"] = json(35.0)
        }
        host.startLoggedIn(home = "HomeTabMainFragment")

        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_customer_card
        assertTrue(host.idleUntil { "HomeTabLoyaltyFragment" in host.screens() && host.texts().containsAll(listOf("35/50", "20/50")) })
        assertTrue("Frituur Weltedex" in host.texts())

        assertTrue(host.tapText("Broodjesbar Sint-Pieters"))
        assertTrue(host.idleUntil { "LoyaltyDetail" in host.screens() && "20/50" in host.texts() })
        assertEquals("HomeTabLoyaltyManager", host.screens()[2])
        assertTrue(host.texts().toString(), "Broodjesbar Sint-Pieters" in host.texts() && "Frituur Weltedex" !in host.texts())
    }

    /** A restaurant tapped on the home opens its own menu; back on the home, the app's own restaurant opens its menu. */
    @Test
    fun aTappedRestaurantOpensItsOwnMenu() {
        host.startLoggedIn(home = "HomeTabMainFragment")
        assertTrue(host.idleUntil { "Broodjesbar Sint-Pieters" in host.texts() })

        val friet = "Verse friet, twee keer gebakken in ossewit."
        assertTrue(host.tapText("Broodjesbar Sint-Pieters"))
        assertTrue(host.idleUntil { "ProductsFragment" in host.screens() && "Met jonge kaas." in host.texts() })
        assertFalse(host.texts().toString(), friet in host.texts())

        host.activity.onBackPressed()
        assertTrue(host.idleUntil { "ProductsFragment" !in host.screens() })
        assertTrue(host.tapText("Frituur Weltedex"))
        assertTrue(host.idleUntil { "ProductsFragment" in host.screens() && friet in host.texts() })
        assertFalse(host.texts().toString(), "Met jonge kaas." in host.texts())
    }
}
