/*
 * Background job that reads the current cart once from the repository and succeeds with output
 * data about its restaurant only when the cart holds items. Otherwise it fails. The companion
 * constants are the keys of that output data plus the worker's name string.
 */
package be.weltedex.background.worker

import android.content.Context

import androidx.hilt.Assisted
import androidx.hilt.work.WorkerInject
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import be.weltedex.data.source.repository.Repository

import com.blankj.utilcode.util.LogUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class CartReminderWorker @WorkerInject constructor(
    @Assisted private val context: Context,
    @Assisted private val workerParams: WorkerParameters,
    private val repository: Repository,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val cart = try {
                // first() takes just the current emission of the cart flow and stops collecting.
                // An InterruptedException here ends the work as a failure.
                async { repository.getCart().first() }.await()
            } catch (ex: InterruptedException) {
                LogUtils.e(ex)
                return@coroutineScope Result.failure()
            }

            try {
                // A null cart and a null or empty item list both fall to Result.failure, so output
                // exists only for a cart with at least one item.
                if (cart != null && !cart.cartItems.isNullOrEmpty()) {
                    // This branch already checked that the items are non-empty, so this flag is
                    // always true here.
                    val canStillShowReminding =
                        !cart.cartItems.isNullOrEmpty()
                    // Packs the flag, the restaurant name and the restaurant id under the
                    // companion keys, for anyone reading the finished work's output data.
                    val data: Data =
                        Data.Builder().putBoolean(CAN_SHOW_REMINDER_DIALOG, canStillShowReminding)
                            .putString(
                                RESTAURANT_NAME,
                                cart.restaurant.name
                            ).putLong(RESTAURANT_ID, cart.restaurant.id).build()
                    Result.success(data)
                } else Result.failure()
            } catch (ex: InterruptedException) {
                LogUtils.e(ex)
                Result.failure()
            }
        }
    }

    companion object {
        const val CAN_SHOW_REMINDER_DIALOG = "REMINDER.CAN_SHOW"
        const val RESTAURANT_NAME = "REMINDER.RESTAURANT_NAME"
        const val RESTAURANT_ID = "REMINDER.RESTAURANT_ID"
        const val CART_REMINDER_WORKER = "CART_REMINDER_REQUEST"
    }
}
