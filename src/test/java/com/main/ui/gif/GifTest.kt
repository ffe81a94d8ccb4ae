/*
 * Tests the GIF and sticker screens and DownloadHelper against a local SearchApiServer. Before
 * each test the app.searchApiBaseUrl system property points at that server; after each test the
 * server stops and the property is cleared. Most tests open the second home row, wait for search
 * results and reach the detail screen. Each step is checked through shadows: the DownloadManager
 * request, the handling of the completion broadcast, and the share or view intents. waitFor polls
 * until a 5 s deadline, and titles() forces a layout so every result row becomes a child.
 */
package com.main.ui.gif

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.download.DownloadHelper
import com.main.MainActivity
import com.main.TestSupport.click
import com.main.TestSupport.idle
import com.main.TestSupport.launch
import com.main.TestSupport.launchHome
import com.main.TestSupport.nav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import searchapi.SearchApiServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GifTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts its own server.
     */
    private val server = SearchApiServer.start()

    @Before
    fun pointAtServer() {
        System.setProperty("app.searchApiBaseUrl", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.searchApiBaseUrl")
    }

    /**
     * Stops as soon as the condition holds; the last assertTrue checks it once more, so a timeout
     * fails the test.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Measuring, then laying out into a 100000 px tall area, makes the RecyclerView attach every
     * result row, so the child walk sees them all.
     */
    private fun MainActivity.titles() = list().let { rv ->
        rv.measure(0, 0); rv.layout(0, 0, 1000, 100000)
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.gif_title).text.toString() }
    }

    private fun MainActivity.openStickers() {
        // Row 1 on home opens the GIF list, and the !! fails if that row is not bound.
        list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(R.id.gifListFragment, nav().currentDestination!!.id)
    }

    @Test
    fun stickersListDetailDownloadAndShare() {
        val activity = launchHome()
        activity.openStickers()
        waitFor { activity.list().adapter!!.itemCount > 0 }
        // Once results arrive the progress bar is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(
            listOf("Bayern Munich goal celebration", "Bayern Munich fans in the stadium",
                "Bayern Munich lifting the trophy", "Bayern Munich team huddle"), activity.titles())

        activity.click(R.id.sticker_tab)
        // Earlier titles stay until the sticker response lands, so the wait is for the first title
        // to change.
        waitFor { activity.titles().firstOrNull() == "Bayern Munich crest" }
        assertEquals(listOf("Bayern Munich crest", "Bayern Munich scarf", "Bayern Munich red heart"), activity.titles())

        // The log is cleared so only logs from this tap count.
        ShadowLog.clear()
        activity.list().getChildAt(1).findViewById<View>(R.id.gif_image).performClick()
        idle()
        // The interstitial was shown before detail opened.
        assertTrue(ShadowLog.getLogsForTag("ADMOB_LOG_").any { it.msg.contains("showed fullscreen") })
        assertEquals(R.id.gifDetailFragment, activity.nav().currentDestination!!.id)
        assertEquals("Bayern Munich scarf", activity.findViewById<TextView>(R.id.title_view).text.toString())
        // The media URL is built from the base by replacing /v2/ with /media/202.gif.
        val gifUrl = server.baseUrl().replace("/v2/", "/media/202.gif")
        assertEquals(gifUrl, activity.nav().currentBackStackEntry!!.arguments!!.getString("url"))

        activity.click(R.id.download_button)
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloads = shadowOf(manager)
        assertEquals(1, downloads.requestCount)
        // Ids 0 through 9 are probed, and first throws if none of them holds a request.
        val id = (0L..9L).first { downloads.getRequest(it) != null }
        val request = shadowOf(downloads.getRequest(id))
        assertEquals(Uri.parse(gifUrl), request.uri)
        // The title and file name are the GIF title plus .gif, saved in the public Downloads
        // directory.
        assertEquals("Bayern Munich scarf.gif", request.title)
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Bayern Munich scarf.gif").path, request.destination.path)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        fun complete(id: Long) {
            activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            idle()
        }
        // A completion broadcast for a different id leaves the dialog open; only the matching id
        // closes it.
        complete(id + 100)
        assertTrue(dialog.isShowing)
        complete(id)
        assertTrue(!dialog.isShowing)

        val started = shadowOf(activity)
        // Earlier intents are cleared, so the peek below can only find the share.
        started.clearNextStartedActivities()
        activity.click(R.id.share_button)
        waitFor { started.peekNextStartedActivity() != null }
        // The started activity is a chooser whose EXTRA_INTENT is the ACTION_SEND.
        val send = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.main.fileprovider", "${uri.scheme}://${uri.authority}")
        // The file named by the URI's last segment exists in filesDir and is not empty, so the GIF
        // was written there before sharing.
        val file = File(activity.filesDir, uri.lastPathSegment!!)
        assertTrue(file.length() > 0)
    }

    @Test
    fun failedSearchKeepsProgressAndEmptyList() {
        // With the server stopped before launch, the search cannot succeed.
        server.stop()
        val activity = launchHome()
        activity.openStickers()
        repeat(50) { idle(); Thread.sleep(20) }
        assertEquals(0, activity.list().adapter!!.itemCount)
        // After a failed search the progress bar stays visible and the list stays empty.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun saveImageOpensGalleryOrToastsFailure() {
        // Home is not needed, because saveImage is called directly with the activity.
        val activity = launch()
        val started = shadowOf(activity)
        started.clearNextStartedActivities()
        DownloadHelper.saveImage(activity, server.baseUrl().replace("/v2/", "/media/101.gif"))
        waitFor { started.peekNextStartedActivity() != null }
        val view = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/*", view.type)
        assertEquals("content://com.main.fileprovider", "${view.data!!.scheme}://${view.data!!.authority}")
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing)

        // A GIF that cannot be fetched ends in the failure toast, with no dialog showing and no
        // activity started.
        DownloadHelper.saveImage(activity, server.baseUrl().replace("/v2/", "/media/999.gif"))
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.image_save_failed) }
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertTrue(started.peekNextStartedActivity() == null)
    }
}
