package be.weltedex.group.groupSelecting

import android.widget.Button
import be.weltedex.R
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppType
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The group app type's job, from the app's start against the stand-in backend: the splash loads
 * the group's template, and the user chooses one of the group's restaurants as the location the
 * app orders from.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowAppUtils::class, ShadowAppType::class],
    instrumentedPackages = ["com.blankj.utilcode.util", "be.weltedex.template.utils"],
    qualifiers = "w411dp-h914dp", // a phone's screen, as the start command has
)
class GroupJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
        ShadowAppType.type = "group"
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
    }

    /** Login greets with the group; "not now" lists its restaurants; the one chosen is home, on a later start too. */
    @Test
    fun aGuestChoosesTheGroupsLocation() {
        host.passWalkthrough()
        assertTrue("Welcome to Weltedex" in host.texts())

        host.tap("btnNotNow")
        assertTrue(host.idleUntil { "GroupSelectingFragment" in host.screens() && "Frituur Weltedex" in host.texts() })
        assertTrue(host.texts().containsAll(listOf("Weltedex", "De frituren van Weltedex", "Korenmarkt 1", "9000 Gent")))
        val next = host.activity.findViewById<Button>(R.id.btnContinue)
        assertFalse(next.isEnabled)

        assertTrue(host.tapText("Frituur Weltedex"))
        assertTrue(host.idleUntil { next.isEnabled })
        assertTrue(host.tapText("Continue"))
        assertTrue(host.idleUntil { "TemplateHomeFragment" in host.screens() && "Frituur Weltedex" in host.texts() })

        host.close()
        host.launch()
        assertTrue(host.idleUntil { "TemplateHomeFragment" in host.screens() && "Frituur Weltedex" in host.texts() })
    }

    /** Offline the group's template can't be had; the start still leads on, through the walkthrough to login. */
    @Test
    fun anOfflineStartLeadsToLogin() {
        backend.stop()
        host.passWalkthrough()
        host.expectScreen("LoginFragment")
    }
}
