/*
 * Decides when to show the rating prompt from a call counter and a shown flag kept in private
 * SharedPreferences, so both survive restarts.
 */
package rating

import android.app.Activity
import android.content.Context
import prompts.PromptDialog

class Prompter(private val activity: Activity) {
    private val prefs = activity.getSharedPreferences("prompter", Context.MODE_PRIVATE)

    /**
     * Counts this call; once promptLimit calls are reached the rating prompt shows, only once.
     */
    fun prompt(promptLimit: Int) {
        // With promptLimit 5, the fifth call reads 4, stores 5 and shows the dialog; every later
        // call finds the shown flag set and only counts.
        val count = prefs.getInt(KEY_COUNT, 0) + 1
        prefs.edit().putInt(KEY_COUNT, count).apply()
        if (count >= promptLimit && !prefs.getBoolean(KEY_SHOWN, false)) {
            prefs.edit().putBoolean(KEY_SHOWN, true).apply()
            PromptDialog(activity).show()
        }
    }

    private companion object {
        const val KEY_COUNT = "count"
        const val KEY_SHOWN = "shown"
    }
}
