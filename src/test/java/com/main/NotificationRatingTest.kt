/*
 * End-to-end tests of the daily notification and the rating prompt. The home screen asks for
 * POST_NOTIFICATIONS, and granting it leads to the unique daily work. The worker then posts a
 * notification that opens MainActivity, or logs an event when permission is missing. The last test
 * counts home visits up to the rating prompt.
 */
package com.main

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.R
import com.common.worker.WorkerNotification
import com.main.TestSupport.events
import com.main.TestSupport.freshProcess
import com.main.TestSupport.launchHome
import com.main.ShellSteps.latestDialogTitle
import com.main.ShellSteps.pick
import com.main.ShellSteps.poll
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class NotificationRatingTest {
    @Test
    fun homeAsksPermissionSchedulesWorkerWhichPostsTheNotification() {
        // The test WorkManager is installed before launch, so the app's enqueue reaches the test
        // instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        val a = launchHome()
        val request = shadowOf(a).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        shadowOf(a.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Granting in the shadow lets permission checks pass, and delivering the result lets the
        // activity react to it.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        TestSupport.idle()
        val work = WorkManager.getInstance(a).getWorkInfosForUniqueWork("daily_notification").get().single()
        // Marks the period as met so the periodic worker runs now rather than after a day.
        WorkManagerTestInitHelper.getTestDriver(a)!!.setPeriodDelayMet(work.id)
        val nm = shadowOf(a.getSystemService(NotificationManager::class.java))
        // The worker runs off the main thread, so the test polls until its notification appears.
        poll { nm.allNotifications.isNotEmpty() }
        val n = nm.allNotifications.single()
        assertEquals(a.getString(R.string.worker_notif_title), shadowOf(n).contentTitle)
        assertEquals(a.getString(R.string.worker_notif_message), shadowOf(n).contentText)
        assertEquals(R.drawable.ic_notification, n.smallIcon.resId)
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        assertTrue(events().contains("worker_notif_shown"))
    }

    @Test
    fun workerWithoutPermissionPostsNothingButLogs() {
        freshProcess()
        val ctx = RuntimeEnvironment.getApplication()
        val worker = TestListenableWorkerBuilder<WorkerNotification>(ctx).build()
        // A missing permission still ends in success, so WorkManager does not retry the run.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(0, shadowOf(ctx.getSystemService(NotificationManager::class.java)).size())
        assertEquals(listOf("worker_notif_no_permission"), events())
    }

    @Test
    fun ratingPromptAfterFiveHomeVisitsOnce() {
        val a = launchHome()
        // Launching home counts as one visit and each pick as another. With a limit of five, three
        // picks stay silent and the fourth pick brings the prompt.
        repeat(3) { a.pick(R.id.menuHome) }
        assertNull(latestDialogTitle())
        a.pick(R.id.menuHome)
        assertEquals(a.getString(R.string.prompt_title), latestDialogTitle())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // A sixth visit shows nothing because the shown flag is already stored.
        a.pick(R.id.menuHome)
        assertNull(latestDialogTitle())
    }
}
