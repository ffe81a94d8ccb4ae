/*
 * Drives the team-selection and story screens as a user would, then checks both what is shown and
 * what is stored. Each test starts from launchHome and moves between screens with pick. Team rows
 * are read straight from the RecyclerView's attached children, so only rows that are currently
 * laid out are seen. Changes that land asynchronously are awaited with poll before they are
 * asserted, and the stored selection is read back through PreferenceStore. The flag test serves an
 * SVG from a local HttpServer, and the language test changes the JVM-wide default Locale and
 * restores it in finally.
 */
package com.main.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.download.PreferenceStore
import com.main.MainActivity
import com.main.TestSupport.click
import com.main.TestSupport.events
import com.main.TestSupport.launchHome
import com.main.ShellSteps.dest
import com.main.ShellSteps.pick
import com.main.ShellSteps.poll
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import team.TeamModel
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TeamStoryTest {
    /** The shown teams as (name, selected). */
    private fun MainActivity.teams(): List<Pair<String, Boolean>> {
        // Only attached children are read, so rows scrolled out of view are missing; this list can
        // be shorter than the stored one, which holds 9 entries.
        val list = findViewById<RecyclerView>(R.id.team_list)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.team_name).text.toString() to
                (it.findViewById<View>(R.id.team_selected).visibility == View.VISIBLE)
        }
    }

    /**
     * Names are kept in display order; the result is empty when no row shows team_selected.
     */
    private fun MainActivity.selected() = teams().filter { it.second }.map { it.first }

    @Test
    fun teamSelectionSeedsOnceSelectsOneByNameAndKeepsIt() {
        val a = launchHome()
        a.pick(R.id.menuSettings)
        // On first open the first row is PSG, and it is the only row marked as selected.
        assertEquals("PSG", a.teams().first().first)
        assertEquals(listOf("PSG"), a.selected())
        val list = a.findViewById<RecyclerView>(R.id.team_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.team_name).text == "Real Madrid" }.performClick()
        // The selection updates asynchronously; waiting for exactly one marked row also proves
        // that PSG was deselected.
        poll { a.selected() == listOf("Real Madrid") }
        assertEquals(listOf("Real Madrid"),
            PreferenceStore(a).savedSelectedList!!.filter { it.selected }.map { it.name })
        a.click(R.id.next_button)
        assertEquals(R.id.storyFragment, a.dest())
        // Going home and back rebuilds the list, and poll waits for rows before they are checked.
        a.pick(R.id.menuHome)
        a.pick(R.id.menuSettings)
        poll { a.teams().isNotEmpty() }
        assertEquals(listOf("Real Madrid"), a.selected())
        // The stored list still has 9 entries after the second visit, so the seed was neither
        // repeated nor duplicated.
        assertEquals(9, PreferenceStore(a).savedSelectedList!!.size)
        // containsAll ignores other events and their order.
        assertTrue(events().containsAll(listOf("bayern__select_started", "bayern__story_started")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy BitmapFactory would "decode" any bytes
    fun teamFlagSvgIsShown() {
        val svg = "<svg xmlns='http://www.w3.org/2000/svg' width='30' height='20'><rect width='30' height='20' fill='#0055A4'/></svg>".toByteArray()
        // Port 0 lets the OS pick a free port, and the flag URL reads it back from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The exact body length is sent before the bytes are written.
        server.createContext("/flag.svg") { it.sendResponseHeaders(200, svg.size.toLong()); it.responseBody.use { out -> out.write(svg) } }
        server.start()
        try {
            // The list is stored before launch, so settings shows France with the served flag URL.
            PreferenceStore(RuntimeEnvironment.getApplication()).savedSelectedList =
                listOf(TeamModel("France", "http://${server.address.hostString}:${server.address.port}/flag.svg", true))
            val a = launchHome()
            a.pick(R.id.menuSettings)
            // The ?. chain yields null while the list is still empty instead of throwing.
            poll { a.findViewById<RecyclerView>(R.id.team_list).getChildAt(0)?.findViewById<ImageView>(R.id.team_flag)?.drawable != null }
        } finally {
            // stop(0) runs in finally, so the port is freed even when poll fails.
            server.stop(0)
        }
    }

    @Test
    fun storyInDeviceLanguageElseEnglish() {
        // Locale.setDefault affects the whole JVM, so the saved value is put back to keep later
        // tests unaffected.
        val saved = Locale.getDefault()
        try {
            val a = launchHome()
            a.pick(R.id.menuSettings)
            // The locale is changed after settings is open but before Next, so the story reads it
            // at the moment it is shown.
            Locale.setDefault(Locale.GERMAN)
            a.click(R.id.next_button)
            assertTrue(a.findViewById<TextView>(R.id.story_text).text.startsWith("Der FC Bayern München"))
            // Going back to settings lets Next be clicked again.
            a.onBackPressed()
            // Dutch gets the English story, which is the fallback the test name describes.
            Locale.setDefault(Locale("nl"))
            a.click(R.id.next_button)
            assertTrue(a.findViewById<TextView>(R.id.story_text).text.startsWith("FC Bayern Munich, or simply"))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
