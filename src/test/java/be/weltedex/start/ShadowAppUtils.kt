package be.weltedex.start

import com.blankj.utilcode.util.AppUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * The host's side of AppUtils.relaunchApp under Robolectric: the app asks to be killed and started
 * again (its process would end with System.exit, and the JVM with it), so this records the request
 * and AppHost starts the launcher activity anew.
 */
@Implements(AppUtils::class)
class ShadowAppUtils {
    companion object {
        var relaunchAsked = false

        @JvmStatic
        @Implementation
        fun relaunchApp(isKillProcess: Boolean) {
            relaunchAsked = true
        }

        @JvmStatic
        @Resetter
        fun reset() {
            relaunchAsked = false
        }
    }
}
