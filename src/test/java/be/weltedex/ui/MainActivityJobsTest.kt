package be.weltedex.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.start.ShadowFusedLocationProviderClient
import be.weltedex.stub.backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the app's activity does around the screens, from the start against the stand-in backend:
 * the location permission and the current location, and the prompt for a new version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowAppUtils::class, ShadowFusedLocationProviderClient::class],
    instrumentedPackages = ["com.blankj.utilcode.util", "com.google.android.gms.location"],
    qualifiers = "w411dp-h914dp", // a phone's screen, as the start command has
)
class MainActivityJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()
    private val app get() = RuntimeEnvironment.getApplication()
    private val currentLocation get() = runBlocking { (host.activity as MainActivity).repository.getCurrentLocation().first() }

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
    }

    /** Allowed on the walkthrough, the device's position becomes the current location; without the permission it is removed. */
    @Test
    fun allowedLocationBecomesTheCurrentLocationAndGoesWhenThePermissionIsRevoked() {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.0549
            longitude = 3.7218
        })
        host.launch()
        assertTrue(host.idleUntil { "WalkthroughFragment" in host.screens() })
        host.tap("btnNext")
        host.settle()

        // The system asks; the user allows.
        val request = shadowOf(host.activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        host.activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        assertTrue(host.idleUntil { currentLocation?.fullText == "Korenmarkt 1, 9000 Gent, Belgium" })

        // Taken away in the system's settings, the stored location goes at the next start.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        host.close()
        host.launch()
        assertTrue(host.idleUntil { currentLocation == null })
    }

    /** Remote Config's defaults ask for no update; once its values name a newer version, the prompt shows on resume and opens the store. */
    @Test
    fun newVersionPromptFollowsRemoteConfigAndOpensTheStore() {
        host.startLoggedIn()
        host.settle()
        assertFalse("NewVersionsAvailableDialog" in host.screens())

        val config = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "force_update_enabled" to true,
            "apps" to """[{"app_id": "be.weltedex.itsready.readyfreddy", "max_version": "2"}]""",
        ))
        assertTrue(host.idleUntil { config.isComplete })
        host.leaveAndComeBack()
        assertTrue(host.idleUntil { "NewVersionsAvailableDialog" in host.screens() })

        assertTrue(host.tap("btnOpenStore"))
        val store = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=com.example.orderapp"), store.data)
    }
}
