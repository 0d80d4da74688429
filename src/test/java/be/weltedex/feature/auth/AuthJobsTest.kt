package be.weltedex.feature.auth

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import be.weltedex.R
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.flag
import be.weltedex.stub.backend.long
import be.weltedex.stub.backend.str
import com.google.android.material.color.MaterialColors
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
 * The account jobs before logging in, from the login screen of the first start and the links of
 * the stand-in's mails: registering in two steps (the address picked in the address search) and
 * confirming the account, and a forgotten password reset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class AuthJobsTest {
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

    /** The fields show their hints; the new user is registered unconfirmed; the mail's link confirms him and logs him in. */
    @Test
    fun registerInTwoStepsThenConfirmFromTheMailLink() {
        host.passWalkthrough()
        host.tap("btnRegister")
        listOf("First name", "Last name", "Date of birth").forEach { assertTrue(it, host.readable(it)) }
        host.type("textFirstName", "Piet")
        host.type("textName", "Janssens")
        host.tap("btnWoman")
        // Next without an address is refused, and the address field shows its error.
        host.tap("btnNext")
        host.expectText("Please fill in all fields.")
        val address = host.shown("textAddress") as TextView
        assertEquals(MaterialColors.getColor(address, R.attr.colorError), address.currentHintTextColor)
        pickAddress("Veldstraat", "Veldstraat 10, 9000 Gent, Belgium")
        host.tap("btnNext")
        listOf("Email", "Phone", "Password", "Repeat password").forEach { assertTrue(it, host.readable(it)) }
        // Back shows page one, which stays when the address is changed.
        host.tap("btnBack")
        pickAddress("Korenmarkt", "Korenmarkt 5, 9000 Gent, Belgium")
        host.settle()
        assertTrue(host.readable("Korenmarkt 5, 9000 Gent, Belgium"))
        assertEquals(0, (host.shown("viewPager") as ViewPager2).currentItem)
        host.tap("btnNext")
        host.type("textEmail", "piet@weltedex.example")
        host.type("textGsm", "32470111222")
        host.type("textPassword", "frietje1")
        host.type("textPasswordRepeat", "frietje1")
        host.tap("btnNext")
        host.expectText("Please accept the terms and conditions.")
        val certify = host.shown("textRequestCertify") as TextView
        assertEquals(MaterialColors.getColor(certify, R.attr.colorError), certify.currentTextColor)
        host.tap("iconRequestCertify")
        host.tap("btnNext")
        host.expectText("Account created")

        val user = backend.store.users.single { it.str("email") == "piet@weltedex.example" }
        assertEquals(listOf("Piet", "Janssens", "2", "+32470111222", "Korenmarkt 5, 9000 Gent, Belgium", "51.0547"),
            listOf("first_name", "last_name", "gender", "gsm", "address", "lat").map { user.str(it) })
        assertFalse(user.flag("_verified"))
        val token = backend.store.mailTokens.entries.single { it.value.purpose == "verify" }.key

        host.openLink("screen=registered_confirmation&token=$token")
        host.expectText("Your account is activated.")
        host.tap("btnAction")
        host.expectScreen("TemplateHomeFragment")
        assertTrue(user.flag("_verified"))
        assertEquals(user.long("id"), backend.store.tokens[AppHost.storedToken()]?.userId)
    }

    /** Searches [street] in the address search that the register form's address field opens, and picks [address]. */
    private fun pickAddress(street: String, address: String) {
        host.tap("textAddress")
        host.expectScreen("HomeSearchFragment")
        host.type("textSearch", street)
        host.expectText(address)
        host.tapText(address)
        host.tap("btnSubmit")
        host.expectScreen("RegisterFragment")
    }

    /** A link the server marked as failed shows the error screen, which leads to login. */
    @Test
    fun aFailedConfirmationLinkShowsTheErrorScreen() {
        host.startAsGuest()

        host.openLink("screen=registered_confirmation_failed")
        host.expectScreen("ConfirmErrorFragment")
        host.expectText("Link expired")
        host.tap("btnAction")
        host.expectScreen("LoginFragment")
    }

    /** The reset mail is sent, its link opens the new password form, and the new password logs in. */
    @Test
    fun forgotPasswordThenResetItFromTheMailLink() {
        host.passWalkthrough()
        host.tap("btnForgotPassword")
        host.expectScreen("ForgotPasswordFragment")
        host.type("textEmail", "jan@weltedex.example")
        host.tap("btnForgotPassword")
        host.expectText("Check your email")
        val token = backend.store.mailTokens.entries.single { it.value.purpose == "reset" }.key

        host.openLink("screen=reset_password&token=$token&email=jan@weltedex.example")
        host.expectScreen("ChangePasswordFragment")
        host.type("textPassword", "mayonaise")
        host.type("textPasswordRepeat", "mayonaise")
        host.tap("btnForgotPassword")
        host.expectText("Password reset")
        host.tap("btnAction")
        host.expectScreen("LoginFragment")

        host.type("textEmail", "jan@weltedex.example")
        host.type("textPassword", "mayonaise")
        host.tap("btnLogin")
        host.expectScreen("TemplateHomeFragment")
    }
}
