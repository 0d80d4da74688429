package be.weltedex.template.home

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import be.weltedex.R
import be.weltedex.data.model.response.meta.nameToUpperCase
import be.weltedex.feature.webview.AgentWebViewActivity
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.str
import be.weltedex.template.home.adapter.HomeTemplateAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The restaurant's home as a guest meets it after the first start, against the stand-in backend:
 * what it shows, where each tile leads, the restaurant's information sheet and the jobs form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"],
    qualifiers = "w411dp-h914dp", // a phone's screen, as the start command has
)
class TemplateHomeJobsTest {
    private var backend: BackendServer? = null
    private val host = AppHost()

    @After
    fun tearDown() {
        host.close()
        backend?.let(AppHost::stopBackend)
        System.clearProperty("weltedex.seed")
    }

    /** Starts the stand-in backend from the seed file, changed by [edit]. */
    private fun startBackend(port: Int = 0, edit: (String) -> String = { it }) {
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        seed.writeText(edit(File(BackendServer.DEFAULT_SEED).readText()))
        System.setProperty("weltedex.seed", seed.path)
        backend = if (port == 0) AppHost.startBackend() else BackendServer().start(port)
    }

    /** Taps the home tile labelled [label], swiping the row of tiles to it first. */
    private fun openTile(label: String) {
        val tiles = host.activity.findViewById<RecyclerView>(R.id.homeTemplateMetaList)
        tiles.scrollToPosition((tiles.adapter as HomeTemplateAdapter).data.indexOfFirst { it.nameToUpperCase() == label })
        assertTrue(label, host.idleUntil { host.tapText(label) })
        host.settle()
    }

    private fun goHome() {
        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_home
        assertTrue(host.idleUntil { "TemplateHomeFragment" in host.screens() })
    }

    private fun back() {
        (host.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(host.idleUntil { "TemplateHomeFragment" in host.screens() })
    }

    /** Pulls the home page down, as a user does to reload it. */
    private fun pullDown() {
        val page = host.activity.findViewById<SwipeRefreshLayout>(R.id.tabHomeRefresh)
        val x = page.width / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) =
            page.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40f) }
        touch(MotionEvent.ACTION_UP, 810f)
        // The reload starts when the spinner's view ends its animation, which the platform tells the
        // view as it draws it; Robolectric runs the animation without drawing, so it is told here.
        host.settle()
        val spinner = SwipeRefreshLayout::class.java.getDeclaredField("mCircleView").apply { isAccessible = true }.get(page)
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
    }

    /** Branding, the gallery, the tiles of the template's metas, today's holiday notice; a pull reloads what changed. */
    @Test
    fun homeShowsTheRestaurantItsTilesAndHolidayAndAPullReloadsIt() {
        val today = LocalDate.now().toString()
        startBackend { it.replace("\"2030-12-25\"", "\"$today\"").replace("\"2030-12-26\"", "\"$today\"") }
        host.startAsGuest()
        host.settle()

        val texts = host.texts()
        listOf("Frituur Weltedex", "Friet, snacks en meer", "MENU", "LOYALTY", "RECENT", "Christmas", "Start your order")
            .forEach { assertTrue("$it in $texts", it in texts) }
        assertEquals(1, host.activity.findViewById<ViewPager2>(R.id.homeTemplateGalleries).adapter!!.itemCount)

        // The restaurant changes its subtitle on the server; pulling the page down shows the new one.
        val port = backend!!.port
        backend!!.stop()
        startBackend(port) { it.replace("Friet, snacks en meer", "Nu ook op zondag open") }
        pullDown()
        assertTrue(host.texts().toString(), host.idleUntil { "Nu ook op zondag open" in host.texts() })
    }

    /** Each tile does what its key says; a guest is asked to log in for favourites, recent orders and loyalty. */
    @Test
    fun eachTileOpensWhatItsKeySays() {
        startBackend()
        host.startAsGuest()
        val maps = ComponentName("com.google.android.apps.maps", "Maps")
        shadowOf(host.activity.packageManager).apply {
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("geo")
            })
        }
        val started = { shadowOf(host.activity).nextStartedActivity }

        openTile("MENU")
        assertTrue(host.idleUntil { "ProductsFragment" in host.screens() })
        goHome()
        for (label in listOf("FAVORITES", "RECENT", "LOYALTY")) {
            openTile(label)
            assertTrue(label, host.idleUntil { "LoginFragment" in host.screens() })
            back()
        }
        openTile("ACCOUNT")
        assertTrue(host.idleUntil { "HomeTabAccountFragment" in host.screens() })
        goHome()
        openTile("JOBS")
        assertTrue(host.idleUntil { "JobsFragment" in host.screens() })
        back()

        generateSequence(started).count() // the walkthrough's permission request
        openTile("ROUTE")
        val route = started()
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("com.google.android.apps.maps", route.`package`)
        assertTrue(route.dataString, route.dataString!!.startsWith("geo:<51.0548>,<3.7216>") && "Korenmarkt 1" in route.dataString!!)

        openTile("SHARE")
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Bestel je friet bij Frituur Weltedex: https://"))

        openTile("RESERVE")
        val web = started()
        assertEquals(AgentWebViewActivity::class.java.name, web.component!!.className)
        val page = Robolectric.buildActivity(AgentWebViewActivity::class.java, web).setup().get()
        assertEquals("Reserve", page.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://weltedex.example/reserveren", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** The info button shows the opening hours per order type, the delivery conditions and the address with its map. */
    @Test
    fun infoSheetShowsOpeningHoursDeliveryConditionsAndTheMap() {
        startBackend()
        host.startAsGuest()

        assertTrue(host.tap("homeTemplateBtnInfo"))
        assertTrue(host.idleUntil { "Friday" in host.texts() })
        host.settle()
        val texts = host.texts().joinToString(" ")
        listOf(
            "Korenmarkt 1, 9000 Gent", "Delivery cost €2.50", "Minimum order €15.00", "Delivery time 30 min",
            "Tuesday 11:30 – 14:00 17:00 – 21:30",
        ).forEach { assertTrue("$it in $texts", it in texts) }
        assertTrue("SupportMapFragment" in host.screens())

        // The delivery label shows the delivery hours (no delivery on Tuesday).
        assertTrue(host.tapText("Delivery"))
        host.settle()
        val delivery = host.texts().joinToString(" ")
        assertTrue(delivery, "Wednesday 17:30 – 21:00" in delivery)
    }

    /** A filled-in application reaches the restaurant and clears the form; with a field empty, nothing is sent. */
    @Test
    fun jobsFormSendsTheApplicationAndRefusesAnEmptyField() {
        startBackend()
        host.startAsGuest()
        openTile("JOBS")
        assertTrue(host.idleUntil { "Werken bij Frituur Weltedex" in host.texts() })

        host.type("templateFullName", "Lotte Claes")
        host.type("templateEmail", "lotte@example.com")
        host.type("templateGsm", "32470111222")
        assertTrue(host.tap("jobsSubmit"))
        assertTrue(host.idleUntil { "Please fill in all fields." in host.texts() })
        assertTrue(backend!!.store.applications.isEmpty())

        host.type("jobsTextMessage", "Ik werk graag in het weekend.")
        assertTrue(host.tap("jobsSubmit"))
        assertTrue(host.idleUntil { "Thank you, your application has been sent." in host.texts() })
        val sent = backend!!.store.applications.single()
        assertEquals(
            listOf("Lotte Claes", "lotte@example.com", "+32470111222", "Ik werk graag in het weekend."),
            listOf("name", "email", "phone", "content").map { sent.str(it) },
        )
    }
}
