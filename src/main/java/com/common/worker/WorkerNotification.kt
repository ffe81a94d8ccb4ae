/*
 * Runs as a WorkManager job that posts one fixed notification each time it executes. doWork calls
 * showNotification, which reads the title and message strings and builds the notification.
 * Building first makes sure the channel exists, then creates a tap intent that relaunches the app
 * and turns the app icon into the large-icon bitmap. On Android 13 and later the notification is
 * posted only when NotificationPermissionHelper reports permission, and an analytics event records
 * whether it was shown or blocked. The job reports success in every case, including when nothing
 * was posted.
 */
package com.common.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.prefs2.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import permission.NotificationPermissionHelper

class WorkerNotification(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        /**
         * A fixed id, so each run replaces the previous notification instead of stacking a new
         * one.
         */
        private const val NOTIF_ID = 0
        private const val CHANNEL_ID = "remote_channel_id"
        private const val CHANNEL_NAME = "remote_channel_name"
        private const val CHANNEL_DESC = "remote_channel_desc"
        /**
         * Extra added to the launch intent so the opened activity can tell that the launch came
         * from this notification.
         */
        private const val PUSH_NOTIF_KEY = "remote_clicked_key"
        private const val PUSH_NOTIF_VALUE = "remote_clicked_key"
    }

    private fun createNotificationChannel(applicationContext: Context) {
        // Channels exist only from Android 8.0. Older versions rely on the builder's priority
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // Creating a channel whose id already exists does not make a duplicate, so this can run on
        // every execution.
        val mChannel =
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
                description = CHANNEL_DESC
            }

        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
            .let { it as NotificationManager }
            .createNotificationChannel(mChannel)
    }

    private fun buildContentIntent(applicationContext: Context): PendingIntent {
        // Uses the package's launcher intent, so a tap opens the app's entry activity. NEW_TASK
        // with CLEAR_TASK starts it in a fresh task and discards any existing activities.
        var notifyIntent =
            applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.applicationContext.packageName)
        notifyIntent?.apply {
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra(PUSH_NOTIF_KEY, PUSH_NOTIF_VALUE)
        }

        // A mutability flag must be given on Android 12 and later, and FLAG_IMMUTABLE exists from
        // API 23. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
        // its extras.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        return PendingIntent.getActivity(
            applicationContext, 0, notifyIntent, pendingFlags
        )
    }

    private fun buildNotification(
        applicationContext: Context,
        title: String,
        message: String,
    ): Notification {
        createNotificationChannel(applicationContext)
        val contentIntent = buildContentIntent(applicationContext)

        val drawable = loadAppIcon(applicationContext)

        // setLargeIcon takes a Bitmap, so the icon drawable is drawn into one at its intrinsic
        // size. For example, a 192 by 192 icon gives a 192 by 192 bitmap.
        val bitmap: Bitmap = drawable.toBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        // High priority matters before Android 8.0, where channel importance does not apply.
        // VISIBILITY_PUBLIC shows the full text on the lock screen, and auto-cancel dismisses the
        // notification on tap.
        return NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification).setLargeIcon(bitmap).setContentTitle(title)
            .setContentText(message).setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(contentIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).build()
    }

    private fun loadAppIcon(applicationContext: Context): Drawable {
        return applicationContext.packageManager.getApplicationInfo(
            applicationContext.packageName, PackageManager.GET_META_DATA
        ).loadIcon(applicationContext.packageManager)
    }

    private fun showNotification(applicationContext: Context) {
        val title = applicationContext.getString(R.string.worker_notif_title)
        val message = applicationContext.getString(R.string.worker_notif_message)

        val notificationManager = NotificationManagerCompat.from(applicationContext)

        // The notification is built before the permission check, so the channel is created even
        // when nothing is posted.
        val notification = buildNotification(applicationContext, title, message)

        // From Android 13, posting needs the runtime notification permission, so the check runs
        // only there. Earlier versions post directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (NotificationPermissionHelper.isGranted(applicationContext)) {
                notificationManager.notify(NOTIF_ID, notification)
                Firebase.analytics.logEvent("worker_notif_shown", null)
            } else {
                Firebase.analytics.logEvent("worker_notif_no_permission", null)
            }
        } else {
            notificationManager.notify(NOTIF_ID, notification)
            Firebase.analytics.logEvent("worker_notif_shown", null)
        }

    }

    override fun doWork(): Result {
        val context = this.applicationContext
        showNotification(context)

        // Success is returned whether or not the notification was posted, so WorkManager does not
        // retry this run.
        return Result.success()
    }
}
