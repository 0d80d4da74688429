package be.weltedex.utils.firebase

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import be.weltedex.R
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.longs
import be.weltedex.stub.backend.str
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push notifications: FCM hands the app's messaging service a new token and a message, as Google
 * Play services would; the token is registered with the stand-in backend at log-in and switched off
 * at log-out, and the message's notification opens its inbox item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"])
class PushNotificationJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
    }

    /** Hands [intent] to the app's FirebaseMessagingService, as firebase-messaging's receiver does for Play services. */
    private fun deliver(intent: Intent) = Robolectric.setupService(AppMessagingService::class.java).handleIntent(intent)

    private fun device() = synchronized(backend.store) { backend.store.devices.single() }

    /** The token FCM issues is registered for the device when the user logs in, and switched off when he logs out. */
    @Test
    fun theTokenIsRegisteredAtLogInAndSwitchedOffAtLogOut() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))

        host.startLoggedIn()
        assertTrue(host.idleUntil { synchronized(backend.store) { backend.store.devices.isNotEmpty() } })
        assertEquals("device-1", device().str("device_id"))
        assertEquals("fcm-token-1", device().str("token"))
        assertEquals("1", device().str("user_id"))
        assertTrue(device().str("active") == "true")

        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_account
        assertTrue(host.idleUntil { "Log out" in host.texts() })
        host.tapText("Log out")
        assertTrue(host.idleUntil { "Yes, log out" in host.texts() })
        host.tapText("Yes, log out")
        assertTrue(host.idleUntil { device().str("active") == "false" })
    }

    /** A message shows a notification; tapping it shows the inbox item and marks it read at the backend. */
    @Test
    fun aMessageShowsANotificationThatOpensItsInboxItem() {
        host.startLoggedIn()
        val item = """{"id": 1, "title": "Welkom bij Frituur Weltedex", "description": "Bestel voortaan in de app en spaar punten.", "sent_time": "2024-01-05 10:00:00", "status": false}"""
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1").putExtra("notification", item))

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Welkom bij Frituur Weltedex", notification.extras.getString("android.title"))
        host.newIntent(shadowOf(notification.contentIntent).savedIntent)

        assertTrue(host.texts().toString(), host.idleUntil { "Bestel voortaan in de app en spaar punten." in host.texts() })
        assertEquals("InboxDetailFragment", host.screens().last())
        assertTrue(host.idleUntil { synchronized(backend.store) { 1L in backend.store.users.first().longs("_read") } })
    }
}
