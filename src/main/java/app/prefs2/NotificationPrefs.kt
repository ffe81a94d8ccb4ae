/*
 * Exposes isFixNotifEnabled as a Boolean property delegated to a booleanPref that is given true
 * through withDefault.
 */
package app.prefs2

import android.content.Context
import preferences.delegates.PreferenceHolder
import preferences.delegates.booleanPref
import preferences.delegates.withDefault

class NotificationPrefs(context: Context) : PreferenceHolder(context) {
    var isFixNotifEnabled: Boolean by booleanPref("isFixNotifEnabled").withDefault(true)
}
