package be.weltedex.start

import java.util.logging.Level
import java.util.logging.Logger
import kotlin.system.exitProcess
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The README's start command: starts the stand-in backend on a free port, launches the app's
 * launcher activity under Robolectric and prints what each screen it passes through shows. It taps
 * what a first-time user taps to go on (the walkthrough's next button, "not now" on the login
 * screen) and stops at home.
 */
object StartApp {
    /** The button a user taps to leave a screen, by the screen's class name. */
    private val next = mapOf("WalkthroughFragment" to "btnNext", "LoginFragment" to "btnNotNow")

    /** Kept, so that the HTTP log stays off (java.util.logging holds its loggers weakly). */
    private val httpLog = Logger.getLogger(OkHttpClient::class.java.name)

    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        httpLog.level = Level.OFF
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
    @Config(
        shadows = [ShadowAppUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"],
        qualifiers = "w411dp-h914dp", // a phone's screen
    )
    class Launch {
        private val host = AppHost()
        private var shown = ""

        @Test
        fun launch() {
            host.launch()
            show()
            repeat(12) {
                host.settle()
                show()
                val screens = host.screens()
                if ("HomeFragment" in screens) return
                val button = screens.firstNotNullOfOrNull { next[it] }
                if (button != null) {
                    println("  (taps $button)")
                    host.tap(button)
                } else host.idleUntil { host.screens() != screens }
            }
        }

        private fun show() {
            val screen = host.screens().joinToString(" > ")
            val texts = host.texts()
            if ("$screen$texts" == shown) return
            shown = "$screen$texts"
            println("\n[$screen]")
            texts.forEach { println("  $it") }
        }
    }
}
