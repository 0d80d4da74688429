/*
 * Closes the cart reminder dialog, waits 350 ms, then opens the cart tab.
 */
package be.weltedex.ui

import android.app.Dialog
import kotlinx.coroutines.delay

class ReminderCartDismissal(
    private val activity: MainActivity,
    private val reminderCartDialog: Dialog
) {
    /**
     * Must be called from a coroutine. If it is cancelled during the delay, the dialog stays
     * closed but the cart tab is never opened.
     */
    suspend fun dismiss() {
        reminderCartDialog.dismiss()
        delay(350)
        activity.openTabCart()
    }
}
