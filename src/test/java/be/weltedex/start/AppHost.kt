package be.weltedex.start

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import be.weltedex.stub.backend.BackendServer
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the host does for the app under Robolectric: starts the stand-in backend and points the app
 * at it, launches the launcher activity the manifest names, runs the main looper while the app's
 * background work answers, and reads what the screen shows.
 */
object AppHost {
    fun startBackend(): BackendServer = BackendServer().start().also {
        System.setProperty("weltedex.api.url", it.apiUrl)
        System.setProperty("weltedex.geocoding.url", it.geocodingUrl)
    }

    fun stopBackend(backend: BackendServer) {
        backend.stop()
        System.clearProperty("weltedex.api.url")
        System.clearProperty("weltedex.geocoding.url")
    }

    /** Starts the activity that the launcher would start (MAIN/LAUNCHER in the manifest). */
    fun launch(): ActivityController<out Activity> {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Runs the main looper, 100 ms of its clock a step, until [done] holds or 20 s have passed. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Runs the main looper until the texts on the screen stay the same for 2 s of its clock and 0.5 s. */
    fun settle(activity: Activity) {
        var last = texts(activity)
        var still = 0
        val end = System.currentTimeMillis() + 20_000
        while (still < 20 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
            val now = texts(activity)
            if (now == last) still++ else still = 0
            last = now
        }
    }

    /** The fragments whose view is on the screen, outermost first, by class name. */
    fun screens(activity: Activity): List<String> =
        shownFragments((activity as FragmentActivity).supportFragmentManager).map { it.javaClass.simpleName }

    private fun shownFragments(manager: FragmentManager): List<Fragment> = manager.fragments
        .filter { it.isAdded && it.view?.let(::onScreen) == true }
        .flatMap { listOf(it) + shownFragments(it.childFragmentManager) }

    /** The texts on the screen, in layout order: each text view that is shown and not scrolled or paged away. */
    fun texts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!onScreen(view)) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().trim()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return texts
    }

    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /** Taps the view with the id [name] on the screen, as a user would. */
    fun tap(activity: Activity, name: String): Boolean {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val view = allViews(activity.window.decorView).firstOrNull { it.id == id && onScreen(it) } ?: return false
        return view.performClick()
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
