/*
 * Stores app settings as delegated properties on PreferenceHolder: collections saved as Gson JSON,
 * plus a boolean and a string with defaults.
 */
package app.download

import android.content.Context
import com.google.gson.reflect.TypeToken
import preferences.delegates.PreferenceHolder
import preferences.delegates.booleanPref
import preferences.delegates.gsonPref
import preferences.delegates.stringPref
import preferences.delegates.withDefault
import team.TeamModel

class PreferenceStore(context: Context) : PreferenceHolder(context) {
    /**
     * The TypeToken keeps the generic element type for Gson to restore; null means nothing stored.
     */
    var lockedList: HashSet<String>? by gsonPref(null, object : TypeToken<HashSet<String>>() {}.type)
    var savedSelectedList: List<TeamModel>? by gsonPref(null, object : TypeToken<List<TeamModel>>() {}.type)
    private var selectShowedOnce: Boolean by booleanPref("selectShowedOnce").withDefault(false)
    var profileImage: String by stringPref("profileImage").withDefault("")
}
