/*
 * Robolectric tests for the app shell, plus ShellSteps, the helpers other tests import. The tests
 * drive MainActivity through the start pages and their interstitial chain, the home menu's
 * every-third-call interstitial, the drawer items, the profile image cropper and the back button.
 * They check destinations, dialogs, toasts, started intents and logged events.
 */
package com.main

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.download.PreferenceStore
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.navigation.NavigationView
import com.main.TestSupport.click
import com.main.TestSupport.events
import com.main.TestSupport.freshProcess
import com.main.TestSupport.idle
import com.main.TestSupport.launch
import com.main.TestSupport.launchHome
import com.main.TestSupport.nav
import com.main.ShellSteps.allowLinks
import com.main.ShellSteps.dest
import com.main.ShellSteps.interstitialsShown
import com.main.ShellSteps.latestDialogTitle
import com.main.ShellSteps.pick
import com.main.ShellSteps.poll
import com.main.ShellSteps.settle
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import searchapi.SearchApiServer
import java.io.File
import java.time.Duration

/** Steps the shell tests share (other test files import them from here). */
object ShellSteps {
    /** Drawer step shared by the shell tests: open the drawer, pick an item, let it close. */
    fun MainActivity.pick(id: Int) {
        // The drawer opens without animation so the item can be picked at once; settle then lets
        // the closing slide finish.
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        idle()
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        settle()
    }

    /** Lets the drawer's slide finish: Robolectric never draws, so its scroll is driven here. */
    fun MainActivity.settle() {
        // Advancing the clock one second covers the drawer's close animation before its scroll is
        // computed by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<DrawerLayout>(R.id.drawer_layout).computeScroll()
        idle()
    }

    /**
     * Throws NullPointerException if the nav controller has no current destination.
     */
    fun MainActivity.dest() = nav().currentDestination!!.id

    /** Lets a url open: some app now handles https links. */
    fun Activity.allowLinks() {
        // Registering this component with an https VIEW filter lets link intents resolve in the
        // shadow package manager.
        val app = ComponentName("org.example.browser", "Browser")
        shadowOf(packageManager).addActivityIfNotPresent(app)
        shadowOf(packageManager).addIntentFilterForActivity(app,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
    }

    /**
     * The count is never reset here, so callers compare against a baseline or a freshly cleared
     * log.
     */
    fun interstitialsShown() = ShadowLog.getLogsForTag("ADMOB_LOG_").count { it.msg.contains("showed fullscreen") }

    fun latestDialogTitle(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).title.toString() }

