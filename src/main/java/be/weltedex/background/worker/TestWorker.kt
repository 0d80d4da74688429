/*
 * Synchronous worker that ignores its inputs and always succeeds, with output holding only the
 * fixed name "sample" under CartReminderWorker's restaurant-name key.
 */
package be.weltedex.background.worker

import android.content.Context

import androidx.hilt.Assisted
import androidx.hilt.work.WorkerInject
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

class TestWorker @WorkerInject constructor(
@Assisted private val context: Context, @Assisted private val workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {

        val data = Data.Builder().putString(CartReminderWorker.RESTAURANT_NAME, "sample").build()
        return Result.success(data)
    }
}
