package app.prefs2

import android.content.Context

class NotificationPrefs(context: Context) : k5.c_2(context) {
    /**
     * The key is a literal string, so renaming the property keeps reading the same stored value.
     */
    var isFixNotifEnabled: Boolean by m5.c_2.a(k5.a_2.a(this, "isFixNotifEnabled"), true)
}
