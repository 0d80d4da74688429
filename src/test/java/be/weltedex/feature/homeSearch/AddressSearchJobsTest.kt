package be.weltedex.feature.homeSearch

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import be.weltedex.R
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppType
import be.weltedex.start.ShadowAppUtils
import be.weltedex.start.ShadowFusedLocationProviderClient
import be.weltedex.stub.backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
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
 * The address search, opened from the delivery address sheet of the menu's order type (and from
 * the marketplace's home): places suggested for the typed text (the Places stand-in), the chosen
 * one handed back and kept among the recent searches, a recent search removed, the device's
 * location turned into addresses through the stand-in backend's geocoding route, and what an
 * empty search and an unknown place give.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowAppUtils::class, ShadowFusedLocationProviderClient::class, ShadowAppType::class],
    instrumentedPackages = ["com.blankj.utilcode.util", "com.google.android.gms.location", "be.weltedex.template.utils"],
    qualifiers = "w411dp-h914dp", // a phone's screen, as the start's
)
class AddressSearchJobsTest {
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
        ShadowAppType.reset() // Robolectric runs no resetter of a test's own shadows, and the tests share the class's sandbox
    }

    private fun shows(text: String) = assertTrue("$text not in ${host.texts()}", host.idleUntil { text in host.texts() })

    private fun searching() = "HomeSearchFragment" in host.screens()

    /** Puts a product in the cart for delivery from the menu, and taps the sheet's search row until the search opens. */
    private fun openSearchFromTheDeliverySheet() {
        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_search
        assertTrue(host.idleUntil { host.tapText("Met bicky-saus, augurk en uitjes.") })
        shows("BICKY BURGER")
        assertTrue(host.tap("detailAddToCart"))
        shows("How would you like to order?")
        assertTrue(host.tapText("Delivery"))
        shows("Delivery address")
        // A tap on the row chooses it; a tap on the chosen row (or on an empty one) opens the search.
        assertTrue(host.tap("searchAddressBlock"))
        host.settle()
        if (!searching()) assertTrue(host.tap("searchAddressBlock"))
        assertTrue(host.idleUntil(::searching))
    }

    /** A place found by its street is handed back to the delivery sheet and kept among the recent searches, where it can be removed. */
    @Test
    fun aFoundPlaceIsHandedBackAndKeptAmongTheRecentSearches() {
        host.startAsGuest()
        openSearchFromTheDeliverySheet()
        host.type("textSearch", "Korenmarkt")
        shows("Korenmarkt 5, 9000 Gent, Belgium")
        assertTrue(host.tapText("Korenmarkt 5, 9000 Gent, Belgium"))
        shows("Use this address")
        assertTrue(host.tap("btnSubmit"))

        assertTrue(host.idleUntil { !searching() && "Korenmarkt 5, 9000 Gent, Belgium" in host.texts() })
        shows("Delivery address")

        assertTrue(host.tap("searchAddressBlock"))
        assertTrue(host.idleUntil(::searching))
        shows("Korenmarkt 5, 9000 Gent, Belgium")
        assertTrue(host.tap("homeSearchClear"))
        assertTrue(host.idleUntil { "Korenmarkt 5, 9000 Gent, Belgium" !in host.texts() })
        shows("Recent locations")
    }

    /** On the marketplace's home (another build's type), a picked place is handed back as a result: the search tab looks around it. */
    @Test
    fun aPlacePickedFromTheMarketplaceHomeIsSearchedAround() {
        ShadowAppType.type = "general"
        host.passWalkthrough()
        assertTrue(host.tap("btnNotNow"))
        assertTrue(host.idleUntil { "HomeTabMainFragment" in host.screens() })
        assertTrue(host.tap("textSearch"))
        assertTrue(host.idleUntil(::searching))
        host.type("textSearch", "Veldstraat")
        shows("Veldstraat 20, 9000 Gent, Belgium")
        assertTrue(host.tapText("Veldstraat 20, 9000 Gent, Belgium"))
        assertTrue(host.tap("btnSubmit"))

        assertTrue(host.idleUntil { "HomeTabSearchFragment" in host.screens() })
        shows("Veldstraat 20, 9000 Gent, Belgium")
        shows("0.3 km")
        assertTrue("Frituur Weltedex" in host.texts())
    }

    /**
     * The device's location, allowed on the walkthrough, becomes the street addresses at that point
     * (the backend's geocoding route); a house number typed at the nearest one finds that address
     * among the places, which is handed back to the delivery sheet.
     */
    @Test
    fun theCurrentLocationBecomesTheAddressesThere() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.0505; longitude = 3.7245; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)

        host.startAsGuest()
        openSearchFromTheDeliverySheet()
        assertTrue(host.tapText("Use my current location"))
        shows("Kouter 1, 9000 Gent, Belgium")
        assertTrue(host.texts().containsAll(listOf("Veldstraat 10, 9000 Gent, Belgium", "Veldstraat 20, 9000 Gent, Belgium")))
        assertFalse("Kouter, 9000 Gent, Belgium" in host.texts())

        host.type("homeSearchHouseNumber", "1")
        (host.shown("homeSearchHouseNumber") as TextView).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(host.idleUntil { "Veldstraat 10, 9000 Gent, Belgium" !in host.texts() })
        assertTrue(host.tapText("Kouter 1, 9000 Gent, Belgium"))
        shows("Use this address")
        assertTrue(host.tap("btnSubmit"))
        assertTrue(host.idleUntil { !searching() && "Kouter 1, 9000 Gent, Belgium" in host.texts() })
        shows("Delivery address")
    }

    /** Text that no place holds suggests nothing, and emptying the field takes the suggestions away; nothing can be confirmed. */
    @Test
    fun anUnknownPlaceAndAnEmptySearchSuggestNothing() {
        host.startAsGuest()
        openSearchFromTheDeliverySheet()
        host.type("textSearch", "Nergensstraat 99")
        host.settle()
        assertFalse(host.texts().any { it.endsWith("Belgium") })

        host.type("textSearch", "Gent")
        shows("Grote Markt 1, 9000 Gent, Belgium")
        host.type("textSearch", "")
        assertTrue(host.idleUntil { host.texts().none { it.endsWith("Belgium") } })
        assertFalse("Use this address" in host.texts())
        assertTrue(searching())
    }
}
