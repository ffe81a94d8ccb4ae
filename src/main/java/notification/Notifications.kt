package notification

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.common.worker.WorkerNotification
import java.util.concurrent.TimeUnit

object Notifications {
    /**
     * Runs WorkerNotification once a day. KEEP leaves work already scheduled as it is, so calling
     * this on every home visit does not restart the period.
     */
    @JvmStatic
    fun schedule(context: Context) {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "daily_notification",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WorkerNotification>(1, TimeUnit.DAYS).build()
        )
    }
}
