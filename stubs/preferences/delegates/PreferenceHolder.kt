// Stand-in for a preference-delegate library (Krate-like): the base class of a preference holder,
// backed by the app's default SharedPreferences file.
package preferences.delegates

import android.content.Context
import android.content.SharedPreferences

open class PreferenceHolder(context: Context) {
    val sharedPreferences: SharedPreferences = context.applicationContext
        .getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
}
