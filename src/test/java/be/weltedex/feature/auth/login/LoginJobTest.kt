package be.weltedex.feature.auth.login

import be.weltedex.R
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Logging in on the login form of the first start, against the stand-in backend, and its error messages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class LoginJobTest {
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

    private fun shows(text: String) = host.expectText(text)

    /** The stand-in's user logs in: his token is stored, home is shown and the account page has his rows. */
    @Test
    fun logInWithEmailAndPassword() {
        host.startLoggedIn()

        val context = RuntimeEnvironment.getApplication()
        val token = AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(context)).authorization
        assertEquals(1L, backend.store.tokens[token]?.userId)
        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_account
        shows("Edit profile")
        shows("Log out")
    }

    /** The empty fields show their hints; a wrong password shows the server's message; an empty field and a malformed e-mail show their own. */
    @Test
    fun wrongPasswordEmptyFieldAndMalformedEmailShowTheirMessages() {
        host.passWalkthrough()
        assertTrue(host.readable("Email"))
        assertTrue(host.readable("Password"))
        host.type("textEmail", "jan@weltedex.example")
        host.type("textPassword", "frites")
        host.tap("btnLogin")
        shows("These credentials do not match our records.")

        host.type("textPassword", "")
        host.tap("btnLogin")
        shows("Please fill in all fields.")

        host.type("textEmail", "jan@weltedex")
        host.type("textPassword", "friet123")
        host.tap("btnLogin")
        // A garbage collection while this message waits behind the one shown (the next Snackbar is held weakly).
        System.gc()
        shows("Please enter a valid email address.")
        assertEquals("LoginFragment", host.screens().last())
    }
}
