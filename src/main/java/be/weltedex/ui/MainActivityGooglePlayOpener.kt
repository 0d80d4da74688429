/*
 * Wraps the activity's openGooglePlay call as a plain no-argument callback.
 */
package be.weltedex.ui

class MainActivityGooglePlayOpener(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.openGooglePlay()
    }
}
