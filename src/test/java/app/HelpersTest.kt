/*
 * Robolectric tests for small helpers: playback percent, time formatting and immersive flags, the
 * media file cache, the DataStore file path and serializer, a notification preference and a
 * marquee text view. Each test uses the launched activity a as its Context.
 */
package app

import org.robolectric.Robolectric
import android.view.View
import android.text.TextUtils
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import app.prefs.DataStoreFileUtils
import app.prefs.PreferencesSerializers
import app.prefs2.NotificationPrefs
import app.util.FileCacheUtils
import app.util.PlaybackUtils
import com.main.TestSupport.launch
import com.main.view.ScrollingTextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val a = launch()

    @Test
    fun playbackPercentClampsAndTimeFormats() {
        // 1 of 3 truncates to 33, a zero total gives 0, a position past the total clamps to 100
        // and a negative position gives 0.
        assertEquals(listOf(33, 0, 100, 0), listOf(PlaybackUtils.calculatePercent(1, 3),
            PlaybackUtils.calculatePercent(5, 0), PlaybackUtils.calculatePercent(7, 5), PlaybackUtils.calculatePercent(-1, 5)))
        // 3,725,000 ms is 62 minutes 5 seconds, so minutes do not roll over into hours; a negative
        // time shows 00:00.
        assertEquals(listOf("62:05", "01:09", "00:00"),
            listOf(3_725_000L, 69_000L, -5L).map { PlaybackUtils.formatTime(it) })
        val view = View(a)
        PlaybackUtils.setImmersive(view, false)
        assertTrue(view.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        PlaybackUtils.setImmersive(view, true)
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, view.systemUiVisibility)
        // A null view must not throw.
        PlaybackUtils.setImmersive(null, false)
    }

    @Test
    fun fileCacheFindsFinishedThenTempAndMakesTheDirectory() {
        val dir = File(a.cacheDir, "media")
        // A plain file sits where the cache directory belongs. The size lookup reports 0 and
        // leaves a directory there.
        dir.writeText("a plain file where the directory goes")
        assertEquals(0L, FileCacheUtils.getCachedFileSize(dir.path, "a.mp3"))
        assertTrue(dir.isDirectory)
        File(dir, "a.mp3.temp").writeBytes(ByteArray(3))
        // With no finished file, the size of the .temp file counts.
        assertEquals(3L, FileCacheUtils.getCachedFileSize(dir.path, "a.mp3"))
        RandomAccessFile(FileCacheUtils.getCacheFile(dir.path, "a.mp3"), "rw").use {
            FileCacheUtils.writeBytesAt(it, byteArrayOf(1, 2, 3, 4), 2, 3, "a.mp3")
        }
        // The bytes 1, 2, 3 land at file position 2 and the gap before them reads as zeros; the
        // fourth byte lies beyond the length 3.
        assertArrayEquals(byteArrayOf(0, 0, 1, 2, 3), File(dir, "a.mp3").readBytes())
        val closed = RandomAccessFile(File(dir, "a.mp3"), "rw").apply { close() }
        FileCacheUtils.writeBytesAt(closed, byteArrayOf(1), 0, 1, "a.mp3") // swallowed
    }

    @Test
    fun dataStoreFileAndSerializer() {
        assertEquals(File(a.filesDir, "datastore/settings.preferences_pb"), DataStoreFileUtils.preferencesFile(a, "settings"))
        val map = PreferencesProto.PreferenceMap.newBuilder()
            .putPreferences("k", PreferencesProto.Value.newBuilder().setBoolean(true).build()).build()
        assertEquals(map, PreferencesSerializers.serializer.readFrom(map.toByteArray().inputStream()))
        assertThrows(CorruptionException::class.java) {
            PreferencesSerializers.serializer.readFrom(byteArrayOf(0x0f).inputStream())
        }
    }

    @Test
    fun notificationPrefDefaultsOnAndKeepsItsValue() {
        assertTrue(NotificationPrefs(a).isFixNotifEnabled)
        NotificationPrefs(a).isFixNotifEnabled = false
        // Each read uses a fresh NotificationPrefs, so the false value must come from storage
        // rather than the instance.
        assertFalse(NotificationPrefs(a).isFixNotifEnabled)
    }

    @Test
    fun scrollingTextViewMarquees() {
        val view = ScrollingTextView(a, Robolectric.buildAttributeSet().build())
        assertTrue(view.isSelected)
        assertEquals(TextUtils.TruncateAt.MARQUEE, view.ellipsize)
        // -1 makes the marquee repeat without limit.
        assertEquals(-1, view.marqueeRepeatLimit)
        assertEquals(1, view.maxLines)
    }
}
