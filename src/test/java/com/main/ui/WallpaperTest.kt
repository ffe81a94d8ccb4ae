/*
 * Exercises the wallpaper list, favourites, history and detail screens end to end. list() goes
 * from home to the Wallpapers list. Small helpers scroll a row into view and click it or one of
 * its children, read the adapter's private wallpapers list by reflection, or search the window's
 * view tree for a string. Asynchronous results are awaited with until, which runs the main looper
 * and sleeps between checks. System effects are read back from Robolectric shadows: the
 * WallpaperManager bitmap for each flag, ContentResolver inserts, started activities and the
 * latest alert dialog.
 */
package com.main.ui

import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.download.PreferenceStore
import app.wallpaper.WallpaperAdapter
import com.bumptech.glide.request.BaseRequestOptions
import com.main.MainActivity
import com.main.TestSupport.click
import com.main.TestSupport.idle
import com.main.TestSupport.launchHome
import com.main.TestSupport.nav
import com.main.ui.fav.FavFragmentDirections
import com.main.model.WallpaperListModel
import com.main.model.WallpaperModel
import jp.wasabeef.glide.transformations.BlurTransformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    /**
     * Tries up to 150 times with a 20 ms sleep after each, so roughly 3 s plus looper time. The
     * last assertTrue evaluates the condition once more, so a late success still passes.
     */
    private fun until(c: () -> Boolean) {
        repeat(150) { if (c()) return; idle(); Thread.sleep(20) }
        assertTrue(c())
    }

    private fun MainActivity.rv(): RecyclerView = findViewById(R.id.recycler_view)

    /**
     * The idle after scrolling lets the holder be bound. The !! fails if the position is still not
     * laid out, and an id of 0 returns the whole row.
     */
    private fun MainActivity.item(i: Int, id: Int): View {
        rv().scrollToPosition(i); idle()
        return rv().findViewHolderForAdapterPosition(i)!!.itemView.run { if (id == 0) this else findViewById(id) }
    }

    /**
     * With the default id of 0 the whole row is clicked.
     */
    private fun MainActivity.tap(i: Int, id: Int = 0) { item(i, id).performClick(); idle() }

    /**
     * Returns the resource the heart drawable was created from, which is compared with ic_favorite
     * or ic_not_favorite.
     */
    private fun MainActivity.heart(i: Int) = shadowOf((item(i, R.id.image_fav) as ImageView).drawable).createdFromResId

    @Suppress("UNCHECKED_CAST")
    private fun MainActivity.names() = (WallpaperAdapter::class.java.getDeclaredField("wallpapers")
        .apply { isAccessible = true }.get(rv().adapter) as List<WallpaperModel>).map { it.name }

    private fun MainActivity.at() = nav().currentDestination!!.id

    private fun MainActivity.back() { onBackPressedDispatcher.onBackPressed(); idle() }

    /**
     * Recurses through every ViewGroup with no visibility check, so a hidden TextView with the
     * text also counts.
     */
    private fun MainActivity.shows(text: Int): Boolean {
        fun View.has(): Boolean = this is TextView && this.text == getString(text) ||
            this is ViewGroup && (0 until childCount).any { getChildAt(it).has() }
        return window.decorView.has()
    }

    /**
     * nextStartedActivity removes each intent from the queue until it returns null, so a second
     * call sees only activities started after the first.
     */
    private fun MainActivity.started() = generateSequence { shadowOf(this).nextStartedActivity }.toList()

    /**
     * The argument is the dialog item index. The tests show that 0 sets only the system wallpaper,
     * 1 only the lock screen and 2 both.
     */
    private fun MainActivity.setWallpaper(which: Int) {
        click(R.id.set_button)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which); idle()
    }

    /** Home, then Wallpapers. The ViewModel factory singleton would keep an earlier test's Application (and database). */
    private fun list(): MainActivity {
        // Row 0 on home opens the Wallpapers list.
        return launchHome().apply { tap(0); assertEquals(R.id.listFragment, at()) }
    }

    @Test
    fun listShowsAllLockedBlurredHeartAndToolbarMenu() {
        val a = list()
        // All six catalogue entries are listed in order, locked ones included.
        assertEquals((1..6).map { "wallpaper_$it" }, a.names())
        // With nothing stored beforehand, the locked set is seeded with wallpaper_5 and
        // wallpaper_6.
        assertEquals(hashSetOf("wallpaper_5", "wallpaper_6"), PreferenceStore(a).lockedList)
        for (i in 0..5) {
            // Indexes 4 and 5 hold wallpaper_5 and wallpaper_6; these rows show the lock and hide
            // the heart.
            val locked = i >= 4
            assertEquals(locked, a.item(i, R.id.image_lock).visibility == View.VISIBLE)
            assertEquals(!locked, a.item(i, R.id.image_fav).visibility == View.VISIBLE)
            // Glide keeps its request in this view tag, and reflection reaches its requestOptions
            // to check that BlurTransformation is present exactly on locked rows.
            val req = a.item(i, R.id.image_wallpaper).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
            val opts = req.javaClass.getDeclaredField("requestOptions").apply { isAccessible = true }.get(req)
            assertEquals(locked, (opts as BaseRequestOptions<*>).transformations.values.any { it is BlurTransformation })
        }
        // Each tap toggles the favourite asynchronously, so until waits for the drawable to
        // change.
        a.tap(1, R.id.image_fav)
        until { a.heart(1) == R.drawable.ic_favorite }
        a.tap(1, R.id.image_fav)
        until { a.heart(1) == R.drawable.ic_not_favorite }
        shadowOf(a).clickMenuItem(R.id.fav); idle()
        assertEquals(R.id.favFragment, a.at())
        a.back()
        shadowOf(a).clickMenuItem(R.id.tag); idle()
        // The tag menu item opens team selection.
        assertEquals(R.id.select_team_fragment, a.at())
    }

    @Test
    fun favouritesShowTheHeartedAndTheHeartRemoves() {
        val a = list()
        // Hearting rows 0 and 2 should list wallpaper_1 and wallpaper_3 in favourites.
        a.tap(0, R.id.image_fav); a.tap(2, R.id.image_fav)
        shadowOf(a).clickMenuItem(R.id.fav); idle()
        until { a.names() == listOf("wallpaper_1", "wallpaper_3") }
        assertEquals(View.GONE, a.findViewById<View>(R.id.text_fav).visibility)
        // Removing an item shifts the list, so the next tap at index 0 hits wallpaper_3.
        a.tap(0, R.id.image_fav)
        until { a.names() == listOf("wallpaper_3") }
        a.tap(0, R.id.image_fav)
        until { a.names().isEmpty() }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.text_fav).visibility)
        // the action to detail compares and prints with its default showToolbar
        val m = WallpaperModel("wallpaper_3", 0, false)
        val action = { FavFragmentDirections.actionFavFragmentToDetailFragment(0, m, WallpaperListModel(listOf(m))) }
        // Two separately built actions compare equal, which shows the directions class has value
        // equality.
        assertEquals(action(), action())
        assertTrue(action().toString().endsWith("showToolbar=true}"))
    }

    @Test
    fun historyListsTheOpenedNewestFirstAndOpensDetail() {
        val a = list()
        // Opens wallpaper_2, then wallpaper_5 from the list; the second double back returns from
        // detail to home.
        a.tap(1); assertEquals(R.id.detailFragment, a.at()); a.back()
        a.tap(4); assertEquals(R.id.detailFragment, a.at()); a.back(); a.back()
        // Row 2 on home is History.
        a.tap(2); assertEquals(R.id.historyFragment, a.at())
        // The most recently opened wallpaper comes first.
        until { a.names() == listOf("wallpaper_5", "wallpaper_2") }
        // Tapping row 1 opens wallpaper_2.
        a.tap(1); assertEquals(R.id.detailFragment, a.at())
        // the pager holds the unlocked wallpaper_2 only and shows it
        assertEquals(0, a.findViewById<com.yarolegovich.discretescrollview.DiscreteScrollView>(R.id.wallpaper_pager).currentItem)
        a.setWallpaper(0)
        assertNotNull(shadowOf(WallpaperManager.getInstance(a)).getBitmap(FLAG_SYSTEM))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lockedTapShowsTheFirstUnlockedAndSetsThatOne() {
        val a = list()
        a.tap(5) // wallpaper_6, locked: the pager leaves it out and shows wallpaper_1
        assertEquals(0, a.findViewById<com.yarolegovich.discretescrollview.DiscreteScrollView>(R.id.wallpaper_pager).currentItem)
        // The !! below fails the test if no system bitmap was set.
        a.setWallpaper(0)
        val set = shadowOf(WallpaperManager.getInstance(a)).getBitmap(FLAG_SYSTEM)!!
        assertEquals(0xFFC62828.toInt(), set.getPixel(set.width / 2, set.height / 2)) // wallpaper_1's colour
    }

    @Test
    fun detailSetsSavesSharesTheTappedUnlockedWallpaper() {
        val a = list()
        // Row 2 is wallpaper_3. The pager holds the 4 unlocked wallpapers (6 minus 2), and
        // wallpaper_3 is at index 2 because only unlocked items come before it.
        a.tap(2)
        val pager = a.findViewById<com.yarolegovich.discretescrollview.DiscreteScrollView>(R.id.wallpaper_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(2, pager.currentItem)
        // An ad view has been added to the detail's ad container.
        assertTrue(a.findViewById<ViewGroup>(R.id.ad_container).childCount > 0)
        val wm = shadowOf(WallpaperManager.getInstance(a))
        a.setWallpaper(0)
        assertNotNull(wm.getBitmap(FLAG_SYSTEM))
        // Item 0 sets the system wallpaper only, so the lock screen stays empty.
        assertNull(wm.getBitmap(FLAG_LOCK))
        assertTrue(a.shows(R.string.wallpaper_set_on_msg))
        a.click(R.id.download_button)
        until { a.shows(R.string.success_msg) }
        // single() also checks that exactly one insert went into the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(a.contentResolver).insertStatements.single().uri)
        a.click(R.id.share_button)
        // single() fails unless exactly one chooser was started; it wraps an ACTION_SEND whose
        // stream URI uses the FileProvider authority.
        val chooser = a.started().single { it.action == Intent.ACTION_CHOOSER }
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://com.main.fileprovider", "${uri.scheme}://${uri.authority}")
    }

    @Test
    fun lockedSeededOnlyWhenNoneStoredAndKeptOutOfDetail() {
        val store = PreferenceStore(RuntimeEnvironment.getApplication())
        // Stored before launch, so this set takes the place of the default seed.
        store.lockedList = hashSetOf("wallpaper_1")
        var a = list()
        // The stored set is left unchanged on launch, so seeding happens only when no set is
        // stored.
        assertEquals(hashSetOf("wallpaper_1"), store.lockedList)
        assertEquals(View.VISIBLE, a.item(0, R.id.image_lock).visibility)
        assertEquals(View.GONE, a.item(4, R.id.image_lock).visibility)
        a.tap(2)
        // Only wallpaper_1 is locked here, so the pager holds 6 minus 1, which is 5 items.
        assertEquals(5, a.findViewById<RecyclerView>(R.id.wallpaper_pager).adapter!!.itemCount)
        store.lockedList = hashSetOf()
        a = list()
        // An empty set also counts as stored and is not reseeded.
        assertEquals(hashSetOf<String>(), store.lockedList)
        // no set stored when detail opens: the catalogue's lock flags keep wallpaper_5 and _6 out
        store.lockedList = null
        a.tap(2)
        // The pager holds 4 items, leaving out wallpaper_5 and wallpaper_6.
        assertEquals(4, a.findViewById<RecyclerView>(R.id.wallpaper_pager).adapter!!.itemCount)
    }

    @Test
    fun setFlagsRefusalAndFailedDownloadGivesNothing() {
        val a = list()
        a.tap(0)
        val wm = shadowOf(WallpaperManager.getInstance(a))
        // Item 1 sets only the lock screen, and item 2 then sets both.
        a.setWallpaper(1)
        assertNull(wm.getBitmap(FLAG_SYSTEM))
        assertNotNull(wm.getBitmap(FLAG_LOCK))
        a.setWallpaper(2)
        assertNotNull(wm.getBitmap(FLAG_SYSTEM))
        // Once setting is refused, item 0 shows the wallpaper_off message.
        wm.setIsSetWallpaperAllowed(false)
        a.setWallpaper(0)
        assertTrue(a.shows(R.string.wallpaper_off_msg))
        // a wallpaper whose image cannot be read: the download fails
        val m = WallpaperModel("gone", 0, false)
        // Detail is reached directly, with arguments named position, model and list.
        a.nav().navigate(R.id.detailFragment, bundleOf("position" to 0, "model" to m, "list" to WallpaperListModel(listOf(m))))
        idle()
        a.click(R.id.download_button)
        a.click(R.id.share_button)
        // There is no result to wait for, so a fixed wait of about 0.5 s lets any background work
        // finish before nothing is checked for.
        repeat(25) { idle(); Thread.sleep(20) }
        assertTrue(shadowOf(a.contentResolver).insertStatements.isEmpty())
        assertFalse(a.shows(R.string.success_msg))
        assertTrue(a.started().none { it.action == Intent.ACTION_CHOOSER })
    }
}
