package be.weltedex.start

import android.app.Activity
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the stand-in backend on a free port, launches the app's
 * launcher activity under Robolectric and prints what each screen it passes through shows. It taps
 * what a first-time user taps to go on (the walkthrough's next button, "not now" on the login
 * screen) and stops at home.
 */
object StartApp {
    /** The button a user taps to leave a screen, by the screen's class name. */
    private val next = mapOf("WalkthroughFragment" to "btnNext", "LoginFragment" to "btnNotNow")

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val backend = AppHost.startBackend()
        println("Stand-in backend: ${backend.apiUrl}")
        val result = try {
            JUnitCore.runClasses(Launch::class.java)
        } finally {
            AppHost.stopBackend(backend)
        }
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Launch {
        private var shown = ""

        @Test
        fun launch() {
            val activity = AppHost.launch().get()
            show(activity)
            repeat(12) {
                AppHost.settle(activity)
                show(activity)
                val screens = AppHost.screens(activity)
                if ("HomeFragment" in screens) return
                val button = screens.firstNotNullOfOrNull { next[it] }
                if (button != null) {
                    println("  (taps $button)")
                    AppHost.tap(activity, button)
                } else AppHost.idleUntil { AppHost.screens(activity) != screens }
            }
        }

        private fun show(activity: Activity) {
            val screen = AppHost.screens(activity).joinToString(" > ")
            val texts = AppHost.texts(activity)
            if ("$screen$texts" == shown) return
            shown = "$screen$texts"
            println("\n[$screen]")
            texts.forEach { println("  $it") }
        }
    }
}
