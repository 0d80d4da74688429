package be.weltedex.start

import android.provider.Settings
import android.view.View
import be.weltedex.R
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
import org.robolectric.annotation.Config

/**
 * The start, as the launcher starts the app, against the stand-in backend: the first start passes
 * the walkthrough and reaches home, a later start goes straight to home, neither home covered by
 * the group app's tooltip layer, and each bottom-bar item shows its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"])
class StartTest {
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

    /** The first start shows the walkthrough, then login, where "not now" goes home; the next start goes home at once. */
    @Test
    fun firstStartPassesTheWalkthroughAndALaterStartGoesStraightHome() {
        host.startAsGuest()
        assertHomeNotCovered()

        host.close()
        host.launch()
        val seen = mutableSetOf<String>()
        assertTrue(host.idleUntil { seen += host.screens(); "TemplateHomeFragment" in host.screens() })
        assertFalse(seen.toString(), "WalkthroughFragment" in seen || "LoginFragment" in seen)
        assertHomeNotCovered()
    }

    /** A tablet whose display size the user changed (wider than every density bucket) starts as a phone does. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-xhdpi")
    fun aTabletWithAChangedDisplaySizeStarts() {
        Settings.Global.putString(RuntimeEnvironment.getApplication().contentResolver, "display_size_forced", "1600,2560")
        host.startAsGuest()
    }

    /** The single-restaurant home is not dimmed by the group app's change-location tooltip. */
    private fun assertHomeNotCovered() {
        assertFalse("tooltip layer shown", host.activity.findViewById<View>(R.id.tooltipBackground).isShown)
    }

    /** Each item of the bottom bar shows its page; the loyalty card asks a guest to log in first. */
    @Test
    fun eachBottomBarItemShowsItsPage() {
        host.startAsGuest()

        val bar = host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar)
        val pages = linkedMapOf(
            R.id.main_search to "ProductsFragment",
            R.id.main_shopping_cart to "HomeTabCartFragment",
            R.id.main_account to "HomeTabAccountFragment",
            R.id.main_home to "TemplateHomeFragment",
            R.id.main_customer_card to "LoginFragment",
        )
        pages.forEach { (item, page) ->
            bar.selectedItemId = item
            assertTrue(page, host.idleUntil { page in host.screens() })
        }
    }
}
