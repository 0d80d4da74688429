package be.weltedex.feature.home.tabAccount

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import be.weltedex.R
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.start.AppHost
import be.weltedex.start.ShadowAppUtils
import be.weltedex.stub.backend.BackendServer
import be.weltedex.stub.backend.str
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.io.OutputStream
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * The jobs of the account page, for the stand-in's user logged in on the first start: log out,
 * the session kept through an expired token (and lost when it can't be refreshed), the profile and
 * its photo, the language, and the information links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"], qualifiers = "w411dp-h914dp")
class AccountJobsTest {
    private lateinit var backend: BackendServer
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()
    private val jan get() = backend.store.users.first()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        backend = AppHost.startBackend()
        host.startLoggedIn()
        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_account
        host.expectText("Edit profile")
    }

    @After
    fun tearDown() {
        host.close()
        AppHost.stopBackend(backend)
        // The language chosen outlives the test in the JVM's default locale and in blankj's stored
        // language, which its next activities apply.
        Locale.setDefault(locale)
        SPUtils.getInstance("Utils").remove("KEY_LOCALE")
    }

    /** Log out asks first, then forgets the user and his token and shows the login screen. */
    @Test
    fun logOutFromTheAccountPage() {
        host.tapText("Log out")
        host.expectText("Do you really want to log out?")
        host.tap("btnAccept")
        host.expectScreen("LoginFragment")
        assertTrue(host.idleUntil { AppHost.storedToken() == null })

        host.settle()
        assertTrue(host.tap("btnNotNow"))
        host.expectScreen("TemplateHomeFragment")
        host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_account
        host.expectText("Log in or register")
    }

    /** A call with an expired token gets a new one and goes on; when none can be had, login shows. */
    @Test
    fun anExpiredTokenIsRefreshedAndAFailedRefreshShowsLogin() {
        val expired = AppHost.storedToken()!!
        backend.expireToken(expired)
        host.tapText("Edit profile")
        host.expectText("Peeters")
        val refreshed = AppHost.storedToken()
        assertNotEquals(expired, refreshed)
        assertEquals(1L, backend.store.tokens[refreshed]?.userId)

        backend.store.tokens.getValue(refreshed!!).revoked = true
        host.tap("btnBack")
        assertTrue(host.idleUntil { "UpdateProfileFragment" !in host.screens() })
        host.tapText("Edit profile")
        host.expectScreen("LoginFragment")
        assertTrue(host.idleUntil { AppHost.storedToken() == null })
    }

    /** Answers the activity the app started for a result with [action], as the picker or camera would. */
    private fun answer(action: String, reply: (Intent) -> Intent?) {
        val started = shadowOf(host.activity)
        var request: Intent? = null
        assertTrue(host.idleUntil {
            request = started.nextStartedActivityForResult?.intent?.takeIf { it.action == action } ?: request
            request != null
        })
        started.receiveResult(request, Activity.RESULT_OK, reply(request!!))
    }

    private fun picture(width: Int, height: Int, into: OutputStream) =
        into.use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

    /** The size of the photo the backend got last. */
    private fun uploaded() = backend.store.files.values.last().second.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        .let { it.width to it.height }

    /**
     * The profile is edited and saved; a photo from the gallery, then one from the camera, is cropped
     * square and uploaded; then it is deleted.
     */
    @Test
    fun editTheProfileAndItsPhoto() {
        host.tapText("Edit profile")
        host.expectText("Peeters")
        host.type("textLastName", "Peeters-De Smet")
        host.tap("btnSave")
        host.expectText("Your profile has been updated.")
        assertEquals("Peeters-De Smet", jan.str("last_name"))

        val picked = File(app.filesDir, "gallery.png")
        picture(80, 60, picked.outputStream())
        host.tap("iconAvatar")
        host.tap("btnPickFromGallery")
        answer(Intent.ACTION_PICK) { Intent().setData(Uri.fromFile(picked)) }
        assertTrue(host.idleUntil { jan.str("photo") != null })
        assertEquals(60 to 60, uploaded())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        host.settle()
        host.tap("iconAvatar")
        host.tap("btnPickCamera")
        answer(MediaStore.ACTION_IMAGE_CAPTURE) { capture ->
            picture(50, 90, app.contentResolver.openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!)
            null
        }
        assertTrue(host.idleUntil { backend.store.files.size == 2 })
        assertEquals(50 to 50, uploaded())

        host.settle()
        host.tap("iconAvatar")
        host.tap("btnDeletePhoto")
        host.expectText("Your profile has been updated.")
        assertTrue(host.idleUntil { jan.str("photo") == null })
    }

    /**
     * The language row opens the choice; the code is stored and the app starts again with its texts
     * in French, then Dutch, then English (each choice made on the screen of the one before).
     */
    @Test
    fun changeTheLanguage() {
        listOf(
            Triple("Language", "French", "Modifier le profil"),
            Triple("Langue", "Néerlandais", "Profiel bewerken"),
            Triple("Taal", "Engels", "Edit profile"),
        ).forEach { (row, language, editProfile) ->
            host.tapText(row)
            host.expectScreen("LanguageFragment")
            host.tap("textLanguage")
            host.tapText(language)
            host.expectScreen("TemplateHomeFragment")
            host.activity.findViewById<BottomNavigationView>(R.id.mainBottomBar).selectedItemId = R.id.main_account
            host.expectText(editProfile)
        }
        assertEquals("en", AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(app)).appLanguageCode)
    }

    /** The page's rows can be read; the website, terms and privacy rows open their pages in the browser. */
    @Test
    fun theInformationLinksOpenTheirPages() {
        listOf("Edit profile", "More information", "Terms and conditions", "Privacy policy", "Language", "Log out").forEach {
            assertTrue(it, host.readable(it))
        }
        val opened = listOf("More information", "Terms and conditions", "Privacy policy").map { row ->
            host.tapText(row)
            shadowOf(app).nextStartedActivity.let { it.action to it.data.toString() }
        }
        assertEquals(listOf(
            Intent.ACTION_VIEW to "https://www.company.example/",
            Intent.ACTION_VIEW to "https://company.example/pdf/Algemene-voorwaarden-eindgebruiker%20FINAL.pdf",
            Intent.ACTION_VIEW to "https://company.example/pdf/Privacy-policy-FINAL.pdf",
        ), opened)
    }
}