    /** Polls the main looper until the condition holds, for work on background threads. */
    fun poll(condition: () -> Boolean) {
        // The five-second limit fails the test instead of hanging when the condition never holds.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            // Sleeping between idles gives background threads time to post their results to the
            // main looper.
            Thread.sleep(20)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @Test
    fun startPagesWaitForInterstitialChainThenHome() {
        freshProcess()
        // The activity is stopped after start so the test can act before resume, while the
        // interstitial chain is still pending.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val a = controller.get()
        val text = a.findViewById<TextView>(R.id.text_description)
        val next = a.findViewById<View>(R.id.text_next)
        val wait = a.findViewById<View>(R.id.text_please_wait)
        assertEquals(a.getString(R.string.start_text_one), text.text.toString())
        assertEquals(R.drawable.start_image_one,
            shadowOf(a.findViewById<ImageView>(R.id.image_start).drawable).createdFromResId)
        next.performClick() // the chain has not answered yet
        assertEquals(a.getString(R.string.start_text_two), text.text.toString())
        // While the chain is pending, the second page shows the wait text in place of the next
        // button.
        assertEquals(View.VISIBLE to View.GONE, wait.visibility to next.visibility)
        controller.postCreate(null).resume().visible()
        // Once the activity is resumed the chain has answered: next replaces the wait text and the
        // native ad fills ad_container.
        assertEquals(View.GONE to View.VISIBLE, wait.visibility to next.visibility)
        assertTrue(a.findViewById<android.view.ViewGroup>(R.id.ad_container).getChildAt(0) is NativeAdView)
        a.click(R.id.ad_call_to_action) // the ad's OPEN button reports the click to the loader's listener
        // Exactly one click event is logged, and it carries nothing after native_ad_clicked_.
        assertEquals(listOf("native_ad_clicked_"), events().filter { it.startsWith("native_ad_clicked") })
        assertEquals(R.id.startFragment, a.dest())
        a.click(R.id.text_next)
        // Leaving the start page shows one interstitial and lands on home.
        assertEquals(1, interstitialsShown())
        assertEquals(R.id.homeFragment, a.dest())
        assertTrue(events().containsAll(listOf("bayern__start_started", "bayern__home_started")))
    }

    @Test
    fun homeMenuEntriesOpenScreensWithInterstitialEveryThirdCall() {
        // The server is stopped in finally, so a failed assertion does not leave it running.
        val server = SearchApiServer.start()
        System.setProperty("app.searchApiBaseUrl", server.baseUrl())
        try {
            val a = launchHome()
            // Home may already have shown ads at launch, so counts are taken relative to this
            // baseline.
            val shownAtStart = interstitialsShown()
            val rv = a.findViewById<RecyclerView>(R.id.recycler_view)
            // The row must be laid out: findViewHolderForAdapterPosition returns null for an
            // unbound position, and the !! then fails.
            fun entry(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
            assertEquals(4, rv.adapter!!.itemCount)
            val labels = listOf(R.string.wallpaper, R.string.sticker, R.string.history, R.string.channel)
            val icons = listOf(R.drawable.ic_wallpaper, R.drawable.ic_sticker, R.drawable.ic_history, R.drawable.ic_channel)
            for (i in 0..3) {
                assertEquals(a.getString(labels[i]), entry(i).findViewById<TextView>(R.id.menu_label).text.toString())
                assertEquals(icons[i], shadowOf(entry(i).findViewById<ImageView>(R.id.menu_icon).drawable).createdFromResId)
            }
            val screens = listOf(R.id.listFragment, R.id.gifListFragment, R.id.historyFragment)
            for (i in 0..2) {
                entry(i).performClick()
                a.settle()
                assertEquals(screens[i], a.dest())
                // AppConfig's frequency 3: only the third call shows the interstitial
                assertEquals(if (i == 2) 1 else 0, interstitialsShown() - shownAtStart)
                // Back returns to home so each entry is opened from the same screen.
                a.onBackPressed()
                a.settle()
                assertEquals(R.id.homeFragment, a.dest())
            }
            entry(3).performClick()
            // Without a registered handler, the channel entry only shows this toast.
            assertEquals("No application can handle this request.", ShadowToast.getTextOfLatestToast())
            a.allowLinks()
            entry(3).performClick()
            // After allowLinks, the same entry starts a VIEW activity for the channel URL.
            assertEquals(Uri.parse("https://t.me/examplechannel"), shadowOf(a).nextStartedActivity.data)
        } finally {
            server.stop()
        }
    }

    @Test
    fun drawerItemsOpenHomeSettingsPromptAndLink() {
        val a = launchHome()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawer_layout)
        a.pick(R.id.menuSettings)
        // Picking an item also closes the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(R.id.select_team_fragment, a.dest())
        a.pick(R.id.menuHome)
        assertEquals(R.id.homeFragment, a.dest())
        a.pick(R.id.menuPrompt)
        assertEquals(a.getString(R.string.prompt_title), latestDialogTitle())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        a.pick(R.id.menuLink)
        // With no handler, the link item shows its own failure text rather than the home menu's
        // generic toast.
        assertEquals(a.getString(R.string.link_open_failed), ShadowToast.getTextOfLatestToast())
        a.allowLinks()
        a.pick(R.id.menuLink)
        assertEquals(Uri.parse(a.getString(R.string.link)), shadowOf(a).nextStartedActivity.data)
        // Every drawer pick is logged as an event named after its menu item.
        assertTrue(events().containsAll(listOf("menuSettings", "menuHome", "menuPrompt", "menuLink").map { "bayern__$it" }))
    }

    /**
     * Native graphics mode makes bitmaps really encode, decode and draw, so pixel colours can be
     * checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun profileImageFromCropperIsKeptAndShownAfterRestart() {
        val a = launchHome()
        // A solid red 40 by 40 PNG in the cache is the file the crop result points to.
        val png = File(a.cacheDir, "face.png")
        png.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        a.click(R.id.imageProfile)
        val started = shadowOf(a).nextStartedActivityForResult.intent
        // The cropper's options travel in a nested bundle; the checks require an oval,
        // fixed-ratio, gallery-only crop.
        val options = started.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
            .getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!
        assertEquals(CropImageView.CropShape.OVAL, options.cropShape)
        assertTrue(options.imageSourceIncludeGallery && !options.imageSourceIncludeCamera && options.fixAspectRatio)
        // Only the uri is filled; the other constructor arguments are null or empty.
        val result = CropImage.ActivityResult(null, Uri.fromFile(png), null, FloatArray(8), null, 0, null, 1)
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        // Saving happens in the background, so the test polls until the stored profile image value
        // is non-empty.
        poll { PreferenceStore(a).profileImage.isNotEmpty() }

        // A second launch must read the stored image, which shows it survives a new activity.
        val b = launch()
        val image = b.findViewById<ImageView>(R.id.imageProfile)
        // Waits until the drawable is no longer the launcher icon, which means the stored image
        // has loaded.
        poll { shadowOf(image.drawable).createdFromResId != R.drawable.ic_launcher }
        b.settle() // the crossfade ends
        val shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        image.drawable.apply { setBounds(0, 0, 40, 40) }.draw(Canvas(shown))
        assertEquals(0, Color.alpha(shown.getPixel(0, 0))) // circle crop
        // A red centre with little green shows the saved picture itself is drawn.
        val centre = shown.getPixel(shown.width / 2, shown.height / 2)
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60)
    }

    @Test
    fun backClosesDrawerFirstAndAsksOnlyAtHome() {
        val s = launch()
        // Away from home, back finishes at once without the dialog.
        s.onBackPressed()
        assertNull(latestDialogTitle())
        assertTrue(s.isFinishing)

        val a = launchHome()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        // With the drawer open, back only closes it.
        a.onBackPressed()
        a.settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(latestDialogTitle())
        a.pick(R.id.menuSettings)
        // From settings, back returns to home, still without the dialog.
        a.onBackPressed()
        a.settle()
        assertEquals(R.id.homeFragment, a.dest())
        assertNull(latestDialogTitle())
        a.onBackPressed()
        assertEquals(a.getString(R.string.back_dialog_title), latestDialogTitle())
        // The negative button keeps the activity running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        // The positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(a.isFinishing)
    }
}
