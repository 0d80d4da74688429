package be.weltedex.start

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import be.weltedex.di.AppModule
import be.weltedex.di.BaseModule
import be.weltedex.stub.backend.BackendServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the host does for the app under Robolectric: starts the stand-in backend and points the app
 * at it, launches the launcher activity the manifest names (again when the app relaunches itself),
 * runs the main looper while the app's background work answers, and reads what the screen shows.
 * Its users run with ShadowAppUtils and blankj's package instrumented.
 */
class AppHost {
    private var controller: ActivityController<out Activity>? = null
    val activity: Activity get() = controller!!.get()

    /** Starts the activity that the launcher would start (MAIN/LAUNCHER in the manifest). */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(type, intent).setup()
        return activity
    }

    /** Hands [intent] to the running activity, as the system does for a singleTask activity (a tapped notification). */
    fun newIntent(intent: Intent) {
        controller!!.newIntent(intent)
    }

    /** Opens the app's link with the [query] (e.g. screen=...&token=...) in the running app, as a tap on a link of its mails does. */
    fun openLink(query: String) {
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$LINK_SCHEME://app?$query")))
    }

    /** Leaves the app for another and comes back to it, as the user does (the activity stops and resumes); [whileAway] runs between. */
    fun leaveAndComeBack(whileAway: () -> Unit = {}) {
        controller!!.pause().stop()
        whileAway()
        controller!!.restart().start().resume()
    }

    /** Closes the activity, as leaving the app does. */
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    /** One step: 100 ms of the main looper's clock; a relaunch the app asked for starts it anew. */
    private fun step() {
        idleMainLooper()
        if (ShadowAppUtils.relaunchAsked) {
            ShadowAppUtils.relaunchAsked = false
            close()
            launch()
        }
    }

    /** Runs the main looper until [done] holds or 20 s have passed. */
    fun idleUntil(done: () -> Boolean): Boolean = Companion.idleUntil(::step, done)

    /** Runs the main looper until the texts on the screen stay the same for 2 s of its clock and 0.5 s. */
    fun settle() {
        var last = texts()
        var still = 0
        val end = System.currentTimeMillis() + 20_000
        while (still < 20 && System.currentTimeMillis() < end) {
            step()
            Thread.sleep(25)
            val now = texts()
            if (now == last) still++ else still = 0
            last = now
        }
    }

    /** Waits until [text] is on the screen, and fails with what it shows if it doesn't come. */
    fun expectText(text: String) = check(idleUntil { text in texts() }) { "\"$text\" is not on the screen: ${texts()}" }

    /** Waits until the fragment class [name] is on the screen, and fails with what it shows if it doesn't come. */
    fun expectScreen(name: String) = check(idleUntil { name in screens() }) { "$name is not on the screen: ${screens()}" }

    /** The fragments whose view is on the screen, outermost first, by class name. */
    fun screens(): List<String> =
        shownFragments((activity as FragmentActivity).supportFragmentManager).map { it.javaClass.simpleName }

    private fun shownFragments(manager: FragmentManager): List<Fragment> = manager.fragments
        .filter { it.isAdded && it.view?.let(::onScreen) == true }
        .flatMap { listOf(it) + shownFragments(it.childFragmentManager) }

    /** The texts on the screen, in layout order: each text view that is shown and not scrolled or paged away. */
    fun texts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!onScreen(view)) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().trim()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        windows().forEach(::walk)
        return texts
    }

    /**
     * Whether the user can read [text] on the screen (a text, or the hint of an empty field): it stands wholly on
     * the screen, in a colour that is not transparent, and no word of it is broken over two lines.
     */
    fun readable(text: String): Boolean = idleUntil {
        val view = shownView { it is TextView && (it.text.toString().trim() == text || it.text.isEmpty() && it.hint?.toString() == text) } as TextView?
        val seen = Rect()
        val hint = view?.text?.isEmpty() == true
        view != null && view.getGlobalVisibleRect(seen) && seen.width() == view.width && seen.height() == view.height &&
            Color.alpha(if (hint) view.currentHintTextColor else view.currentTextColor) > 0 &&
            (hint || (0 until view.layout.lineCount - 1).all { view.layout.text[view.layout.getLineEnd(it) - 1].isWhitespace() })
    }

    /**
     * The pairs of texts that the user sees on top of each other or run together on a line: the topmost window's,
     * and those of the windows beneath as long as the window above lets them show through (no view of it fills
     * it with an opaque background).
     */
    fun crowded(): List<Pair<String, String>> {
        val seen = mutableListOf<Pair<String, Rect>>()
        for (window in windows().asReversed()) {
            val at = IntArray(2).also(window::getLocationOnScreen)
            allViews(window).filter { it is TextView && it.text.isNotBlank() && onScreen(it) }.forEach { view ->
                seen += (view as TextView).text.toString().trim() to Rect().also { view.getGlobalVisibleRect(it); it.offset(at[0], at[1]) }
            }
            if (allViews(window).any { it.isShown && it.width == window.width && it.height == window.height && it.background?.opacity == PixelFormat.OPAQUE }) break
        }
        return seen.flatMapIndexed { i, (text, at) ->
            seen.drop(i + 1).filter { (_, other) -> at.top < other.bottom && other.top < at.bottom && at.left <= other.right && other.left <= at.right }
                .map { text to it.first }
        }
    }

    /** The windows on the screen, the activity's first, then its dialogs and sheets as they opened. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /** A first start: the walkthrough's pages, then login, where "not now" goes home with the restaurant's name. */
    fun startAsGuest() {
        passWalkthrough()
        check(tap("btnNotNow"))
        check(idleUntil { "TemplateHomeFragment" in screens() && "Frituur Weltedex" in texts() })
    }

    /** A first start that logs in on the login screen with the stand-in's user, and reaches home (the app type's [home] page). */
    fun startLoggedIn(email: String = "jan@weltedex.example", password: String = "friet123", home: String = "TemplateHomeFragment") {
        passWalkthrough()
        type("textEmail", email)
        type("textPassword", password)
        check(tap("btnLogin"))
        check(idleUntil { home in screens() && "Frituur Weltedex" in texts() })
    }

    /** A first start up to the login screen, through the walkthrough's pages. */
    fun passWalkthrough() {
        launch()
        check(idleUntil { "WalkthroughFragment" in screens() })
        repeat(3) {
            tap("btnNext")
            settle()
        }
        check(idleUntil { "LoginFragment" in screens() })
    }

    /** Types [text] into the text field with the id [name] (or the field inside it) once it shows, as a user would. */
    fun type(name: String, text: String) {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        check(idleUntil { shownView { it.id == id } != null }) { "no field $name on ${screens()}" }
        val field = allViews(shownView { it.id == id }!!).first { it is TextView } as TextView
        field.requestFocus()
        field.text = text
        idleMainLooper()
    }

    /** Taps the view with the id [name] once it shows (scrolled to if need be), as a user would. */
    fun tap(name: String): Boolean {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        if (!idleUntil { shownView { it.id == id } != null }) return false
        return shownView { it.id == id }!!.performClick()
    }

    /** The shown view with the id [name], in the topmost window that has one, for what a user does to it (a list scrolled, a pager swiped). */
    fun shown(name: String): View? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return shownView { it.id == id }
    }

    /** Scrolls the shown text [text] onto the screen, as a user would (its scroll view moves); whether it is on the screen then. */
    fun scrollTo(text: String): Boolean {
        val view = shownView { it is TextView && it.text.toString().trim() == text } ?: return false
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idleMainLooper()
        return onScreen(view)
    }

    /** Taps the shown view with the text [text] under [root] (the screen, or a popup's content) once it shows, or the row or button around it, as a user would. */
    fun tapText(text: String, root: View? = null): Boolean {
        val matches = { view: View -> view is TextView && view.text.toString().trim() == text }
        if (!idleUntil { shownView(root, matches) != null }) return false
        var view = shownView(root, matches)
        while (view != null && !view.hasOnClickListeners()) {
            // A row of a list (a popup menu's) takes the tap as the list's item click.
            (view.parent as? AdapterView<*>)?.let { list -> return list.performItemClick(view, list.getPositionForView(view), 0) }
            view = view.parent as? View
        }
        return view?.performClick() ?: false
    }

    /**
     * The shown view under [root] that [matches], by default in the topmost window that has one (a sheet over the
     * page), one on the screen first (a pager keeps its other pages shown, off the screen).
     */
    private fun shownView(root: View? = null, matches: (View) -> Boolean): View? =
        (root?.let(::listOf) ?: windows().asReversed()).firstNotNullOfOrNull { window ->
            allViews(window).filter { it.isShown && matches(it) }.let { it.firstOrNull(::onScreen) ?: it.firstOrNull() }
        }

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    companion object {
        /** The scheme of the mails' links, as MainActivity's VIEW intent filter declares it. */
        private const val LINK_SCHEME = "orderapp32081b81c8a28d04b10977d1cc18ef7ff30880e56f8e3c75e6f13fe475230da9"

        private fun idleMainLooper() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        /** Runs the main looper, 100 ms of its clock a step, until [done] holds or 20 s have passed. */
        fun idleUntil(done: () -> Boolean): Boolean = idleUntil(::idleMainLooper, done)

        private fun idleUntil(step: () -> Unit, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) {
                step()
                if (done()) return true
                Thread.sleep(10)
            }
            return false
        }

        /** The session token the app has stored (null when no one is logged in). */
        fun storedToken(): String? =
            AppModule.provideSharedPrefersManager(BaseModule.provideSharedPreferences(RuntimeEnvironment.getApplication())).authorization

        fun startBackend(): BackendServer = BackendServer().start().also {
            System.setProperty("weltedex.api.url", it.apiUrl)
            System.setProperty("weltedex.geocoding.url", it.geocodingUrl)
        }

        fun stopBackend(backend: BackendServer) {
            backend.stop()
            System.clearProperty("weltedex.api.url")
            System.clearProperty("weltedex.geocoding.url")
        }
    }
}
